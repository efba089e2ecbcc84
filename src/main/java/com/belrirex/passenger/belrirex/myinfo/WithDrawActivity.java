/*
 * Lets the user withdraw money in one of two currencies. onCreate reads the login token and binds
 * views and listeners. initData then GETs the RMB and AUD balances into rmbBalance and audBalance
 * and shows the RMB figure. Tapping the currency row opens a bottom-sheet dialog; its options
 * reuse this activity's onClick to switch withdrawType, the balance label and the input hint. The
 * fill-all button copies the current currency's balance into the input. The confirm button POSTs
 * the typed amount, with withdrawType as the currency, to the same endpoint and shows the server's
 * msg.
 */
package com.belrirex.passenger.belrirex.myinfo;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;
import com.victor.loading.rotate.RotateLoading;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WithDrawActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 1 rmb
     * 2 AUD
     */
    private int withdrawType=1;
    /**
     * Read in onCreate; both initData and sureWithdraw check it and send it as a header.
     */
    private String token;
    private TextView sureTv,allWdTv,cashBalanceTv,typeTv,tv2;
    /**
     * Replaced by a new Dialog on every showTypeDialog call; the dialog cases in onClick dismiss
     * the most recent one.
     */
    private Dialog dialog;
    private View dialogView;
    private RelativeLayout typeRlt;
    private EditText rmbEt;
    /**
     * Both are 0.0 until initData's response arrives, so fill-all used before then writes "0.0"
     * into the input.
     */
    private double rmbBalance,audBalance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw);
        transparentScreen();
        SharedPreferences sp = getSharedPreferences("Login", MODE_PRIVATE);
        token = sp.getString("token", "");
        initView();
        initData();
    }

    private void initData() {
        rotateLoading.start();
        if (!"".equals(token)&&token!=null&&token.length()!=0){
            // The same endpoint serves two roles: a GET here reads the balances, and the POST in
            // sureWithdraw submits a withdrawal.
            RequestParams params = new RequestParams("https://api.carhail.example/user/withdraw");
            params.addHeader("token", token);
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);

                        int status = object.getInt("status");
                        // rmbBalance and audBalance are stored before the status check, so they
                        // are filled whenever data is present; a missing data object throws and
                        // leaves both unchanged.
                        JSONObject data = object.getJSONObject("data");
                        // Both are read as doubles; an account value of 100 later displays as
                        // "100.0".
                        rmbBalance = data.getDouble("account");
                        audBalance = data.getDouble("AUD");
                        // Only the RMB balance is shown on load, which matches the default
                        // withdrawType of 1.
                        if (status==1){
                            cashBalanceTv.setText("可提现余额"+rmbBalance+"，");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.i("withdraw--",result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(WithDrawActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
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
        }else{
            // No request is sent, so the spinner is stopped here instead of in onFinished.
            rotateLoading.stop();
            Toast.makeText(WithDrawActivity.this,
                    "登录异常，请重新登录",Toast.LENGTH_SHORT).show();
        }
    }

    private void initView() {
        rotateLoading = (RotateLoading) findViewById(R.id.rotateloading);
        sureTv = (TextView) findViewById(R.id.sure_withdraw_tv);
        allWdTv = (TextView) findViewById(R.id.all_in_withdraw_tv);
        cashBalanceTv = (TextView) findViewById(R.id.cash_balance_tv);
        rmbEt = (EditText) findViewById(R.id.rmb_wd_et);
        typeRlt = (RelativeLayout) findViewById(R.id.withdraw_type_rlt);
        typeTv = (TextView) findViewById(R.id.type_tv);
        tv2 = (TextView) findViewById(R.id.tv2);
        // The confirm button, the fill-all button and the currency row all route to onClick.
        sureTv.setOnClickListener(this);
        allWdTv.setOnClickListener(this);
        typeRlt.setOnClickListener(this);
    }

    public void backThis(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sure_withdraw_tv:
                sureWithdraw();
                break;
            case R.id.all_in_withdraw_tv:
                // With withdrawType 1 the RMB balance is copied, and with 2 the AUD balance; for
                // example, an AUD balance of 50 fills the input with "50.0".
                if (withdrawType==1){
                    rmbEt.setText(""+rmbBalance);
                }else if (withdrawType==2){
                    rmbEt.setText(""+audBalance);
                }
                break;
            case R.id.withdraw_type_rlt:
                showTypeDialog();
                break;
            // These three dialog ids only get this listener in showTypeDialog, so dialog is
            // already set when any of them is clicked.
            case R.id.dialog_rmb_rlt:
                typeTv.setText("RMB");
                cashBalanceTv.setText("零钱余额¥"+rmbBalance+"，");
                // Switching currency updates the type label, the balance label, the hint and the
                // currency text, then closes the sheet; the amount already typed stays.
                withdrawType = 1;
                rmbEt.setHint("输入RMB");
                dialog.dismiss();
                tv2.setText("人民币（RMB）");
                break;
            case R.id.dialog_aud_rlt:
                typeTv.setText("AUD");
                cashBalanceTv.setText("零钱余额$"+audBalance+"，");
                withdrawType = 2;
                rmbEt.setHint("输入AUD");
                dialog.dismiss();
                tv2.setText("澳币（AUD）");
                break;
            case R.id.dialog_close_iv:
                dialog.dismiss();
                break;
        }
    }
    public void showTypeDialog(){
        // A fresh dialog and view are built on every open, so no selection state is kept in the
        // dialog between openings.
        dialog = new Dialog(WithDrawActivity.this,R.style.ActionSheetDialogStyle);
        // The view is inflated with a null root, so its root layout params are ignored; the width
        // is set through the window attributes below.
        dialogView = LayoutInflater.from(WithDrawActivity.this).inflate(R.layout.layout_dialog_bind_withdraw,null);

        RelativeLayout rmbRlt=(RelativeLayout) dialogView.findViewById(R.id.dialog_rmb_rlt);
        RelativeLayout audRlt=(RelativeLayout) dialogView.findViewById(R.id.dialog_aud_rlt);
        ImageView closeIv = (ImageView) dialogView.findViewById(R.id.dialog_close_iv);

        // The listener is this activity, so taps on the dialog land in the dialog cases of
        // onClick.
        rmbRlt.setOnClickListener(WithDrawActivity.this);
        audRlt.setOnClickListener(WithDrawActivity.this);
        closeIv.setOnClickListener(WithDrawActivity.this);
        dialog.setContentView(dialogView);

        Window dialogWindow = dialog.getWindow();
        // Bottom gravity with y = 0 pins the sheet to the lower edge, and the width is set to the
        // full display width.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();//获取屏幕宽度
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 0;// 新位置Y坐标
        lp.width = display.getWidth(); //宽度
        dialogWindow.setAttributes(lp);
        // show must come after setAttributes so that the sheet opens with the size and position
        // set above.
        dialog.show();
    }

    private void sureWithdraw() {
        // The spinner starts before the token check; each branch below leads to it being stopped.
        rotateLoading.start();
        if (!"".equals(token)&&token!=null&&token.length()!=0){
            RequestParams params = new RequestParams("https://api.carhail.example/user/withdraw");
            params.addHeader("token", token);
            // The amount is sent exactly as the input text; after fill-all this is the balance's
            // double text, for example "50.0".
            params.addBodyParameter("money",rmbEt.getText().toString());
            // The currency goes as "1" for RMB or "2" for AUD, matching withdrawType.
            params.addBodyParameter("currency",""+withdrawType);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int status = object.getInt("status");
                        String msg = object.getString("msg");
                        // Whatever the status, the server's msg is shown; the screen stays open
                        // and the balances are not reloaded.
                        if (status==1){
                            Toast.makeText(WithDrawActivity.this,msg,Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(WithDrawActivity.this,msg,Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A body without status or msg lands here, and no toast appears.
                        e.printStackTrace();
                    }

                    Log.i("withdraw--1",result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(WithDrawActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // Stops the spinner that sureWithdraw started, once the POST has ended in any
                    // way.
                    rotateLoading.stop();
                }
            });
        }else{
            rotateLoading.stop();
            Toast.makeText(WithDrawActivity.this,
                    "登录异常，请重新登录",Toast.LENGTH_SHORT).show();
        }
    }
}
