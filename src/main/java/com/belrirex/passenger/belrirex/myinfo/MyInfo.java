/*
 * Models the user info reply in three levels, MyInfo to Data to Info, so a caller reads
 * getData().getInfo() to get the nickname, head image URL, mobile and sex name.
 */
package com.belrirex.passenger.belrirex.myinfo;

/**
 * Reply of GET user/info: {status, msg, data:{info:{nickname, headimgurl, mobile, sex_name}}}.
 */
public class MyInfo {
    private int status;
    private String msg;
    private Data data;

    public int getStatus() { return status; }
    public String getMsg() { return msg; }
    public Data getData() { return data; }

    /**
     * Exists only to match the nesting of info inside data, and either level stays null unless it
     * is filled.
     */
    public static class Data {
        private Info info;

        public Info getInfo() { return info; }
    }

    public static class Info {
        private String nickname, headimgurl, mobile, sex_name;

        public String getNickname() { return nickname; }
        public String getHeadimgurl() { return headimgurl; }
        public String getMobile() { return mobile; }
        public String getSex_name() { return sex_name; }
    }
}
