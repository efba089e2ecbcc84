// Stand-in for the WeChat sign-in: a plain stand-in (no WeChat SDK); it "signs in" at once with a profile
// derived from a per-install random id.
package com.belrirex.passenger.belrirex.wxapi;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class WechatSignIn {
    public final String unionId, nickname, headimgurl;

    public WechatSignIn(Context context) {
        SharedPreferences sp = context.getSharedPreferences("wechat", Context.MODE_PRIVATE);
        String id = sp.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("id", id).commit();
        }
        unionId = "wx" + id;
        nickname = "微信用户" + id.substring(0, 6);
        headimgurl = "https://api.carhail.example/img/wx" + id + ".png";
    }
}
