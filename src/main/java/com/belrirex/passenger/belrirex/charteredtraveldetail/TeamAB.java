package com.belrirex.passenger.belrirex.charteredtraveldetail;

/**
 * A date the route runs as a group tour, its price and the seats still missing.
 */
public class TeamAB {
    private String date;
    private String price;
    private int less_num;

    public String getDate() {
        return date;
    }

    public String getPrice() {
        return price;
    }

    public int getLess_num() {
        return less_num;
    }
}
