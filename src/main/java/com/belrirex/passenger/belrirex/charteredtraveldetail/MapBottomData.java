package com.belrirex.passenger.belrirex.charteredtraveldetail;

import java.util.ArrayList;

/**
 * Reply of charter/viewpoint: data is the list of view points.
 */
public class MapBottomData {
    private int status;
    private String msg;
    private ArrayList<MapBottomDataData> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<MapBottomDataData> getData() {
        return data;
    }
}
