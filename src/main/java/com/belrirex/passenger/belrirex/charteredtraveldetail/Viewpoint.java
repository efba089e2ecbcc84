package com.belrirex.passenger.belrirex.charteredtraveldetail;

/**
 * A view point on the route and where it is.
 */
public class Viewpoint {
    private String name;
    private String lat;
    private String lng;

    public String getName() {
        return name;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
