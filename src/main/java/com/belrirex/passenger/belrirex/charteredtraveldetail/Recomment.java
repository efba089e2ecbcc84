/*
 * Holds one recommended route: an int id, its title, and its price kept as text.
 */
package com.belrirex.passenger.belrirex.charteredtraveldetail;

/**
 * A recommended route.
 */
public class Recomment {
    private int id;
    private String title;
    private String price;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
