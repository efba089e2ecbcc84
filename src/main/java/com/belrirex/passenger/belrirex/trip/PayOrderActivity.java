package com.belrirex.passenger.belrirex.trip;

import android.os.Bundle;
import android.view.View;

import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;

/**
 * Payment screen that only shows its layout and offers a way back.
 */
public class PayOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        transparentScreen();
    }

    /**
     * Called from the layout's back control, it closes this screen.
     */
    public void backThis(View view) {
        this.finish();
    }
}
