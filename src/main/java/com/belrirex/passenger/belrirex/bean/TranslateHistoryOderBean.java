/*
 * Maps the reply that lists the user's license orders: status and msg at the top, data with the
 * list, and one ListBean per order holding only its id, creation time and price. The price stays a
 * String as sent, so it needs parsing before any sum.
 */
package com.belrirex.passenger.belrirex.bean;

import java.util.ArrayList;

/**
 * license 列表返回数据
 */
public class TranslateHistoryOderBean {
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
            private int id;
            private String create_time;
            private String price;

            public int getId() {
                return id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
