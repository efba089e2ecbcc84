package com.belrirex.passenger.belrirex;

/**
 * The app's Application under Robolectric, which gives apps no native library folder; Fresco's
 * SoLoader needs one to start.
 */
public class TestPassengerApplication extends PassengerApplication {

    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getCacheDir().getPath();
        super.onCreate();
    }
}
