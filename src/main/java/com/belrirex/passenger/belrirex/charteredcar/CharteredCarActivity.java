/*
 * Lists charter routes for the city given in the "cityId" and "cityName" extras. The token comes
 * from the "Login" preferences. Each load is a GET to the lists endpoint with the city, type, days
 * and keyword, and a successful reply replaces the RecyclerView adapter. The two tabs set type "1"
 * or "2" and reload with no filters. The more button opens MoreFilterActivity, which returns
 * either days (2020) or a keyword (3030); these reload with the current type. A reply status of
 * -90 sends the user to LoginActivity.
 */
package com.belrirex.passenger.belrirex.charteredcar;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belrirex.passenger.belrirex.LoginActivity;
import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CharteredCarActivity extends BaseActivity implements View.OnClickListener {

    private TextView minorityTv,classicTv,moreTv;
    private RecyclerView minorityRcv;
    private TextView cityNameTv;

    /**
     * cityId and cityName come from the starting Intent and are null if the extras are missing.
     * The token defaults to "" when none is stored.
     */
    private String cityId;
    private String cityName;
    private String token;

    // 与首次加载的类型一致
    private String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chartered_car);
        transparentScreen();

        cityId = getIntent().getStringExtra("cityId");
        cityName = getIntent().getStringExtra("cityName");

        SharedPreferences sharedPreferences = getSharedPreferences("Login", Activity.MODE_PRIVATE);
        token = sharedPreferences.getString("token","");

        initView();
        // Runs after initView so that minorityRcv exists when the reply sets the adapter.
        initData("1" , "" , "");

    }

    // 初始化数据
    private void initData(String type , String days , String keyword) {

        // With an empty token only a toast appears, no request is sent and the current list stays.
        if ("".equals(token) || token == null || token.length() == 0) {

            Toast.makeText(this, "登录异常，请重新登录", Toast.LENGTH_SHORT).show();

        } else {
            RequestParams params = new RequestParams("https://api.backend.example/charter/lists");
            params.addHeader("token",token);
            // Unused filters are sent as empty strings. Each shown caller fills at most one of
            // days or keyword, so a days filter followed by a keyword filter drops the days.
            params.addQueryStringParameter("city_id",cityId);
            params.addQueryStringParameter("keyword",keyword);
            params.addQueryStringParameter("type",type);
            params.addQueryStringParameter("days",days);
            Log.i("token--" , cityId +" " +keyword +" " +type +" " +days);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.i("charter--" , result);

                    try {
                        // The reply is parsed twice: here for the -90 check, then by Gson below.
                        // Invalid JSON returns early, so Gson never sees it and the list is
                        // unchanged.
                        JSONObject jsonObject = new JSONObject(result);
                        // Status -90 closes this screen and opens login, and nothing more is read.
                        if (jsonObject.getInt("status")==-90){
                            Toast.makeText(CharteredCarActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            finish();
                            Intent intent = new Intent(CharteredCarActivity.this , LoginActivity.class);
                            startActivity(intent);
                            return;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }

                    Gson gson = new Gson();
                    CharterListsBean charterListsBean = gson.fromJson(result, CharterListsBean.class);
                    // Status 1 with a non-null list swaps in a new adapter, which discards the
                    // rows of the previous query. A null list keeps the old adapter, and any other
                    // status shows the msg.
                    if (charterListsBean.getStatus()==1) {
                        if (charterListsBean.getData().getList()!=null) {
                            // false makes the adapter show the collect checkbox in each row.
                            CharterCarMinorityAdapter minorityAdapter = new CharterCarMinorityAdapter(CharteredCarActivity.this,token,charterListsBean.getData().getList(),false);
                            minorityRcv.setAdapter(minorityAdapter);
                        }
                    } else {
                        Toast.makeText(CharteredCarActivity.this, charterListsBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Network errors are only logged. No toast appears and the previous list
                    // stays.
                    Log.i("homeLog-Error" , "" + ex.getMessage());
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

    // 初始化控件
    private void initView() {

        minorityTv = (TextView) findViewById(R.id.minority_tv);
        classicTv = (TextView) findViewById(R.id.classic_tv);
        moreTv = (TextView) findViewById(R.id.more_tv);
        minorityRcv = (RecyclerView) findViewById(R.id.minority_rv);
        cityNameTv = (TextView) findViewById(R.id.city_name);

        cityNameTv.setText(cityName);

        minorityTv.setOnClickListener(this);
        classicTv.setOnClickListener(this);
        moreTv.setOnClickListener(this);

        // A vertical, non-reversed layout makes the routes a simple scrolling column.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this ,
                LinearLayoutManager.VERTICAL,false);

        minorityRcv.setLayoutManager(layoutManager);
    }

    // 返回
    public void backThis(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.minority_tv:

                // The selected tab gets white text on the tab background, and the other tab gets
                // the unselected colour with no background.
                minorityTv.setTextColor(getResources().getColor(R.color.white));
                minorityTv.setBackground(getResources().getDrawable(R.drawable.charter_car_tab_bg));
                classicTv.setTextColor(getResources().getColor(R.color.charterUnSelected));
                classicTv.setBackground(null);

                // Stored so a later filter result reloads within this tab.
                type = "1";
                // Switching tabs clears any days or keyword filter, and its label with it.
                moreTv.setText("更多筛选");
                initData("1" , "" , "");

                break;

            case R.id.classic_tv:
                classicTv.setTextColor(getResources().getColor(R.color.white));
                classicTv.setBackground(getResources().getDrawable(R.drawable.charter_car_tab_bg));
                minorityTv.setTextColor(getResources().getColor(R.color.charterUnSelected));
                minorityTv.setBackground(null);

                type = "2";
                moreTv.setText("更多筛选");
                initData("2" , "" , "");

                break;

            case R.id.more_tv:
                // The filter screen gets the cityId. Its answer comes back in onActivityResult
                // under request code 1010.
                Intent intent = new Intent(CharteredCarActivity.this , MoreFilterActivity.class);
                intent.putExtra("cityId" , cityId);
                startActivityForResult(intent , 1010);
                break;


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result codes other than 2020 and 3030, such as a plain back press, change nothing. The
        // returned text replaces the more label, so picking days "3" shows "3" and queries days=3
        // with an empty keyword.
        if (requestCode == 1010) {
            if (resultCode == 2020) {
                String days = data.getStringExtra("days");
                moreTv.setText(days);
                initData(type , days , "");
            } else if (resultCode == 3030) {
                String keyword = data.getStringExtra("keyword");
                moreTv.setText(keyword);
                initData(type , "" , keyword);
            }
        }

    }
}
