/*
 * Holds one route as bound from the reply, read through getters. is_collect alone has a setter, so
 * a screen can change a row's collected mark in place while every other value stays as received.
 */
package com.belrirex.passenger.belrirex.charteredcar;

/**
 * One charter route row of charter/lists.
 */
public class BeanDataListInfo {
    private int id;
    private String title;
    private int collection;
    private String days;
    private String price;
    private String descript;
    private int is_collect;
    private int is_top;
    private String img;
    /**
     * star is a double, so a rating such as 4.5 keeps its fraction. collection above is an int
     * count.
     */
    private double star;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getCollection() {
        return collection;
    }

    public String getDays() {
        return days;
    }

    public String getPrice() {
        return price;
    }

    public String getDescript() {
        return descript;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getIs_top() {
        return is_top;
    }

    public String getImg() {
        return img;
    }

    public double getStar() {
        return star;
    }
}
