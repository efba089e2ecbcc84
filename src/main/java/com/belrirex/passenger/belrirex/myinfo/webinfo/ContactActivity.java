package com.belrirex.passenger.belrirex.myinfo.webinfo;

import android.os.Bundle;

import com.belrirex.passenger.belrirex.base.BaseWebActivity;

/**
 * About us: the about page (CONTACT_URL) in the shared web screen.
 */
public class ContactActivity extends BaseWebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("title", "关于我们").putExtra("url", CustomWebView.CONTACT_URL);
        super.onCreate(savedInstanceState);
    }
}
