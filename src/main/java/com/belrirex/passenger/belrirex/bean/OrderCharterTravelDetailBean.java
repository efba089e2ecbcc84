/*
 * Maps the reply for one charter order. data holds an InfoBean with the order's own fields and a
 * list of ScheduleBeanX; each ScheduleBeanX names a section and holds its own list of ScheduleBean
 * steps. The key "schedule" appears at two levels with different shapes, and the field types tell
 * them apart during binding.
 */
package com.belrirex.passenger.belrirex.bean;

import java.util.List;

/**
 * charter/my-detail 返回数据
 */
public class OrderCharterTravelDetailBean {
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
        /**
         * For {"schedule":[{"name":"Day
         * 1","schedule":[{"descripte":"Pickup","start_time":"09:00"}]}]},
         * getSchedule().get(0).getName() is "Day 1" and
         * getSchedule().get(0).getSchedule().get(0).getStart_time() is "09:00".
         */
        private List<ScheduleBeanX> schedule;

        public InfoBean getInfo() {
            return info;
        }

        public List<ScheduleBeanX> getSchedule() {
            return schedule;
        }

        public static class InfoBean {
            private int id;
            private int show_share_coupon;
            /**
             * children and adults are int counts, while the price and times below stay Strings as
             * sent.
             */
            private int children;
            private int adults;
            private String status_text;
            private String car_type;
            private String boarding_place;
            private String create_time;
            private String fee_include;
            private String fee_no_include;
            private String price;
            private String title;
            private String descript;
            private String boarding_time;
            private String passenger_baggage;
            private String out_trade_no;

            public int getId() {
                return id;
            }

            public int getShow_share_coupon() {
                return show_share_coupon;
            }

            public int getChildren() {
                return children;
            }

            public int getAdults() {
                return adults;
            }

            public String getStatus_text() {
                return status_text;
            }

            public String getCar_type() {
                return car_type;
            }

            public String getBoarding_place() {
                return boarding_place;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getFee_include() {
                return fee_include;
            }

            public String getFee_no_include() {
                return fee_no_include;
            }

            public String getPrice() {
                return price;
            }

            public String getTitle() {
                return title;
            }

            public String getDescript() {
                return descript;
            }

            public String getBoarding_time() {
                return boarding_time;
            }

            public String getPassenger_baggage() {
                return passenger_baggage;
            }

            public String getOut_trade_no() {
                return out_trade_no;
            }
        }

        public static class ScheduleBeanX {
            private String name;
            /**
             * Binds the inner "schedule" array of one section. It stays null when that section has
             * no such key, so callers check before iterating.
             */
            private List<ScheduleBean> schedule;

            public String getName() {
                return name;
            }

            public List<ScheduleBean> getSchedule() {
                return schedule;
            }

            public static class ScheduleBean {
                /**
                 * descripte keeps the reply's own spelling of the key. Renaming the field would
                 * stop it from binding.
                 */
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
    }
}
