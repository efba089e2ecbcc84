/*
 * Wraps a reply as a status code, a message and a payload. It only has getters, so whatever parses
 * the reply must fill the fields.
 */
package com.belrirex.passenger.belrirex.ordercar;

/**
 * Reply of GET charter/charter and charter/team.
 */
public class CharterOrderData {
    private int status;
    private String msg;
    private CharterOrderDataData data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public CharterOrderDataData getData() {
        return data;
    }
}
