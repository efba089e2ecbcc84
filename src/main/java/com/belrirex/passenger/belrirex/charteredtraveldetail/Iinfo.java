/*
 * Holds the head of a route detail: title, image, description, days and three prices as strings,
 * plus a float star rating. The prices stay text, so any arithmetic on them needs parsing first.
 */
package com.belrirex.passenger.belrirex.charteredtraveldetail;

/**
 * Route head of charter/detail.
 */
public class Iinfo {
    private String title;
    private String img;
    private String descript;
    /**
     * price, adult_price and child_price are separate values, and nothing here derives one from
     * another.
     */
    private String price;
    private String adult_price;
    private String child_price;
    private String days;
    private float star;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getDescript() {
        return descript;
    }

    public String getPrice() {
        return price;
    }

    public String getAdult_price() {
        return adult_price;
    }

    public String getChild_price() {
        return child_price;
    }

    public String getDays() {
        return days;
    }

    public float getStar() {
        return star;
    }
}
