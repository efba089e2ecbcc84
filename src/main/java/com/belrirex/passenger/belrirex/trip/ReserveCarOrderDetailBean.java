/*
 * Mirrors the JSON reply of the order detail request in three nested levels: an envelope with
 * status and msg, then data, then info. Gson fills it by field name. There are only getters, and
 * fields missing from the reply stay null, or 0 for status.
 */
package com.belrirex.passenger.belrirex.trip;

import java.util.List;

/**
 * appoint-car/detail 返回数据
 */
public class ReserveCarOrderDetailBean {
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
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            private String mobile;
            private String use_time;
            /**
             * Departure and destination arrive as string lists; the detail screen reads only
             * element 0 of each.
             */
            private List<String> departure;
            private List<String> destination;
            /**
             * Price is kept as the text the reply sends, not as a number.
             */
            private String price;
            private String out_trade_no;
            private String status_text;

            public String getMobile() {
                return mobile;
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

            public String getStatus_text() {
                return status_text;
            }
        }
    }
}
