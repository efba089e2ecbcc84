/*
 * Routes at start-up on a stored login flag and finishes itself, so Back from the next screen does
 * not return here.
 */
package com.belrirex.passenger.belrirex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Launcher: opens HomeActivity when Login/isLogin is set, else LoginActivity.
 */
public class LaunchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag defaults to false, so a first run, with nothing saved, goes to login.
        boolean isLogin = getSharedPreferences("Login", MODE_PRIVATE).getBoolean("isLogin", false);
        startActivity(new Intent(this, isLogin ? HomeActivity.class : LoginActivity.class));
        finish();
    }
}
