/*
 * Wraps the system message reply: status and msg, plus a SystemMessageDataData with the payload.
 * Nothing here writes the fields, so any unset field reads as 0 or null.
 */
package com.belrirex.passenger.belrirex.message;

/**
 * Reply of GET msg/system: {status, msg, data:SystemMessageDataData}.
 */
public class SystemMessageData {
    private int status;
    private String msg;
    private SystemMessageDataData data;

    public int getStatus() { return status; }
    public String getMsg() { return msg; }
    public SystemMessageDataData getData() { return data; }
}
