/*
 * Carries one order message's title, content and creation time as strings, which
 * OrderMessageAdapter binds to a row's three text views.
 */
package com.belrirex.passenger.belrirex.message;

/**
 * One order message row.
 */
public class OrderMessageDataInfo {
    private String title, content, create_time;

    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getCreate_time() { return create_time; }
}
