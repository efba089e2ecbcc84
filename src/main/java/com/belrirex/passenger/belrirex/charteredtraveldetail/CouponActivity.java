/*
 * Shows the user's usable coupons and lets them redeem a new one by code. onCreate reads the login
 * token from the "Login" preferences, sets up the vertical list and click listeners, then fetches
 * the coupon list; both network calls send that token as a header and parse the JSON reply with
 * Gson. A status of 1 puts the returned list into a fresh CouponAdapter, any other status shows
 * the server's message, and a network failure shows a retry hint. The invalid-coupon link opens
 * InvalidCouponActivity.
 */
package com.belrirex.passenger.belrirex.charteredtraveldetail;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;
import com.belrirex.passenger.belrirex.bean.CouponBean;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 包车旅游优惠券界面
 */
public class CouponActivity extends BaseActivity implements View.OnClickListener {

    private EditText coupon_et;//输入优惠券密码
    private Button exchange_coupon_btn;//点击兑换优惠券
    private RecyclerView recycler_view;
    private TextView invalid_coupon;//失效优惠券
    /**
     * Login token read once in onCreate; it is "" when no token has been saved, and it is still
     * sent as-is in that case.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        //SharedPreferences保存用户信息登录Token
        SharedPreferences sharedPreferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        transparentScreen();
        // initView runs before initData so the list already has its layout manager when the
        // response sets an adapter.
        initView();
        initData("");

    }

    /**
     * Fetches the usable coupons; type goes out as a query parameter, and onCreate passes "" for
     * it. Each successful call puts a new adapter on the list rather than updating the old one.
     */
    private void initData(String type) {
        RequestParams requestParams = new RequestParams("https://api.travel-booking.example/coupon/useable");
        requestParams.addHeader("token", token);
        requestParams.addQueryStringParameter("type", type);
        x.http().get(requestParams, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                CouponBean couponBean = new Gson().fromJson(s, CouponBean.class);
                // Only status 1 counts as success; any other value falls through to a toast with
                // getMsg().
                if (couponBean.getStatus() == 1) {
                    CouponAdapter couponAdapter = new CouponAdapter(CouponActivity.this, couponBean.getData().getList());
                    recycler_view.setAdapter(couponAdapter);
                } else {
                    Toast.makeText(CouponActivity.this, couponBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Toast.makeText(CouponActivity.this, "网络故障请重试", Toast.LENGTH_SHORT).show();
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
        coupon_et = findViewById(R.id.coupon_et);
        exchange_coupon_btn = findViewById(R.id.exchange_coupon_btn);
        recycler_view = findViewById(R.id.recycler_view);
        invalid_coupon = findViewById(R.id.invalid_coupon);
        //设置RecyclerView 竖直方向滑动
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(layoutManager);
        exchange_coupon_btn.setOnClickListener(this);
        invalid_coupon.setOnClickListener(this);
    }

    /**
     * Matches the click-handler signature; it ignores the view and closes this screen.
     */
    public void backThis(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.exchange_coupon_btn://点击兑换优惠券
                // Empty input is caught here, so no request is sent; text made only of spaces is
                // not "" and is sent.
                if (coupon_et.getText().toString().equals("")) {
                    Toast.makeText(CouponActivity.this, "请输入优惠券兑换密码", Toast.LENGTH_SHORT).show();
                } else {
                    RequestParams requestParams = new RequestParams("https://api.travel-booking.example/coupon/exchange");
                    requestParams.addHeader("token", token);
                    // The code goes in the POST body, while the token stays in the header as in
                    // the list request.
                    requestParams.addBodyParameter("code", coupon_et.getText().toString());
                    x.http().post(requestParams, new org.xutils.common.Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            ExchangeCouponBean exchangeCouponBean = new Gson().fromJson(s, ExchangeCouponBean.class);
                            // The server's message is shown whatever the exchange result; the
                            // coupon list on screen is not reloaded here.
                            Toast.makeText(CouponActivity.this, exchangeCouponBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Throwable throwable, boolean b) {
                            Toast.makeText(CouponActivity.this, "网络故障请重试", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException e) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                }
                break;
            case R.id.invalid_coupon://失效优惠券点击
                Intent intent = new Intent(this, InvalidCouponActivity.class);
                startActivity(intent);
                break;
        }
    }
}
