package com.belrirex.passenger.belrirex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.belrirex.passenger.belrirex.base.BaseActivity;
import com.belrirex.passenger.belrirex.bindtelphone.BindTelphoneActivity;

import java.util.UUID;

/**
 * Hands the WeChat profile to the phone binding flow. STAND-IN: the WeChat sign-in itself is a
 * plain stand-in (no WeChat SDK here): it "signs in" at once with a profile derived from a
 * per-install random id (unionId, nickname, headimgurl).
 */
public class WechatLoginTransitionActivity extends BaseActivity {
    /**
     * Static handle so that BindFinalActivity can finish this screen. It is set in onCreate.
     */
    public static WechatLoginTransitionActivity wechatLoginTransitionActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wechatLoginTransitionActivity = this;
        // sign-in stand-in
        SharedPreferences sp = getSharedPreferences("wechat", MODE_PRIVATE);
        String id = sp.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("id", id).commit();
        }
        Intent intent = new Intent(this, BindTelphoneActivity.class);
        intent.putExtra("unionId", "wx" + id);
        intent.putExtra("nickname", "微信用户" + id.substring(0, 6));
        intent.putExtra("headImgUrl", "https://api.carhail.example/img/wx" + id + ".png");
        startActivity(intent);
    }
}
