/*
 * Shows the signed-in user's wallet summary and opens the wallet sub-screens. onCreate sets the
 * layout, then initView binds the views and click targets before initData reads the saved login
 * token. If a token exists, initData sends it in a GET request for the wallet summary and fills
 * five text views from the reply. Failures show toasts. The spinner is stopped either by the
 * request's onFinished or, when there is no token, by initData itself. onClick maps the detail
 * text and three rows to their own activities.
 */
package com.belrirex.passenger.belrirex.myinfo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;
import com.victor.loading.rotate.RotateLoading;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyInfoWalletActivity extends BaseActivity implements View.OnClickListener {


    private TextView detailTv;
    private TextView freezeTv,accountTv,rechargeTv,withdrawTv,incomeTv;
    /**
     * Read from the "Login" preferences in initData; it is the empty string when no login has been
     * stored.
     */
    private String token;
    private RelativeLayout bindWDRlt,withdrawRlt,rechargeRlt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info_wallet);
        transparentScreen();
        // initView must run first: initData starts rotateLoading, which initView assigns, and the
        // callback writes into the text views that initView looks up.
        initView();
        initData();
    }

    /**
     * Starts the spinner before checking the token; onFinished stops it after a request, and the
     * empty-token branch stops it itself.
     */
    private void initData() {
        rotateLoading.start();
        SharedPreferences sp = getSharedPreferences("Login", MODE_PRIVATE);
        token = sp.getString("token", "");
        // getString returns the "" default when no token is stored, so a user who never logged in
        // takes the else branch and no request is sent.
        if (!"".equals(token)&&token!=null&&token.length()!=0){
            RequestParams params = new RequestParams("https://api.carhail.example/user/my-wallet");
            // The token travels as a request header named "token", not as a query or body
            // parameter.
            params.addHeader("token",token);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // status is read with org.json before any mapping; a missing or
                        // non-integer status throws JSONException, which is caught below and
                        // leaves every view unchanged.
                        int status = object.getInt("status");
                        if (status==1){
                            // The whole body is mapped with Gson only on this status-1 path;
                            // getData() supplies the five amounts below.
                            MyInfoWalletData walletData = new Gson().fromJson(result, MyInfoWalletData.class);
                            if (walletData==null){
                                Toast.makeText(MyInfoWalletActivity.this,
                                        "网络异常，请稍后重试",Toast.LENGTH_SHORT).show();
                            }else if (walletData.getStatus()==1){
                                // Only the freeze amount is wrapped in surrounding text; the other
                                // four are shown as bare values.
                                freezeTv.setText("即将到账"+walletData.getData().getFreeze()+"元");
                                // The "" prefix makes a null value show as "null" rather than blank.
                                accountTv.setText(""+walletData.getData().getAccount_money());
                                rechargeTv.setText(""+walletData.getData().getRecharge());
                                withdrawTv.setText(""+walletData.getData().getWithdraw());
                                incomeTv.setText(""+walletData.getData().getIncome());
                            }
                        }else{
                            // For any status other than 1, the server's msg text is shown; if msg
                            // is absent, getString throws and no toast appears.
                            Toast.makeText(MyInfoWalletActivity.this,
                                    object.getString("msg"),Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The raw body is logged after parsing, on every successful response,
                    // including ones whose parsing failed.
                    Log.i("MyInfoWallet",result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(MyInfoWalletActivity.this,
                            "网络异常，请稍后重试",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // This runs after onSuccess, onError or onCancelled, so the spinner stops
                    // however the request ends.
                    rotateLoading.stop();
                }
            });
        }else{
            // No request was made here, so onFinished will not run; the spinner has to be stopped
            // on this branch.
            rotateLoading.stop();
            Toast.makeText(MyInfoWalletActivity.this,
                    "登录异常，请重新登录",Toast.LENGTH_SHORT).show();
        }
    }

    private void initView() {
        //初始化控件
        freezeTv = (TextView) findViewById(R.id.wallet_freeze_tv);
        accountTv = (TextView) findViewById(R.id.wallet_num_tv);
        rechargeTv = (TextView) findViewById(R.id.wallet_recharge_tv);
        withdrawTv = (TextView) findViewById(R.id.wallet_withdraw_tv);
        incomeTv = (TextView) findViewById(R.id.wallet_income_tv);
        detailTv = (TextView) findViewById(R.id.wallet_detail_tv);
        bindWDRlt = (RelativeLayout) findViewById(R.id.wallet_bind_withdraw_rlt);
        withdrawRlt = (RelativeLayout) findViewById(R.id.wallet_withdraw_rlt);
        rechargeRlt = (RelativeLayout) findViewById(R.id.wallet_recharge_rlt);
        rotateLoading = (RotateLoading) findViewById(R.id.rotateloading);
        // All four click targets share this activity's onClick, which tells them apart by view id.
        detailTv.setOnClickListener(this);
        bindWDRlt.setOnClickListener(this);
        withdrawRlt.setOnClickListener(this);
        rechargeRlt.setOnClickListener(this);
    }
    /**
     * Ends this activity and returns to the previous screen; the View parameter lets it serve as a
     * click handler.
     */
    public void backThis(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Each case starts a separate activity with no extras; ids not listed here are ignored.
        switch (v.getId()){
            case R.id.wallet_bind_withdraw_rlt://绑定提现账号
               startActivity(new Intent(this,BindWithDrawActivity.class));
                break;
            case R.id.wallet_detail_tv:
                startActivity(new Intent(this, WalletDetailActivity.class));//零钱明细
                break;
            case R.id.wallet_withdraw_rlt://提现
                startActivity(new Intent(this,WithDrawActivity.class));
                break;
            case R.id.wallet_recharge_rlt://充值
                startActivity(new Intent(this,RechargeActivity.class));
                break;
        }
    }
}
