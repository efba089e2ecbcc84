/*
 * Holds the place search reply as a tree: status and msg at the top, then data wrapping the list
 * of matches, each with a name, a formatted address and coordinates. The fields have no setters,
 * so only reflective JSON binding fills them, matching each key to the field of the same name.
 */
package com.belrirex.passenger.belrirex.arrivelocation;

import java.util.List;

/**
 * Reply of tool/search-address: the places matching the typed text.
 */
public class SearchPlaceBean {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            private String formatted_address;
            /**
             * Latitude and longitude stay strings as sent, so a caller that needs numbers must
             * parse them.
             */
            private String lat;
            private String lng;

            public String getName() {
                return name;
            }

            public String getFormatted_address() {
                return formatted_address;
            }

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }
        }
    }
}
