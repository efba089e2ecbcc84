/*
 * Shows one reserved-car order. onCreate binds seven TextViews, then initData fetches the order by
 * the id extra, sending the stored token as a header, and the success callback fills the views
 * from the parsed reply. A reply status of 1 means success; any other status shows the server's
 * msg as a toast. Network errors are only logged, so the screen keeps its layout defaults.
 */
package com.belrirex.passenger.belrirex.trip;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 预约用车订单详情
 */
public class ReserveCarOrderDetailActivity extends BaseActivity {
    private TextView order_status_tv, use_time_tv, departure_tv, destination_tv, price_tv, out_trade_no_tv, driver_mobile_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_car_order_detail);
        transparentScreen();
        order_status_tv = (TextView) findViewById(R.id.order_status_tv);
        use_time_tv = (TextView) findViewById(R.id.use_time_tv);
        departure_tv = (TextView) findViewById(R.id.departure_tv);
        destination_tv = (TextView) findViewById(R.id.destination_tv);
        price_tv = (TextView) findViewById(R.id.price_tv);
        out_trade_no_tv = (TextView) findViewById(R.id.out_trade_no_tv);
        driver_mobile_tv = (TextView) findViewById(R.id.driver_mobile_tv);
        // The views must be bound before the request starts, because the callback writes to them;
        // a missing id extra sends 0.
        initData(getIntent().getIntExtra("id", 0));
    }

    public void backThis(View view) {
        finish();
    }

    private void initData(int id) {
        RequestParams params = new RequestParams("https://api.rideorder.example/appoint-car/detail");
        params.addHeader("token", getToken());
        params.addQueryStringParameter("id", String.valueOf(id));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Gson maps JSON keys onto ReserveCarOrderDetailBean's field names, so keys such
                // as status_text, use_time and out_trade_no must match the reply exactly.
                ReserveCarOrderDetailBean bean = new Gson().fromJson(result, ReserveCarOrderDetailBean.class);
                if (bean.getStatus() == 1) {
                    ReserveCarOrderDetailBean.DataBean.InfoBean info = bean.getData().getInfo();
                    order_status_tv.setText(info.getStatus_text());
                    use_time_tv.setText(info.getUse_time() + "出发");
                    // Only the first entry of each address list is shown.
                    departure_tv.setText(info.getDeparture().get(0));
                    destination_tv.setText(info.getDestination().get(0));
                    // Price is text, so the yuan sign is put before it as given; for example,
                    // 35.00 shows as ¥35.00.
                    price_tv.setText("¥" + info.getPrice());
                    out_trade_no_tv.setText("订单号：" + info.getOut_trade_no());
                    driver_mobile_tv.setText(info.getMobile());
                } else {
                    Toast.makeText(ReserveCarOrderDetailActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // String.valueOf turns a null exception message into the text null before logging.
                Log.i("homeLog-Error", String.valueOf(ex.getMessage()));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
