/*
 * Shows a filter screen with two tabs, trip days and attractions, that share one RecyclerView.
 * onCreate reads the login token and the cityId extra, builds the views, then requests the filter
 * lists for that city. On success the keyword list is shown first, and both lists are kept in
 * fields. Tapping a tab recolours the two labels and swaps in a new adapter over the stored list.
 * Choosing an item in either adapter sets a result on this activity and finishes it.
 */
package com.belrirex.passenger.belrirex.charteredcar;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 更多筛选
 */
public class MoreFilterActivity extends BaseActivity implements View.OnClickListener {

    private TextView cancelTv;
    private TextView tripDaysTv;
    private TextView attractionTv;
    /**
     * Read once in onCreate; initData checks it before sending any request.
     */
    private String token;
    /**
     * Shared by both tabs; onClick replaces its adapter on every tab tap.
     */
    private RecyclerView recyclerView;
    //景点集合
    private ArrayList<BeanDataKeywordInfo> keyword;
    //城市ID
    private String cityId;
    //游玩天数集合
    private ArrayList<BeanDataDaysInfo> days;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_filter);
        transparentScreen();
        SharedPreferences preferences = getSharedPreferences("Login", MODE_PRIVATE);
        token = preferences.getString("token", "");
        // getStringExtra gives null when the extra is absent, and that value is passed unchanged
        // as city_id.
        cityId = getIntent().getStringExtra("cityId");
        // Views must exist before initData, because its callback sets an adapter on recyclerView.
        initView();
        initData();

    }

    private void initView() {
        cancelTv = findViewById(R.id.cancel_tv);
        tripDaysTv = findViewById(R.id.trip_days_tv);
        attractionTv = findViewById(R.id.attractions_tv);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cancelTv.setOnClickListener(this);
        tripDaysTv.setOnClickListener(this);
        attractionTv.setOnClickListener(this);
    }

    /**
     * 通过网络获取数据
     */
    private void initData() {
        //判断token是否存在
        if ("".equals(token) || token == null || token.length() == 0) {
            Toast.makeText(this, "登录异常，请重新登录", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = "https://api.charter.example/charter/lists";
        RequestParams params = new RequestParams(url);
        params.addHeader("token", token);
        params.addQueryStringParameter("city_id", cityId);
        // keyword and days are always sent empty and type is always 1, so every load sends the
        // same query for a given city.
        params.addQueryStringParameter("keyword", "");
        params.addQueryStringParameter("type", "1");
        params.addQueryStringParameter("days", "");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("charter--", result);
                CharterListsBean charterListsBean = new Gson().fromJson(result, CharterListsBean.class);
                if (charterListsBean.getStatus() == 1) {
                    //初始化景点
                    keyword = charterListsBean.getData().getKeyword();
                    // A null keyword list shows a toast and leaves no adapter; the attractions tab
                    // still works later because the adapter treats null as empty.
                    if (keyword != null) {
                        recyclerView.setAdapter(new MoreFilterKeywordListAdapter(MoreFilterActivity.this, keyword));
                    } else {
                        Toast.makeText(MoreFilterActivity.this, "暂无景点数据，请稍后再试", Toast.LENGTH_SHORT).show();
                    }

                    //初始化天数
                    days = charterListsBean.getData().getDays();
                    // The days list is only stored here, and it is shown when the trip-days tab is
                    // tapped; if it is null, that tab shows an empty list.
                    if (days == null) {
                        Toast.makeText(MoreFilterActivity.this, "暂无游玩天数数据，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // For any status other than 1, the server's msg text is shown as the toast.
                    Toast.makeText(MoreFilterActivity.this, charterListsBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("homeLog-Error", "" + ex.getMessage());
                // The lists keep their earlier values, which are null if no load has succeeded
                // yet.
                Toast.makeText(MoreFilterActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Until a load succeeds, days and keyword are null. Both adapters treat null as an empty
        // list, so tapping a tab early shows an empty list instead of failing.
        switch (v.getId()) {
            case R.id.trip_days_tv:
                // The selected tab gets checkboxSelect and the other gets checkboxUnSelect; the
                // attractions case mirrors this.
                tripDaysTv.setTextColor(getResources().getColor(R.color.checkboxSelect));
                attractionTv.setTextColor(getResources().getColor(R.color.checkboxUnSelect));
                recyclerView.setAdapter(new MoreFilterDaysListAdapter(this, days));
                break;
            case R.id.attractions_tv:
                tripDaysTv.setTextColor(getResources().getColor(R.color.checkboxUnSelect));
                attractionTv.setTextColor(getResources().getColor(R.color.checkboxSelect));
                recyclerView.setAdapter(new MoreFilterKeywordListAdapter(this, keyword));
                break;
            case R.id.cancel_tv:
                finish();
                break;
            default:
                break;
        }
    }


}
