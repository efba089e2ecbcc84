/*
 * Shows the trip-finished screen. A tap builds a plain-text message from the order number and type
 * extras of the launching Intent and hands it to the system share chooser; a back tap closes the
 * screen.
 */
package com.belrirex.passenger.belrirex.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;

/**
 * 行程分享：通过系统分享面板分享订单
 */
public class TripFinishShareActivity extends BaseActivity {
    private String orderNumber, type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_finish_share);
        transparentScreen();
        orderNumber = getIntent().getStringExtra("orderNumber");
        type = getIntent().getStringExtra("type");
    }

    public void backThis(View view) {
        finish();
    }

    public void shareTrip(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Both extras are read once in onCreate; if one is missing, string concatenation prints it
        // as null.
        intent.putExtra(Intent.EXTRA_TEXT, "我的行程已完成，订单号：" + orderNumber + "（类型" + type + "）");
        startActivity(Intent.createChooser(intent, "分享到"));
    }
}
