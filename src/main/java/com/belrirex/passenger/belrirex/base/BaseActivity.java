package com.belrirex.passenger.belrirex.base;

import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.victor.loading.rotate.RotateLoading;

/**
 * Base of the app's screens: the shared loading spinner, the status-bar treatment and the stored
 * login token.
 */
public class BaseActivity extends AppCompatActivity {

    protected RotateLoading rotateLoading;

    /**
     * Makes the status bar transparent.
     */
    protected void transparentScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(0);
        }
    }

    /**
     * The token saved at login in prefs "Login", or "" when there is none.
     */
    public String getToken() {
        return getSharedPreferences("Login", MODE_PRIVATE).getString("token", "");
    }
}
