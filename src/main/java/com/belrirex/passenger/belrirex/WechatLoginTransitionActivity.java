/*
 * Sends a WeChat sign-in on to phone binding: a WechatSignIn built on this activity supplies
 * unionId, nickname and head image url, which become extras of the Intent that starts
 * BindTelphoneActivity.
 */
package com.belrirex.passenger.belrirex;

import android.content.Intent;
import android.os.Bundle;

import com.belrirex.passenger.belrirex.base.BaseActivity;
import com.belrirex.passenger.belrirex.bindtelphone.BindTelphoneActivity;
import com.belrirex.passenger.belrirex.wxapi.WechatSignIn;

/**
 * Hands the WeChat profile (from the sign-in stand-in) to the phone binding flow.
 */
public class WechatLoginTransitionActivity extends BaseActivity {
    /**
     * Holds the most recently created instance, set in onCreate and never cleared in this class.
     */
    public static WechatLoginTransitionActivity wechatLoginTransitionActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wechatLoginTransitionActivity = this;
        WechatSignIn wechat = new WechatSignIn(this);
        Intent intent = new Intent(this, BindTelphoneActivity.class);
        intent.putExtra("unionId", wechat.unionId);
        intent.putExtra("nickname", wechat.nickname);
        intent.putExtra("headImgUrl", wechat.headimgurl);
        startActivity(intent);
    }
}
