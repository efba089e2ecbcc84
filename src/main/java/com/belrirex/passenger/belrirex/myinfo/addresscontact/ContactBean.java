package com.belrirex.passenger.belrirex.myinfo.addresscontact;

import java.util.ArrayList;

/**
 * Reply of GET user/contacts ({list:[{id, name, mobile, area_code}]}) and GET user/addresses
 * ({list:[{id, address}]}).
 */
public class ContactBean {
    int status;
    String msg;
    Data data;

    static class Data {
        ArrayList<Item> list;
    }

    static class Item {
        String name, mobile, area_code, address;
    }
}
