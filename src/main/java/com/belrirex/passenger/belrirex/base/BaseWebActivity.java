/*
 * Opens a page named by the launching intent. onCreate sets the layout, applies the transparent
 * status bar, sets the title from the extra "title" and loads the extra "url" in the WebView;
 * backThis closes the screen.
 */
package com.belrirex.passenger.belrirex.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belrirex.passenger.belrirex.R;

/**
 * Shows the page of extra "url" under the title of extra "title".
 */
public class BaseWebActivity extends BaseActivity {

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        transparentScreen();
        TextView title = (TextView) findViewById(R.id.title_tv);
        webView = (WebView) findViewById(R.id.web_view);
        // Scripts on the loaded page run only because this is set before loadUrl.
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links the page follows load inside this WebView instead
        // of being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        title.setText(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    public void backThis(View view) {
        finish();
    }
}
