/*
 * Shows the trip request passed in by the first custom-trip page and posts it when asked. onCreate
 * builds one summary text from the intent extras date, adultCount, childCount, selectCitys and
 * budget. submitCustom reads the same extras again and sends them with the user's token. A reply
 * with status 1 finishes CharterCarCustomMadeActivity through its static
 * charterCarCustomMadeActivity field and then this page, so that field must have been set first.
 */
package com.belrirex.passenger.belrirex.charteredcar;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Second custom-trip page: shows the request and submits it (charter/private-custom); on success
 * both custom-trip pages close.
 */
public class CustomMadeTwoActivity extends BaseActivity {

    /**
     * The summary has four lines: the date; 成人 (adults) n，儿童 (children) m; the cities; and 预算
     * (budget) with the budget text. With adultCount 2 and childCount 1 the second line reads
     * 成人2，儿童1. A missing int extra shows 0, and a missing string extra shows null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_made_two);
        transparentScreen();
        ((TextView) findViewById(R.id.custom_summary_tv)).setText(getIntent().getStringExtra("date")
                + "\n成人" + getIntent().getIntExtra("adultCount", 0) + "，儿童" + getIntent().getIntExtra("childCount", 0)
                + "\n" + getIntent().getStringExtra("selectCitys") + "\n预算" + getIntent().getStringExtra("budget"));
    }

    public void submitCustom(View view) {
        // Every body value is re-read from the intent, so the request matches the summary shown in
        // onCreate. The View argument is not read.
        RequestParams params = new RequestParams("https://api.charter.example/charter/private-custom");
        params.addHeader("token", getToken());
        params.addBodyParameter("date", getIntent().getStringExtra("date"));
        // The counts are sent as decimal strings through + "", and an absent extra sends "0".
        params.addBodyParameter("adults", getIntent().getIntExtra("adultCount", 0) + "");
        params.addBodyParameter("children", getIntent().getIntExtra("childCount", 0) + "");
        params.addBodyParameter("citys", getIntent().getStringExtra("selectCitys"));
        params.addBodyParameter("budget", getIntent().getStringExtra("budget"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // The server's msg is shown for every parsed reply, success or not. A reply
                    // without msg or status throws JSONException, which is only printed.
                    Toast.makeText(CustomMadeTwoActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    if (object.getInt("status") == 1) {
                        // This needs the first page's static handle to be set, and it closes that
                        // page before this one.
                        CharterCarCustomMadeActivity.charterCarCustomMadeActivity.finish();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
     * Closes only this page and leaves the first custom-trip page as it is.
     */
    public void backThis(View view) {
        finish();
    }
}
