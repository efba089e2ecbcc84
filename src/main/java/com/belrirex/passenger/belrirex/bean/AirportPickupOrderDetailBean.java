/*
 * Holds one parsed reply of the order-detail call: an outer status and message envelope wrapping a
 * DataBean with the order's fields, two route holders of PointInfo points, and departure and
 * destination string lists. Every getter and setter only reads or writes its field, with no
 * checks, conversion or copying, so lists and nested beans come back as the same objects that were
 * set. No field is initialized, so any part never set keeps Java's default: 0 or 0.0 for numbers,
 * null for strings, lists and nested beans.
 */
package com.belrirex.passenger.belrirex.bean;

import com.belrirex.passenger.belrirex.widget.PointInfo;

import java.util.ArrayList;

/**
 * 机场接送订单详情返回数据
 */
public class AirportPickupOrderDetailBean {

    /**
     * Response envelope status; 1 means success.
     */
    private int status;
    private String msg;
    /**
     * Order payload, null until set, so callers must null-check getData() before reading any order
     * field, whatever status holds.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Order fields, kept in the same snake_case spelling as their accessors. Flags and counts are
     * primitives, so a value never set reads as 0 and cannot be told apart from an explicit 0.
     */
    public static class DataBean {

        /**
         * Order id; stays 0 when never set.
         */
        private int id;
        /**
         * use_time and create_time are kept as raw strings; nothing here parses them or checks
         * their format.
         */
        private String use_time;
        /**
         * price and aud_price are two separate doubles; this class never converts one into the
         * other.
         */
        private double price;
        /**
         * passenger, children and the two luggage counts are plain ints with no range checks: a
         * negative value is stored as given, and an unset one reads as 0.
         */
        private int passenger;
        private int children;
        private int big_luggage;
        /**
         * Kept as a string, so any leading zeros or letters survive unchanged.
         */
        private String out_trade_no;
        private int small_luggage;
        /**
         * Order status, separate from the envelope status of the outer class; status_text holds
         * its display text beside it, and neither is derived from the other.
         */
        private int status;
        private String status_text;
        /**
         * is_attached, is_carpooling and the show_* fields are int flags, not booleans: callers
         * compare them to numbers themselves, and a flag never set reads as 0.
         */
        private int is_attached;
        private int mission_type;
        private String mission_type_text;
        private String filght_type_text;
        private String telphone;
        private int is_carpooling;
        private String remark;
        private double aud_price;
        private String car_name;
        private String contact_name;
        private String spare_mobile;
        private String planecode;
        private int show_comment;
        private int show_cancel;
        private int show_delete;
        private String create_time;
        private int show_pay;
        /**
         * Two route holders side by side: routes keeps its points under wayPoints, route under
         * waps. Both lists hold PointInfo objects, and either holder may be null on its own.
         */
        private RoutesBean routes;
        private RouteBean route;
        private int show_share_coupon;
        /**
         * Plain string lists with no fixed length or order enforced here; either may be null when
         * never set.
         */
        private ArrayList<String> departure;
        private ArrayList<String> destination;

        public int getShow_share_coupon() {
            return show_share_coupon;
        }

        public void setShow_share_coupon(int show_share_coupon) {
            this.show_share_coupon = show_share_coupon;
        }


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUse_time() {
            return use_time;
        }

        public void setUse_time(String use_time) {
            this.use_time = use_time;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getPassenger() {
            return passenger;
        }

        public void setPassenger(int passenger) {
            this.passenger = passenger;
        }

        public int getChildren() {
            return children;
        }

        public void setChildren(int children) {
            this.children = children;
        }

        public int getBig_luggage() {
            return big_luggage;
        }

        public void setBig_luggage(int big_luggage) {
            this.big_luggage = big_luggage;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public int getSmall_luggage() {
            return small_luggage;
        }

        public void setSmall_luggage(int small_luggage) {
            this.small_luggage = small_luggage;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatus_text() {
            return status_text;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }

        public int getIs_attached() {
            return is_attached;
        }

        public void setIs_attached(int is_attached) {
            this.is_attached = is_attached;
        }

        public int getMission_type() {
            return mission_type;
        }

        public void setMission_type(int mission_type) {
            this.mission_type = mission_type;
        }

        public String getMission_type_text() {
            return mission_type_text;
        }

        public void setMission_type_text(String mission_type_text) {
            this.mission_type_text = mission_type_text;
        }

        public String getFilght_type_text() {
            return filght_type_text;
        }

        public void setFilght_type_text(String filght_type_text) {
            this.filght_type_text = filght_type_text;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public int getIs_carpooling() {
            return is_carpooling;
        }

        public void setIs_carpooling(int is_carpooling) {
            this.is_carpooling = is_carpooling;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public double getAud_price() {
            return aud_price;
        }

        public void setAud_price(double aud_price) {
            this.aud_price = aud_price;
        }

        public String getCar_name() {
            return car_name;
        }

        public void setCar_name(String car_name) {
            this.car_name = car_name;
        }

        public String getContact_name() {
            return contact_name;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
        }

        public String getSpare_mobile() {
            return spare_mobile;
        }

        public void setSpare_mobile(String spare_mobile) {
            this.spare_mobile = spare_mobile;
        }

        public String getPlanecode() {
            return planecode;
        }

        public void setPlanecode(String planecode) {
            this.planecode = planecode;
        }

        public int getShow_comment() {
            return show_comment;
        }

        public void setShow_comment(int show_comment) {
            this.show_comment = show_comment;
        }

        public int getShow_cancel() {
            return show_cancel;
        }

        public void setShow_cancel(int show_cancel) {
            this.show_cancel = show_cancel;
        }

        public int getShow_delete() {
            return show_delete;
        }

        public void setShow_delete(int show_delete) {
            this.show_delete = show_delete;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getShow_pay() {
            return show_pay;
        }

        public void setShow_pay(int show_pay) {
            this.show_pay = show_pay;
        }

        public RoutesBean getRoutes() {
            return routes;
        }

        public void setRoutes(RoutesBean routes) {
            this.routes = routes;
        }

        public RouteBean getRoute() {
            return route;
        }

        public void setRoute(RouteBean route) {
            this.route = route;
        }

        /**
         * Returns the stored list itself, so adding or removing items through the result changes
         * this bean.
         */
        public ArrayList<String> getDeparture() {
            return departure;
        }

        public void setDeparture(ArrayList<String> departure) {
            this.departure = departure;
        }

        public ArrayList<String> getDestination() {
            return destination;
        }

        public void setDestination(ArrayList<String> destination) {
            this.destination = destination;
        }

        /**
         * Wraps the wayPoints list; an empty list and a null one are both possible and are not
         * told apart here.
         */
        public static class RoutesBean {


            private ArrayList<PointInfo> wayPoints;

            public ArrayList<PointInfo> getWayPoints() {
                return wayPoints;
            }

            public void setWayPoints(ArrayList<PointInfo> wayPoints) {
                this.wayPoints = wayPoints;
            }

            /**
             * Keeps the coordinates as text, unlike WapsBean, which keeps doubles, so any numeric
             * use needs parsing by the caller.
             */
            public static class WayPointsBean {

                private String lat;
                private String lng;

                public String getLat() {
                    return lat;
                }

                public void setLat(String lat) {
                    this.lat = lat;
                }

                public String getLng() {
                    return lng;
                }

                public void setLng(String lng) {
                    this.lng = lng;
                }
            }
        }

        /**
         * Wraps the waps list, returned and stored as the same object without copying.
         */
        public static class RouteBean {
            private ArrayList<PointInfo> waps;

            public ArrayList<PointInfo> getWaps() {
                return waps;
            }

            public void setWaps(ArrayList<PointInfo> waps) {
                this.waps = waps;
            }

            /**
             * Numeric coordinate pair; when never set it reads as 0.0, 0.0 rather than null.
             */
            public static class WapsBean {
                private double lat;
                private double lng;

                public double getLat() {
                    return lat;
                }

                public void setLat(double lat) {
                    this.lat = lat;
                }

                public double getLng() {
                    return lng;
                }

                public void setLng(double lng) {
                    this.lng = lng;
                }
            }
        }
    }
}
