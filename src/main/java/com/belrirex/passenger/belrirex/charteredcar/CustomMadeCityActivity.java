/*
 * Builds a checklist of cities fetched over HTTP and returns the ticked names to the caller.
 * onCreate requests the list with the stored token in a header, and onSuccess parses the reply
 * with Gson and adds one CheckBox per city to city_llt. confirmCity later reads the boxes back
 * from that same container, so the container is the only state the two steps share.
 */
package com.belrirex.passenger.belrirex.charteredcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Destination cities for a custom trip (system/city), one box each; confirm returns the ticked
 * names as ArrayList "citys".
 */
public class CustomMadeCityActivity extends BaseActivity {

    private LinearLayout city_llt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_made_city);
        transparentScreen();
        city_llt = findViewById(R.id.city_llt);
        RequestParams params = new RequestParams("https://api.charter.example/system/city");
        // getToken gives "" when no token is stored, and the header is still sent with that value.
        params.addHeader("token", getToken());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("status") != 1) {
                        Toast.makeText(CustomMadeCityActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // data.list is taken as JSON text and parsed by Gson into BeanDataCityInfo,
                    // which keeps only name. A missing data or list key throws JSONException,
                    // which is caught below.
                    ArrayList<BeanDataCityInfo> list = new Gson().fromJson(object.getJSONObject("data").getString("list"),
                            new TypeToken<ArrayList<BeanDataCityInfo>>() {
                            }.getType());
                    for (BeanDataCityInfo city : list) {
                        CheckBox box = new CheckBox(CustomMadeCityActivity.this);
                        box.setText(city.getName());
                        // Boxes are added in reply order, so the result built in confirmCity keeps
                        // that order too. Duplicate names give two boxes.
                        city_llt.addView(box);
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

    public void confirmCity(View view) {
        ArrayList<String> citys = new ArrayList<>();
        for (int i = 0; i < city_llt.getChildCount(); i++) {
            // The cast requires city_llt to hold only these CheckBoxes. Any other child view in
            // that container would break this loop.
            CheckBox box = (CheckBox) city_llt.getChildAt(i);
            if (box.isChecked()) {
                citys.add(box.getText().toString());
            }
        }
        // An empty selection, or a confirm before the list arrives, still returns RESULT_OK with
        // an empty list. Ticking the second of "Lyon" and "Nice" returns ["Nice"].
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("citys", citys));
        finish();
    }

    public void backThis(View view) {
        finish();
    }
}
