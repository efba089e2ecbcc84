/*
 * Maps the reply for one license order: status and msg at the top, and data holding the order's
 * id, trade number, contact details, status text, price and two int flags directly, with no nested
 * list. The fields are filled by field name through reflective binding.
 */
package com.belrirex.passenger.belrirex.bean;

/**
 * license/detail 返回数据
 */
public class TranslateHistoryOrderDetailBean {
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
        private int id;
        private String out_trade_no;
        private String address;
        private String email;
        private String mobile;
        private String status_text;
        /**
         * price is a float here, while the list reply gives it as a String, so the two cannot be
         * compared without converting one of them.
         */
        private float price;
        /**
         * show_cancel and need_pay are ints read as sent. A key absent from the reply binds as 0.
         */
        private int show_cancel;
        private int need_pay;

        public int getId() {
            return id;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getAddress() {
            return address;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getStatus_text() {
            return status_text;
        }

        public float getPrice() {
            return price;
        }

        public int getShow_cancel() {
            return show_cancel;
        }

        public int getNeed_pay() {
            return need_pay;
        }
    }
}
