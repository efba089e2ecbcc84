/*
 * Lists the user's translation orders. onCreate sets up a vertical RecyclerView with spacing, then
 * GETs the order list with the saved login token. On status 1 it builds a new
 * TranslateHistoryOrderAdapter over the returned list; any other status shows the server message
 * instead.
 */
package com.belrirex.passenger.belrirex.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;
import com.belrirex.passenger.belrirex.bean.TranslateHistoryOderBean;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;

public class TranslateHistoryOrderActivity extends BaseActivity {
    private RecyclerView history_order_rcv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate_history_order);
        transparentScreen();
        initView();
        // The layout manager and decoration are set before the request, so the adapter can be
        // attached whenever the callback arrives.
        initData();
    }

    private void initData() {
        SharedPreferences sharedPreferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
        // A missing token becomes an empty string and is still sent.
        String token = sharedPreferences.getString("token", "");
        RequestParams params = new RequestParams("https://api.passenger-service.example/license");
        params.addHeader("token", token);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                TranslateHistoryOderBean historyOderBean = gson.fromJson(result, TranslateHistoryOderBean.class);
                if(historyOderBean.getStatus() == 1){
                    TranslateHistoryOderBean.DataBean dataBean = historyOderBean.getData();
                    ArrayList<TranslateHistoryOderBean.DataBean.ListBean> listBeans = dataBean.getList();
                    // Each successful load replaces the adapter with a new one built from the
                    // response list.
                    history_order_rcv.setAdapter(new TranslateHistoryOrderAdapter(TranslateHistoryOrderActivity.this, listBeans));
                }else{
                    Toast.makeText(TranslateHistoryOrderActivity.this, historyOderBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                // Failures are only logged, and the list stays empty with no message to the user.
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
        history_order_rcv = findViewById(R.id.history_order_rcv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        // Spacing of 25 pixels, applied through SpacesItemDecoration below.
        history_order_rcv.addItemDecoration(new SpacesItemDecoration(25));
        history_order_rcv.setLayoutManager(layoutManager);
    }

    public void backThis(View view){
        finish();
    }

    /**
     * Adds space on the left, right and bottom of every item, and on the top only for the first
     * item.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        public SpacesItemDecoration(int space) {
            this.space=space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left=space;
            outRect.right=space;
            outRect.bottom=space;
            // With space 25, item 0 gets 25 on all four sides. Later items get top 0, so each gap
            // between rows is the previous row's bottom 25 rather than 50.
            if(parent.getChildPosition(view) == 0){
                outRect.top=space;
            }
        }
    }
}
