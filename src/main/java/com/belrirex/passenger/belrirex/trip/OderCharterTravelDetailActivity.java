/*
 * Loads one charter order from the travel service and fills a detail screen with it. On creation,
 * the views are bound first, then the login token and the order id from the launching intent are
 * sent as a GET request. The success callback parses the JSON with Gson and writes the order
 * fields, the share-button visibility and the first schedule day into the bound views. It also
 * stores the order id, which the click handler later passes to the share screen.
 */
package com.belrirex.passenger.belrirex.trip;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;
import com.belrirex.passenger.belrirex.bean.OrderCharterTravelDetailBean;
import com.belrirex.passenger.belrirex.share.TripFinishShareActivity;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The view fields are assigned once in initViews and written from the network callback. orderId is
 * the one piece of state shared between the response handler and the click handler.
 */
public class OderCharterTravelDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView order_status_tv;
    private int orderId;
    private TextView price_tv;
    private TextView charter_travel_type_tv;
    private TextView title_descript;
    private TextView boarding_time;
    private TextView boarding_place;
    private TextView passenger_baggage;
    private TextView charter_order_day_time_tv;
    private TextView charter_order_day_address_tv;
    private TextView charter_order_day_youwan_tv;
    private TextView charter_order_day_fanhui_tv;
    private TextView out_trade_no;
    private TextView create_time;
    private TextView fee_include;
    private ImageView share_btn_iv;
    private TextView fee_no_include;
    private ImageView coupon_share_iv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oder_charter_travel_detail);
        transparentScreen();
        // Views must be bound before initData runs, because the response callback writes straight
        // into these fields and would hit null references otherwise.
        initViews();
        // The token is read from the private "Login" preferences and defaults to an empty string
        // when absent, which initData treats as not logged in.
        SharedPreferences shared = getSharedPreferences("Login", MODE_PRIVATE);
        String token = shared.getString("token", "");
        Intent intent = getIntent();
        // If the intent carries no "id" extra, order 1 is requested.
        int orderNumber = intent.getIntExtra("id", 1);
        initData(token, String.valueOf(orderNumber));
    }

    private void initViews() {
        order_status_tv = (TextView) findViewById(R.id.order_status_tv);
        price_tv = (TextView) findViewById(R.id.price_tv);
        charter_travel_type_tv = (TextView) findViewById(R.id.charter_travel_type_tv);
        title_descript = (TextView) findViewById(R.id.title_descript);
        boarding_time = (TextView) findViewById(R.id.boarding_time);
        boarding_place = (TextView) findViewById(R.id.boarding_place);
        passenger_baggage = (TextView) findViewById(R.id.passenger_baggage);
        out_trade_no = (TextView) findViewById(R.id.out_trade_no);
        create_time = (TextView) findViewById(R.id.create_time);
        fee_include = (TextView) findViewById(R.id.fee_include);
        share_btn_iv = (ImageView) findViewById(R.id.share_btn_iv);
        coupon_share_iv = (ImageView) findViewById(R.id.coupon_share_iv);
        fee_no_include = (TextView) findViewById(R.id.fee_no_include);
        charter_order_day_fanhui_tv = (TextView) findViewById(R.id.charter_order_day_fanhui_tv);
        charter_order_day_address_tv = (TextView) findViewById(R.id.charter_order_day_address_tv);
        charter_order_day_time_tv = (TextView) findViewById(R.id.charter_order_day_time_tv);
        charter_order_day_youwan_tv = (TextView) findViewById(R.id.charter_order_day_youwan_tv);
        share_btn_iv.setOnClickListener(this);
        coupon_share_iv.setOnClickListener(this);
    }

    public void backThis(View view) {
        this.finish();
    }

    private void initData(String token, String id) {
        // A missing or empty token shows a toast asking the user to log in again, and no request
        // is sent.
        if ("".equals(token) || token == null || token.length() == 0) {
            Toast.makeText(this, "登录异常，请重新登录", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams("https://api.travel-service.example/charter/my-detail");
        params.addHeader("token", token);
        params.addQueryStringParameter("id", id);
        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("result", result);
                Gson gson = new Gson();
                OrderCharterTravelDetailBean bean = gson.fromJson(result, OrderCharterTravelDetailBean.class);
                // A status of 1 marks success. Any other status shows the server's message as a
                // toast and leaves the views unchanged.
                if (bean.getStatus() == 1) {
                    //成功
                    OrderCharterTravelDetailBean.DataBean.InfoBean info = bean.getData().getInfo();
                    // orderId keeps its default of 0 until a successful response sets it, so a
                    // share click before that sends "0".
                    orderId = info.getId();
                    order_status_tv.setText(info.getStatus_text());
                    price_tv.setText(" ¥" + info.getPrice());
                    // When the car type is empty, a fixed comfort five-seat label is shown
                    // instead.
                    if (StringUtil.isEmpty(info.getCar_type())) {
                        charter_travel_type_tv.setText("舒适5座");
                    } else {
                        charter_travel_type_tv.setText(info.getCar_type());
                    }
                    // Both share images are visible only when show_share_coupon equals 1; any
                    // other value hides them and removes them from the layout.
                    if (info.getShow_share_coupon() == 1) {
                        share_btn_iv.setVisibility(View.VISIBLE);
                        coupon_share_iv.setVisibility(View.VISIBLE);
                    } else {
                        share_btn_iv.setVisibility(View.GONE);
                        coupon_share_iv.setVisibility(View.GONE);
                    }
                    title_descript.setText(info.getTitle() + "----" + info.getDescript());
                    boarding_time.setText(info.getBoarding_time() + " 出发");
                    boarding_place.setText(info.getBoarding_place());
                    // The companion count is the parenthesised sum of children and adults,
                    // followed by the baggage text.
                    passenger_baggage.setText("同行" + (info.getChildren() + info.getAdults()) + "人，" + info.getPassenger_baggage());
                    out_trade_no.setText("订单号：" + info.getOut_trade_no());
                    create_time.setText(info.getCreate_time());
                    fee_include.setText(info.getFee_include());
                    fee_no_include.setText(info.getFee_no_include());
                    List<OrderCharterTravelDetailBean.DataBean.ScheduleBeanX> scheduleDays = bean.getData().getSchedule();
                    // Only the first schedule day is shown. If there is no schedule, or the first
                    // day has no entries, the method returns early, leaving the day views as the
                    // layout defines them while the fields above are already filled.
                    if (scheduleDays == null || scheduleDays.size() == 0) return;
                    OrderCharterTravelDetailBean.DataBean.ScheduleBeanX scheduleBeanX = scheduleDays.get(0);
                    List<OrderCharterTravelDetailBean.DataBean.ScheduleBeanX.ScheduleBean> scheduleBeanList;
                    scheduleBeanList = scheduleBeanX.getSchedule();
                    if (scheduleBeanList == null || scheduleBeanList.size() == 0) return;
                    String about = "";
                    // The entry descriptions are joined with no separator; for example, "Museum"
                    // and "Lake" become "MuseumLake".
                    for (int i = 0; i < scheduleBeanList.size(); i++) {
                        about += scheduleBeanList.get(i).getDescripte();
                    }
                    charter_order_day_address_tv.setText(scheduleBeanX.getName());
                    // The return view gets the same day name as the address view.
                    charter_order_day_fanhui_tv.setText(scheduleBeanX.getName());
                    // The departure time comes from the first entry of the day only.
                    charter_order_day_time_tv.setText(scheduleBeanList.get(0).getStart_time() + "出发");
                    charter_order_day_youwan_tv.setText(about);
                } else {
                    Toast.makeText(OderCharterTravelDetailActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // String.valueOf turns a null exception message into the text "null". Apart from
                // this log line, failures give the user no feedback.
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


    @Override
    public void onClick(View v) {
        // Both share images lead to the same branch.
        switch (v.getId()) {
            case R.id.coupon_share_iv:
            case R.id.share_btn_iv:
                Intent intent = new Intent(this, TripFinishShareActivity.class);
                // The share screen receives the order id as a string under "orderNumber", together
                // with the fixed type "4".
                intent.putExtra("orderNumber", String.valueOf(orderId));
                intent.putExtra("type", "4");
                startActivity(intent);
                break;
        }
    }
}
