/*
 * Shows the recharge layout and applies transparentScreen; it loads no data, and its only action
 * is backThis, which finishes the activity.
 */
package com.belrirex.passenger.belrirex.myinfo;

import android.os.Bundle;
import android.view.View;

import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;

public class RechargeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        transparentScreen();
    }

    public void backThis(View view) {
        finish();
    }
}
