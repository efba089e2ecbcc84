package com.belrirex.passenger.belrirex.bean;

/**
 * Reply of GET msg/system-detail: the message's title and the url of its page.
 */
public class SystemMessageDetailBean {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() { return status; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String title, url;

        public String getTitle() { return title; }
        public String getUrl() { return url; }
    }
}
