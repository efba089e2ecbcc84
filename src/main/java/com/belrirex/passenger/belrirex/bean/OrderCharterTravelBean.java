/*
 * Maps the reply that lists the user's charter orders: status and msg at the top, data with the
 * list, and one ListBean per order. Each order carries its schedule text, title, trade number,
 * status text, price, car type and four show_ flags. The fields have no setters, and reflective
 * JSON binding fills them by field name, leaving 0 or null for keys the reply lacks.
 */
package com.belrirex.passenger.belrirex.bean;

import java.util.ArrayList;

/**
 * charter/my-list 返回数据
 */
public class OrderCharterTravelBean {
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
            private String date;
            private String week;
            private String time;
            private String days;
            private String title;
            private String out_trade_no;
            private String type_text;
            private String status_text;
            /**
             * price is a float here, unlike the String prices in the other replies. It arrives
             * already numeric but with float precision, and formatting it for display is left to
             * the caller.
             */
            private float price;
            private String car_type;
            /**
             * show_cancel, show_del, show_driver and show_pay are plain ints read separately from
             * the reply. Any of them that the reply omits binds as 0.
             */
            private int show_cancel;
            private int show_del;
            private int show_driver;
            private int show_pay;

            public int getId() {
                return id;
            }

            public String getDate() {
                return date;
            }

            public String getWeek() {
                return week;
            }

            public String getTime() {
                return time;
            }

            public String getDays() {
                return days;
            }

            public String getTitle() {
                return title;
            }

            public String getOut_trade_no() {
                return out_trade_no;
            }

            public String getType_text() {
                return type_text;
            }

            public String getStatus_text() {
                return status_text;
            }

            public float getPrice() {
                return price;
            }

            public String getCar_type() {
                return car_type;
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
