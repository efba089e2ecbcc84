/*
 * A plain holder that pairs a list of CarType entries with one CharterOderDataInfo object; it has
 * only getters and setters, does no checking, and either field may be null.
 */
package com.belrirex.passenger.belrirex.ordercar;

import java.util.ArrayList;

public class CharterOrderDataData {
    private ArrayList<CarType> car;
    private CharterOderDataInfo info;

    public ArrayList<CarType> getCar() {
        return car;
    }

    public void setCar(ArrayList<CarType> car) {
        this.car = car;
    }

    public CharterOderDataInfo getInfo() {
        return info;
    }

    public void setInfo(CharterOderDataInfo info) {
        this.info = info;
    }

}
