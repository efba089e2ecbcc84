package com.belrirex.passenger.belrirex.myinfo;

/**
 * Reply of GET user/my-comment and user/comment-me: {status, msg, data:{list}}.
 */
public class EvaluationData {
    private int status;
    private String msg;
    private DataEva data;

    public int getStatus() { return status; }
    public String getMsg() { return msg; }
    public DataEva getData() { return data; }
}
