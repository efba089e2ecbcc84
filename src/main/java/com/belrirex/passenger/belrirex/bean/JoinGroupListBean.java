/*
 * Maps the group departure list reply: status, then data with the list, one ListBean per
 * departure. This class has no msg field, so a message sent by the server is dropped during
 * binding, because Gson skips unknown keys.
 */
package com.belrirex.passenger.belrirex.bean;

import java.util.ArrayList;

/**
 * Reply of charter/team-list: the group departures of a route.
 */
public class JoinGroupListBean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ArrayList<ListBean> list;

        public ArrayList<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String img;
            private String date;
            private String price;
            private String title;
            private String boarding_time;
            private String boarding_place;
            /**
             * less_num is an int count of places. The other values stay Strings as sent, so price
             * needs parsing before arithmetic.
             */
            private int less_num;

            public String getImg() {
                return img;
            }

            public String getDate() {
                return date;
            }

            public String getPrice() {
                return price;
            }

            public String getTitle() {
                return title;
            }

            public String getBoarding_time() {
                return boarding_time;
            }

            public String getBoarding_place() {
                return boarding_place;
            }

            public int getLess_num() {
                return less_num;
            }
        }
    }
}
