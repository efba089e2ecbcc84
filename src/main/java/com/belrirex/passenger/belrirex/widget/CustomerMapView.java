/*
 * Plain stand-in for the map renderer this view would wrap: it draws no map, it shows the points
 * it is given as text lines "lat,lng".
 */
package com.belrirex.passenger.belrirex.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import java.util.List;

public class CustomerMapView extends TextView {

    public CustomerMapView(Context context) {
        super(context);
    }

    public void setData(Activity activity, List<PointInfo> points, Bundle savedInstanceState) {
        refreshMap(points);
    }

    public void refreshMap(List<PointInfo> points) {
        StringBuilder text = new StringBuilder();
        for (PointInfo point : points) {
            text.append(point.getLat()).append(',').append(point.getLng()).append('\n');
        }
        setText(text);
    }
}
