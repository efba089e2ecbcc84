/*
 * Describes one view point: image, name, station, city name and days as text, a float star rating,
 * and lat and lng as strings.
 */
package com.belrirex.passenger.belrirex.charteredtraveldetail;

/**
 * One view point of charter/viewpoint.
 */
public class MapBottomDataData {
    private String img;
    private String name;
    private float star;
    private String station;
    private String city_name;
    private String days;
    /**
     * The coordinates are kept as strings and must be parsed, for example with Double.parseDouble,
     * before they can serve as a map position.
     */
    private String lat;
    private String lng;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public float getStar() {
        return star;
    }

    public String getStation() {
        return station;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDays() {
        return days;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
