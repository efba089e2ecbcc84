/*
 * Wraps the account log reply: status, msg, and Data holding the WalletDetail rows. Callers go
 * through getData().getList(), and either step can be null if it is unset.
 */
package com.belrirex.passenger.belrirex.myinfo;

import java.util.ArrayList;

/**
 * Reply of GET user/account-log: {status, msg, data:{list:[WalletDetail]}}.
 */
public class WalletDetailList {
    private int status;
    private String msg;
    private Data data;

    public int getStatus() { return status; }
    public String getMsg() { return msg; }
    public Data getData() { return data; }

    public static class Data {
        private ArrayList<WalletDetail> list;

        public ArrayList<WalletDetail> getList() { return list; }
    }
}
