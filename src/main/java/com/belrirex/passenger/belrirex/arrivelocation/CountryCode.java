package com.belrirex.passenger.belrirex.arrivelocation;

/**
 * A code and the name shown for it (a city id and its name in the city popup).
 */
public class CountryCode {
    private String countryCode;
    private String countryName;

    public CountryCode(String countryCode, String countryName) {
        this.countryCode = countryCode;
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }
}
