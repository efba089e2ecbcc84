/*
 * Wraps one message string, set in the constructor and replaceable through its setter.
 */
package com.belrirex.passenger.belrirex.im.bean;

public class MsgEvent {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public MsgEvent(String msg) {
        this.msg = msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
