/*
 * Carries one system message's id, title and creation time as strings, with getters only and
 * nothing here that sets them.
 */
package com.belrirex.passenger.belrirex.message;

/**
 * One system message row.
 */
public class MessageInfo {
    private String id, title, create_time;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getCreate_time() { return create_time; }
}
