package com.belrirex.passenger.belrirex.myinfo.webinfo;

import android.os.Bundle;

import com.belrirex.passenger.belrirex.base.BaseWebActivity;

/**
 * The user agreement page (CustomWebView.PROTOCOL_URL) in the shared web screen.
 */
public class ProtocolActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("title", "用车协议").putExtra("url", CustomWebView.PROTOCOL_URL);
        super.onCreate(savedInstanceState);
    }
}
