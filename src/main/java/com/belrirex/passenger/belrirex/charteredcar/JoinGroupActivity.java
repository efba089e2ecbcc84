/*
 * Shows a vertical list of group tours for the id passed in the launching intent. onCreate sets up
 * the RecyclerView before loading data, because the network callback later sets an adapter on that
 * view. initData reads the login token from the "Login" preferences and sends it as a header on a
 * GET, with the id as a query parameter. The JSON reply is parsed with Gson, and when its status
 * is 1 the list is handed to JoinGroupListAdapter. Without a token it shows a toast and sends no
 * request.
 */
package com.belrirex.passenger.belrirex.charteredcar;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;
import com.belrirex.passenger.belrirex.bean.JoinGroupListBean;
import com.belrirex.passenger.belrirex.widget.SpacesItemDecoration;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 拼团列表
 */
public class JoinGroupActivity extends BaseActivity {

    /**
     * Found in initView, then given its adapter later from the HTTP success callback.
     */
    private RecyclerView group_rcv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_group);
        transparentScreen();
        initView();
        // The id extra chooses which group list the server returns; it is sent unchanged as the id
        // query parameter.
        String id = getIntent().getStringExtra("id");
        initData(id);
    }

    private void initData(String id) {
        // The empty default means a user who never logged in gets the toast below and no request.
        SharedPreferences preferences = getSharedPreferences("Login", MODE_PRIVATE);
        String token = preferences.getString("token", "");
        //判断token是否存在
        if ("".equals(token) || token == null || token.length() == 0) {
            Toast.makeText(this, "登录异常，请重新登录", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = "https://api.charter.example/charter/team-list";
        RequestParams params = new RequestParams(url);
        params.addHeader("token", token);
        params.addQueryStringParameter("id", id);
        // The call returns at once; the reply arrives later in one of the callbacks below.
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("chartergroup--", result);
                JoinGroupListBean joinGroupListBean = new Gson().fromJson(result, JoinGroupListBean.class);
                // Only status 1 fills the list; any other status leaves the RecyclerView without
                // an adapter, so nothing is shown.
                if (joinGroupListBean.getStatus() == 1) {

                    ArrayList<JoinGroupListBean.DataBean.ListBean> list = joinGroupListBean.getData().getList();
                    // A new adapter is built for each reply, and it copies the list into its own
                    // storage.
                    group_rcv.setAdapter(new JoinGroupListAdapter(JoinGroupActivity.this, list));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged; the user gets no message on this screen.
                Log.i("homeLog-Error", "" + ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void initView() {
        group_rcv = findViewById(R.id.group_rcv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        //调整分组列表item.
        group_rcv.addItemDecoration(new SpacesItemDecoration(30));
        group_rcv.setLayoutManager(linearLayoutManager);
    }

    /**
     * Finishes the activity and returns to the previous screen.
     */
    public void backThis(View view) {
        finish();
    }
}
