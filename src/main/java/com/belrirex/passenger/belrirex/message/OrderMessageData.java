/*
 * Holds the order message reply: status and msg at the top, and Data wrapping the rows that
 * OrderMessageAdapter shows.
 */
package com.belrirex.passenger.belrirex.message;

import java.util.ArrayList;

/**
 * Reply of GET msg/order: {status, msg, data:{list:[OrderMessageDataInfo]}}.
 */
public class OrderMessageData {
    private int status;
    private String msg;
    private Data data;

    public int getStatus() { return status; }
    public String getMsg() { return msg; }
    public Data getData() { return data; }

    /**
     * Mirrors the reply's data object, whose only key read here is list.
     */
    public static class Data {
        private ArrayList<OrderMessageDataInfo> list;

        public ArrayList<OrderMessageDataInfo> getList() { return list; }
    }
}
