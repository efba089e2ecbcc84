package com.belrirex.passenger.belrirex.ordercar;

/**
 * Route card of the order form: image, start, end, title and description.
 */
public class CharterOderDataInfo {
    private String img;
    private String start;
    private String end;
    private String title;
    private String descript;

    public String getImg() {
        return img;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getTitle() {
        return title;
    }

    public String getDescript() {
        return descript;
    }
}
