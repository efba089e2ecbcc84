package com.belrirex.passenger.belrirex.charteredcar;

/**
 * A trip-length filter option of charter/lists.
 */
public class BeanDataDaysInfo {
    private String days;

    public String getDays() {
        return days;
    }
}
