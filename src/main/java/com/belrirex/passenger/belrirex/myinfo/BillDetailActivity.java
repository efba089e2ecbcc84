/*
 * Shows one account log entry: its amount, trade number, type, time, and the balance after it.
 * onCreate binds the five labels in initView, reads the entry id from the intent extra "id", and
 * passes it to initData. initData requests the detail with the saved token as a header and the id
 * as a query parameter. A status 1 reply fills the labels, with money values prefixed by ¥; any
 * other status shows the server message, and request errors are only logged.
 */
package com.belrirex.passenger.belrirex.myinfo;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;
import com.belrirex.passenger.belrirex.bean.BillDetailBean;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BillDetailActivity extends BaseActivity {
    private TextView bill_detail_balance, bill_detail_time, bill_detail_type, bill_detail_order, bill_detail_tv;
    /**
     * The entry id from the launching intent; it is 0 when the extra is absent.
     */
    private int id;

    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        transparentScreen();
        // initView must run before the request, because the callback writes straight into the
        // bound labels.
        initView();

        id = getIntent().getIntExtra("id", 0);

        initData(id);
    }

    private void initData(int id) {
        // The token is read here, each time initData is called, rather than once in onCreate.
        token = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", "");

        RequestParams params = new RequestParams("https://api.rideapp.example/user/account-log-detail");
        params.addHeader("token", token);
        // For example, id 57 is sent as the query value "57".
        params.addQueryStringParameter("id", String.valueOf(id));

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("homeLog", result);

                BillDetailBean billDetailBean = new Gson().fromJson(result, BillDetailBean.class);

                if (billDetailBean.getStatus() == 1) {
                    // Whatever getMoney and getBalance return is appended after ¥; for example,
                    // 12.5 renders as ¥12.5.
                    bill_detail_tv.setText("¥" + billDetailBean.getData().getMoney());
                    bill_detail_order.setText(billDetailBean.getData().getOut_trade_no());
                    bill_detail_type.setText(billDetailBean.getData().getRelate_type());
                    bill_detail_time.setText(billDetailBean.getData().getCreate_time());
                    bill_detail_balance.setText("¥" + billDetailBean.getData().getBalance());
                } else {
                    Toast.makeText(BillDetailActivity.this, billDetailBean.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure only a log line is written, and the labels keep their layout
                // defaults.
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

    private void initView() {
        bill_detail_balance = findViewById(R.id.bill_detail_balance);
        bill_detail_time = findViewById(R.id.bill_detail_time);
        bill_detail_type = findViewById(R.id.bill_detail_type);
        bill_detail_order = findViewById(R.id.bill_detail_order);
        bill_detail_tv = findViewById(R.id.bill_detail_tv);
    }

    public void backThis(View view) {
        finish();
    }
}
