/*
 * Maps the reply that lists the user's custom trip requests: status and msg at the top, data with
 * the list, and one ListBean per request with its title, date, week, people and status text. Each
 * row's own numeric status is kept apart from the reply-level status by the annotated field below.
 */
package com.belrirex.passenger.belrirex.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * charter/private-custom-list 返回数据
 */
public class OrderCustomMadeBean {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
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
            private String title;
            private String date;
            private String week;
            /**
             * people is a String as sent, not a count, so any arithmetic on it needs parsing
             * first.
             */
            private String people;
            private String status_text;
            /**
             * The reply's "status" key; read as getStaus().
             */
            @SerializedName("status")
            private int staus;

            public String getTitle() {
                return title;
            }

            public String getDate() {
                return date;
            }

            public String getWeek() {
                return week;
            }

            public String getPeople() {
                return people;
            }

            public String getStatus_text() {
                return status_text;
            }

            public int getStaus() {
                return staus;
            }
        }
    }
}
