/*
 * Maps a coupon list reply in three levels: the reply with status and msg, data with the list, and
 * one ListBean per coupon. The fields have no setters, so only reflective JSON binding by field
 * name fills them. A key missing from the reply leaves 0 or null.
 */
package com.belrirex.passenger.belrirex.bean;

import java.util.ArrayList;

/**
 * Reply of coupon/useable and coupon/expired.
 */
public class CouponBean {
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
            private String discount_val;
            private String type_text;
            private String coupon_title;
            private String descript;
            private String end_time;
            /**
             * discount_type and require_amount are ints, while discount_val is a String as sent.
             * Code that compares an order total with require_amount or applies the discount must
             * convert the String side first.
             */
            private int discount_type;
            private int require_amount;

            public int getId() {
                return id;
            }

            public String getDiscount_val() {
                return discount_val;
            }

            public String getType_text() {
                return type_text;
            }

            public String getCoupon_title() {
                return coupon_title;
            }

            public String getDescript() {
                return descript;
            }

            public String getEnd_time() {
                return end_time;
            }

            public int getDiscount_type() {
                return discount_type;
            }

            public int getRequire_amount() {
                return require_amount;
            }
        }
    }
}
