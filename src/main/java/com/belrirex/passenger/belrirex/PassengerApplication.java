package com.belrirex.passenger.belrirex;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.xutils.x;

/**
 * Starts the HTTP client and the image pipeline the screens use.
 */
public class PassengerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        Fresco.initialize(this);
    }
}
