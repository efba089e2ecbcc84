/*
 * Lists country calling codes fetched over HTTP and returns the tapped one to the caller. onCreate
 * wires the tap handler first, then sends the request. onSuccess parses each entry into a
 * CountryCode, fills codes, and only then sets the adapter, so a tap can only reach positions that
 * exist in codes.
 */
package com.belrirex.passenger.belrirex.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.arrivelocation.CountryCode;
import com.belrirex.passenger.belrirex.arrivelocation.PopupAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Country calling codes from system/country; a tap returns the code (e.g. "+86") as "code".
 */
public class PhoneCodeListActivity extends BaseActivity {

    private ListView code_lv;
    /**
     * Shared by the row labels and the tap handler: row i of the list view is entry i here.
     */
    private ArrayList<CountryCode> codes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_code_list);
        transparentScreen();
        code_lv = findViewById(R.id.code_lv);
        code_lv.setOnItemClickListener((parent, view, position, id) -> {
            // Only the code goes back, not the label. For {"name":"China","val":"+86"} the row
            // shows "China  +86" and the result carries "+86".
            setResult(RESULT_OK, new Intent().putExtra("code", codes.get(position).getCountryCode()));
            finish();
        });
        x.http().get(new RequestParams("https://api.passenger-app.example/system/country"), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Any status other than 1 shows the server's msg and leaves the list empty.
                    if (object.getInt("status") != 1) {
                        Toast.makeText(PhoneCodeListActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JSONArray data = object.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject country = data.getJSONObject(i);
                        codes.add(new CountryCode(country.getString("val"), country.getString("name") + "  " + country.getString("val")));
                    }
                    code_lv.setAdapter(new PopupAdapter(PhoneCodeListActivity.this, codes, 1));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network failures are ignored here, and the screen simply stays empty.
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

    public void backThis(View view) {
        finish();
    }
}
