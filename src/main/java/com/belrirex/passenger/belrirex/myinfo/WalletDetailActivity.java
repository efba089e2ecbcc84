/*
 * Fetches the user's account log and shows it as a vertical list. onCreate reads the saved login
 * token, initView binds the spinner and the RecyclerView, and initData sends a GET request with
 * the token header. On status 1, the returned list is handed to a new WalletDetailListAdapter;
 * otherwise the server's message is shown as a toast. The spinner stops in onFinished, or at once
 * when there is no token.
 */
package com.belrirex.passenger.belrirex.myinfo;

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
import com.victor.loading.rotate.RotateLoading;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WalletDetailActivity extends BaseActivity {

    /**
     * Read once in onCreate, before initData checks it; an empty string means no stored login.
     */
    private String token;
    private RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_detail);
        transparentScreen();
        SharedPreferences sp = getSharedPreferences("Login", MODE_PRIVATE);
        token = sp.getString("token","");
        initView();
        initData();
    }

    private void initData() {
        // Like the wallet screen, the empty-token branch stops the spinner itself.
        rotateLoading.start();
        if (!"".equals(token)&&token!=null&&token.length()!=0){
            // The token is the only input; the request carries no paging or filter parameters.
            RequestParams params = new RequestParams("https://api.carhail.example/user/account-log");
            params.addHeader("token", token);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.i("walletdetail", result);
                    // The body is mapped with Gson straight into WalletDetailList, without the
                    // org.json status pre-read used on the wallet screen.
                    WalletDetailList walletDetailList = new Gson().fromJson(result, WalletDetailList.class);
                    if (walletDetailList.getStatus()==1){
                        // The adapter copies getList() into its own list, so this screen keeps no
                        // reference it could update later.
                        WalletDetailListAdapter adapter = new WalletDetailListAdapter(WalletDetailActivity.this,
                                walletDetailList.getData().getList());
                        // The layout manager and adapter are set only on success; after a failed
                        // load the RecyclerView has neither and shows nothing.
                        recyclerView.setLayoutManager(new LinearLayoutManager(WalletDetailActivity.this));
                        recyclerView.setAdapter(adapter);
                    }else{
                        // A non-1 status shows the server's msg text, which comes from the same
                        // Gson-mapped object.
                        Toast.makeText(WalletDetailActivity.this,walletDetailList.getMsg(),
                                Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(WalletDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // The spinner stops after success, error or cancel alike.
                    rotateLoading.stop();
                }
            });
        }else {
            rotateLoading.stop();
            Toast.makeText(WalletDetailActivity.this,
                    "登录异常，请重新登录",Toast.LENGTH_SHORT).show();
        }
    }

    private void initView() {
        // rotateLoading must be assigned here before initData calls start on it.
        rotateLoading = (RotateLoading) findViewById(R.id.rotateloading);
        recyclerView = (RecyclerView) findViewById(R.id.detail_rcv);
    }

    public void backThis(View view) {
        finish();
    }
}
