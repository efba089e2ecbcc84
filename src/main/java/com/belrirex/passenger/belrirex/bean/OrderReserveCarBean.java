/*
 * Maps the reply that lists the user's car reservations: status and msg at the top, data with the
 * list, and one ListBean per booking. Each row carries its own int status next to status_text,
 * separate from the reply-level status, plus four show_ ints. The fields are filled by field name
 * through reflective binding.
 */
package com.belrirex.passenger.belrirex.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * appoint-car/my-list 返回数据
 */
public class OrderReserveCarBean {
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
            private String use_time;
            /**
             * departure and destination bind JSON arrays of strings, so ["A","B"] becomes a
             * two-element list. An absent key leaves null, so callers check before indexing.
             */
            private List<String> departure;
            private List<String> destination;
            private String price;
            private String out_trade_no;
            private int status;
            private String status_text;
            /**
             * show_cancel, show_del, show_driver and show_pay are separate ints read as sent. A
             * missing key binds as 0.
             */
            private int show_cancel;
            private int show_del;
            private int show_driver;
            private int show_pay;

            public int getId() {
                return id;
            }

            public String getUse_time() {
                return use_time;
            }

            public List<String> getDeparture() {
                return departure;
            }

            public List<String> getDestination() {
                return destination;
            }

            public String getPrice() {
                return price;
            }

            public String getOut_trade_no() {
                return out_trade_no;
            }

            public int getStatus() {
                return status;
            }

            public String getStatus_text() {
                return status_text;
            }

            public int getShow_cancel() {
                return show_cancel;
            }

            public int getShow_del() {
                return show_del;
            }

            public int getShow_driver() {
                return show_driver;
            }

            public int getShow_pay() {
                return show_pay;
            }
        }
    }
}
