package com.belrirex.passenger.belrirex.charteredcar;

/**
 * Reply of charter/lists: status, msg and the routes with their filter options.
 */
public class CharterListsBean {
    private int status;
    private String msg;
    private CharterListsBeanData data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public CharterListsBeanData getData() {
        return data;
    }
}
