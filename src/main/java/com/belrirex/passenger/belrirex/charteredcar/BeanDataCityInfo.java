package com.belrirex.passenger.belrirex.charteredcar;

/**
 * A city: id and name (charter/lists, system/city).
 */
public class BeanDataCityInfo {
    private String name;

    public String getName() {
        return name;
    }
}
