package com.belrirex.passenger.belrirex.arrivelocation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * Drop-down list under the city name: the given items (through PopupAdapter with its alignment),
 * half the screen high; a tap goes to the given listener.
 */
public class TopMiddlePopup extends PopupWindow {

    public TopMiddlePopup(Context context, int screenW, int screenH, AdapterView.OnItemClickListener onItemClickListener,
                          ArrayList<CountryCode> items, int align) {
        super(context);
        ListView listView = new ListView(context);
        listView.setAdapter(new PopupAdapter(context, items, align));
        listView.setOnItemClickListener(onItemClickListener);
        listView.setBackgroundColor(Color.WHITE);
        setContentView(listView);
        setWidth(screenW);
        setHeight(screenH / 2);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
