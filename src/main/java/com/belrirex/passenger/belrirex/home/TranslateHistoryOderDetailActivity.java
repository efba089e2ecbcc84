/*
 * Screen that shows one translation order. onCreate reads the list row's id and creation time from
 * the intent, binds the views, then fetches the order detail with the saved login token. On
 * success the response fills the views and the orderId, out_trade_no and orderPrice fields, and
 * decides whether the cancel and pay buttons are visible. The cancel button posts orderId to the
 * cancel endpoint, and the pay button opens a PaymentPopup with the same fields, so both rely on
 * the detail request having succeeded first.
 */
package com.belrirex.passenger.belrirex.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belrirex.passenger.belrirex.Customization.PaymentPopup;
import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;
import com.belrirex.passenger.belrirex.bean.TranslateHistoryOrderDetailBean;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TranslateHistoryOderDetailActivity extends BaseActivity implements View.OnClickListener{

    private TextView order_no_tv, address_tv, mail, mobile, status_text, price, create_time_tv;
    private Button cancel, surePay;
    /**
     * id is the list row's id sent to the detail request; orderId is the id returned in the
     * response and used for cancel and pay. It stays 0 until the detail loads.
     */
    private int id, orderId;
    /**
     * token is set in initData and reused by cancel and pay; out_trade_no is only filled from the
     * detail response.
     */
    private String out_trade_no, token, create_time;
    private float orderPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate_history_oder_detail);
        transparentScreen();
        // Defaults to 0 when the extra is absent, and 0 is then sent as the query id.
        id = getIntent().getIntExtra("id", 0);
        create_time = getIntent().getStringExtra("create_time");
        initViews();
        // Must follow initViews, because the async callback writes straight into the view fields.
        initData(id);
    }

    private void initData(int id) {
        SharedPreferences sharedPreferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
        // A missing login token becomes an empty string and is still sent as the header.
        token = sharedPreferences.getString("token", "");
        RequestParams params = new RequestParams("https://api.passenger-service.example/license/detail");
        params.addHeader("token", token);
        params.addQueryStringParameter("id", id+"");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                TranslateHistoryOrderDetailBean orderDetailBean = gson.fromJson(result, TranslateHistoryOrderDetailBean.class);
                // Only status 1 counts as success; any other status shows the server's msg
                // instead.
                if(orderDetailBean.getStatus() == 1){
                    TranslateHistoryOrderDetailBean.DataBean dataBean = orderDetailBean.getData();
                    order_no_tv.setText(dataBean.getOut_trade_no());
                    out_trade_no = dataBean.getOut_trade_no();
                    address_tv.setText(dataBean.getAddress());
                    mail.setText(dataBean.getEmail());
                    mobile.setText(dataBean.getMobile());
                    status_text.setText(dataBean.getStatus_text());
                    // Shows the float price with a yuan sign, for example 12.5 becomes "¥12.5".
                    price.setText("¥"+dataBean.getPrice());
                    orderPrice = dataBean.getPrice();
                    // The creation time comes from the intent, not from the response.
                    create_time_tv.setText(create_time);

                    orderId = dataBean.getId();
                    // show_cancel == 1 shows the cancel button.
                    if(dataBean.getShow_cancel() == 1){
                        cancel.setVisibility(View.VISIBLE);
                    }else{
                        cancel.setVisibility(View.GONE);
                    }
                    // need_pay == 1 shows the pay button; any other value hides it.
                    if(dataBean.getNeed_pay() == 1){
                        surePay.setVisibility(View.VISIBLE);
                    }else{
                        surePay.setVisibility(View.GONE);
                    }
                }else{
                    Toast.makeText(TranslateHistoryOderDetailActivity.this, orderDetailBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors are only logged, so the screen stays unfilled and shows no
                // message.
                Log.i("homeLog-Error", "" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


    }

    /**
     * Both buttons share this activity as their listener, and onClick routes on the view id.
     */
    private void initViews() {
        create_time_tv = findViewById(R.id.create_time_tv);
        order_no_tv = findViewById(R.id.order_no_tv);
        address_tv = findViewById(R.id.address_tv);
        mail = findViewById(R.id.mail);
        mobile = findViewById(R.id.mobile);
        status_text = findViewById(R.id.status_text);
        price = findViewById(R.id.price);
        cancel = findViewById(R.id.cancel_btn);
        surePay = findViewById(R.id.sure_pay_btn);

        cancel.setOnClickListener(this);
        surePay.setOnClickListener(this);
    }

    /**
     * Closes the screen; the View parameter gives it the signature of a click handler.
     */
    public void backThis(View view){
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel_btn:
                cancelTranslateOrder();
                break;
            case R.id.sure_pay_btn:
                showPay();
                break;
            default:
                break;
        }
    }

    /**
     * Sends orderId as a form field with the token header. The reply's msg is shown, but the
     * screen is neither reloaded nor updated afterward.
     */
    private void cancelTranslateOrder() {
        RequestParams params = new RequestParams("https://api.passenger-service.example/license/cancel");
        params.addHeader("token", token);
        params.addBodyParameter("id", String.valueOf(orderId));
        Log.i("payment", params.getBodyParams().toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // getString throws if msg is absent, and the catch below then only prints the
                    // trace.
                    Toast.makeText(TranslateHistoryOderDetailActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport failures show a fixed network-error message asking the user to retry
                // later.
                Toast.makeText(TranslateHistoryOderDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    private void showPay() {
        // orderId is passed as a string, alongside the token, price and trade number from the
        // detail response. The trailing 5 is passed through as given.
        PaymentPopup paymentPopup = new PaymentPopup(token,orderId+"", this, orderPrice,out_trade_no,5);
        paymentPopup.setUp();
        paymentPopup.show();
    }
}
