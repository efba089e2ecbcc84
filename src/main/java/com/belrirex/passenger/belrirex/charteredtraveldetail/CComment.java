/*
 * Holds a route's review summary: total as an int, and list as Items that each carry a nickname, a
 * float star rating, the comment text and a create_time string.
 */
package com.belrirex.passenger.belrirex.charteredtraveldetail;

import java.util.ArrayList;

/**
 * The route's reviews: their count and the latest ones.
 */
public class CComment {
    /**
     * No constructor or setter writes these fields, so any field left unfilled stays 0 or null,
     * and list can be null rather than empty.
     */
    private int total;
    private ArrayList<Item> list;

    public int getTotal() {
        return total;
    }

    public ArrayList<Item> getList() {
        return list;
    }

    public static class Item {
        private String nickname;
        private float star;
        private String comment;
        private String create_time;

        public String getNickname() {
            return nickname;
        }

        public float getStar() {
            return star;
        }

        public String getComment() {
            return comment;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
