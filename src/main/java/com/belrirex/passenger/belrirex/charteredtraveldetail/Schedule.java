/*
 * Groups one day of a schedule: name labels the day and schedule lists its Items, each with a
 * description and a start_time string.
 */
package com.belrirex.passenger.belrirex.charteredtraveldetail;

import java.util.ArrayList;

/**
 * One day of the route's schedule and its stops.
 */
public class Schedule {
    private String name;
    private ArrayList<Item> schedule;

    public String getName() {
        return name;
    }

    public ArrayList<Item> getSchedule() {
        return schedule;
    }

    /**
     * Items keep the order in which they were filled in, and nothing here sorts them by
     * start_time.
     */
    public static class Item {
        private String descripte;
        private String start_time;

        public String getDescripte() {
            return descripte;
        }

        public String getStart_time() {
            return start_time;
        }
    }
}
