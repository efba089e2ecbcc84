/*
 * Holds the data part of a system message response: the list of messages and three unread
 * counters, one each for system, order and chat messages.
 */
package com.belrirex.passenger.belrirex.message;

import java.util.ArrayList;

public class SystemMessageDataData {

    /**
     * Gson maps JSON keys to field names, so the key list fills this field, while its accessors
     * are named getMessageInfos and setMessageInfos.
     */
    private ArrayList<MessageInfo> list;
    private int unreadSystemTotal;
    private int unreadOrderTotal;
    private int unreadChatTotal;

    public int getUnreadSystemTotal() {
        return unreadSystemTotal;
    }

    public void setUnreadSystemTotal(int unreadSystemTotal) {
        this.unreadSystemTotal = unreadSystemTotal;
    }

    public int getUnreadOrderTotal() {
        return unreadOrderTotal;
    }

    public void setUnreadOrderTotal(int unreadOrderTotal) {
        this.unreadOrderTotal = unreadOrderTotal;
    }

    public int getUnreadChatTotal() {
        return unreadChatTotal;
    }

    public void setUnreadChatTotal(int unreadChatTotal) {
        this.unreadChatTotal = unreadChatTotal;
    }

    public ArrayList<MessageInfo> getMessageInfos() {
        return list;
    }

    public void setMessageInfos(ArrayList<MessageInfo> messageInfos) {
        this.list = messageInfos;
    }
}
