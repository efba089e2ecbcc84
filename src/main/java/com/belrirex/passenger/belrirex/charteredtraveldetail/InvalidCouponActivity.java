/*
 * Lists the user's expired coupons for viewing only. onCreate reads the login token from the
 * "Login" preferences, gives the list a vertical layout and requests the expired coupons with that
 * token in a header. A status of 1 fills the list with an InvalidCouponAdapter built from the
 * returned rows; other statuses show the server message, and a network error shows a retry-later
 * hint.
 */
package com.belrirex.passenger.belrirex.charteredtraveldetail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;
import com.belrirex.passenger.belrirex.bean.CouponBean;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class InvalidCouponActivity extends BaseActivity {

    private RecyclerView recycler_view;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invalid_coupon);
        transparentScreen();
        //SharedPreferences保存用户信息登录Token
        SharedPreferences sharedPreferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
        // It is "" when no token is saved; the request is still sent with it.
        token = sharedPreferences.getString("token", "");
        // The list gets its layout manager in initView before the asynchronous reply can set an
        // adapter.
        initView();
        initData();

    }

    private void initData() {
       RequestParams requestParams = new RequestParams("https://api.travel-booking.example/coupon/expired");
        requestParams.addHeader("token", token);
        requestParams.addBodyParameter("type", "");
        x.http().get(requestParams, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                CouponBean couponBean = new Gson().fromJson(s, CouponBean.class);
                if (couponBean.getStatus() == 1) {
                    // A new adapter is built on every successful reply, with rows copied from
                    // getData().getList().
                    InvalidCouponAdapter invalidCouponAdapter = new InvalidCouponAdapter(InvalidCouponActivity.this, couponBean.getData().getList());
                    recycler_view.setAdapter(invalidCouponAdapter);
                }else {
                    Toast.makeText(InvalidCouponActivity.this, couponBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Toast.makeText(InvalidCouponActivity.this, "网络错误请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initView() {
        recycler_view = findViewById(R.id.recycler_view);
        //设置RecyclerView 竖直方向滑动
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(layoutManager);
    }

    /**
     * Click-handler signature; the view is unused and the screen closes.
     */
    public void backThis(View view) {
        finish();
    }
}
