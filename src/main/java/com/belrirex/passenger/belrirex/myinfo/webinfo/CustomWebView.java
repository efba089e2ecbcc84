/*
 * A WebView subclass that adds no behaviour of its own: each of its three constructors passes
 * straight to the matching WebView constructor. It also holds static page address constants on one
 * host, which differ only in the article id query parameter.
 */
package com.belrirex.passenger.belrirex.myinfo.webinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView extends WebView {
    public CustomWebView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument form, so it is needed to declare the view in XML.
     */
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The constants are static, so they can be read without creating a view.
     */
    public static final String CONTACT_URL = "http://wap.carhail.example/article?id=5";
    //合作加盟
    public static final String COOPERATION_URL = "http://wap.carhail.example/article?id=4";
    //隐私条款
    public static final String PRIVACY_URL = "http://wap.carhail.example/article?id=11";
    //常见问题
    public static final String QUESTION_URL = "http://wap.carhail.example/article?id=9";
    //价格说明
    public static final String PRICE_RULE_URL = "http://wap.carhail.example/article?id=12";
    //拼车规则
    public static final String CARPOOL_RULE_URL = "http://wap.carhail.example/article?id=13";
    //行李说明
    public static final String BAGGAGE_URL = "http://wap.carhail.example/article?id=15";
    //取消说明
    public static final String CANCEL_RULE_URL = "http://wap.carhail.example/article?id=16";
    //协议
    public static final String PROTOCOL_URL="http://wap.carhail.example/article?id=14";
}
