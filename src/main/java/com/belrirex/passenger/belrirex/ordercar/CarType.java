/*
 * Holds one car option as read-only data. There is no constructor or setter, so only code that
 * writes fields directly, such as a reflective JSON parser, fills the fields. Unfilled ints stay 0
 * and strings stay null.
 */
package com.belrirex.passenger.belrirex.ordercar;

/**
 * A car offered for a charter route (charter/charter's car list).
 */
public class CarType {
    private int id;
    private String name;
    private String img;
    private String descript;
    /**
     * Price is a String, so it carries the source text as given, with no numeric check.
     */
    private String price;
    private int passenger;
    private int baggage;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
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

    public int getPassenger() {
        return passenger;
    }

    public int getBaggage() {
        return baggage;
    }
}
