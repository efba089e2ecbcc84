/*
 * Displays the activity_complaint_center layout after the inherited transparentScreen call; its
 * only behaviour is backThis, which closes the screen.
 */
package com.belrirex.passenger.belrirex.myinfo;

import android.os.Bundle;
import android.view.View;

import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;

public class ComplaintCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_center);
        transparentScreen();
    }

    public void backThis(View view) {
        finish();
    }
}
