/*
 * Confirms a payment. Callers get the bare Intent from makeIntent and add the shareType and
 * shareId extras. share joins those into one line of plain text and offers it through the system
 * chooser.
 */
package com.belrirex.passenger.belrirex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belrirex.passenger.belrirex.base.BaseActivity;

/**
 * Shown after a paid order; the share button hands the order (shareType, shareId) to the system
 * share sheet.
 */
public class OnlinePaymentSuccessActivity extends BaseActivity {

    public static Intent makeIntent(Context context) {
        return new Intent(context, OnlinePaymentSuccessActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_payment_success);
        transparentScreen();
    }

    public void share(View view) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // With shareType "3" and shareId "42" the text is "order 3-42". A missing extra reads as
        // null and appears as the word "null".
        send.putExtra(Intent.EXTRA_TEXT, "order " + getIntent().getStringExtra("shareType") + "-" + getIntent().getStringExtra("shareId"));
        startActivity(Intent.createChooser(send, null));
    }

    public void backThis(View view) {
        finish();
    }
}
