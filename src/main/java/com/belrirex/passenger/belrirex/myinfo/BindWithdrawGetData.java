package com.belrirex.passenger.belrirex.myinfo;

/**
 * Reply of GET user/bind-withdraw: {status, msg, data:BData}.
 */
public class BindWithdrawGetData {
    private int status;
    private BData data;

    public int getStatus() { return status; }
    public BData getData() { return data; }
}
