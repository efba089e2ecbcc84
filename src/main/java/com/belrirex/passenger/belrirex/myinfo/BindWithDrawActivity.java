/*
 * Lets the user bind a withdrawal account, either a WeChat account or an Australian bank account.
 * On start it reads the token and loads the account already on file, prefilling each field that
 * has a value and giving each empty field a hint. Tapping either picker row opens a bottom dialog;
 * choosing an option records the type in bindWithDrawType and shows only the matching card. The
 * submit button posts the chosen type and the field texts with the token header, then shows the
 * server's msg. A RotateLoading spinner is stopped when either request finishes.
 */
package com.belrirex.passenger.belrirex.myinfo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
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

/**
 * @descriptions: 业务流
 * 绑定微信、银行账号（澳元）
 * 需要先从服务器中获取用户已经绑定的账户信息，并且自动填充在内
 * 点击选择器弹出dialog，选择提现方式后展开对应的绑定窗口
 */
public class BindWithDrawActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The type sent by the submit request: 0 means none chosen yet, 1 WeChat, 2 Australian bank.
     * Only the dialog choices change it.
     */
    private int bindWithDrawType = 0; //0--未选中 1--微信 2--澳洲币
    /**
     * Recreated on each showTypeDialog call; the option handlers in onClick dismiss whichever
     * dialog is current.
     */
    private Dialog dialog;
    private CardView wechatCv, audCv;
    private View dialogView;

    private EditText wechatWdEt, accountNameEt, accountNoEt, bsbEt, abnEt;
    private String token;
    private RotateLoading rotateLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_with_draw);
        transparentScreen();
        // Read once here and reused by both the load request and the submit request.
        token = getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", "");
        // The views must be bound first, because the load callback writes into the edit texts and
        // stops rotateLoading.
        initView();
        initData();
    }

    private void initData() {
        // Without a token the load is skipped, so the fields keep only their layout hints.
        if (TextUtils.isEmpty(token)) {
            Toast.makeText(this, "登录异常，请重新登录", Toast.LENGTH_SHORT).show();
            return;
        } else {
            RequestParams params = new RequestParams("https://api.rideapp.example/user/bind-withdraw");
            params.addHeader("token", token);

            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Gson gson = new Gson();
                    BindWithdrawGetData bindWithdrawData = gson.fromJson(result, BindWithdrawGetData.class);
                    // Gson returns null for an empty reply body, and that case is reported as a
                    // network error.
                    if (bindWithdrawData == null) {
                        Toast.makeText(BindWithDrawActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    } else {
                        if (bindWithdrawData.getStatus() == 1) {
                            // Any status other than 1 leaves the fields unchanged and shows no
                            // message.
                            BData bData = bindWithdrawData.getData();

                            if (bData != null) {

                                // Each field is filled only when its stored value is neither null
                                // nor empty; otherwise it gets a hint naming the expected input.
                                // For example, an empty bsb leaves that field blank with the BSB
                                // hint.
                                if (bData.getABN() != null && !"".equals(bData.getABN())) {
                                    abnEt.setText(bData.getABN());
                                } else {
                                    abnEt.setHint("请输入ABN");
                                }

                                if (bData.getAccount_name() != null && !"".equals(bData.getAccount_name())) {
                                    accountNameEt.setText(bData.getAccount_name());
                                } else {
                                    accountNameEt.setHint("请输入Account Name");
                                }

                                if (bData.getAccount_number() != null && !"".equals(bData.getAccount_number())) {
                                    accountNoEt.setText(bData.getAccount_number());
                                } else {
                                    accountNoEt.setHint("请输入Account Number");
                                }

                                if (bData.getBsb() != null && !"".equals(bData.getBsb())) {
                                    bsbEt.setText(bData.getBsb());
                                } else {
                                    bsbEt.setHint("请输入BSB");
                                }

                                if (bData.getWithdraw_wechat() != null && !"".equals(bData.getWithdraw_wechat())) {
                                    wechatWdEt.setText(bData.getWithdraw_wechat());
                                } else {
                                    wechatWdEt.setHint("请输入微信提现账号");
                                }
                            }
                        }
                    }
                    Log.i("BindWithget", result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(BindWithDrawActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // Runs after the load ends, whether it succeeded or failed, so the spinner
                    // stops either way.
                    rotateLoading.stop();
                }
            });
        }
    }

    private void initView() {
        // Both picker rows and the submit button use this activity's onClick.
        findViewById(R.id.aud_rlt).setOnClickListener(this);
        findViewById(R.id.wechat_llt).setOnClickListener(this);
        findViewById(R.id.rightnow_bind_withdraw_tv).setOnClickListener(this);
        audCv = findViewById(R.id.withdraw_aud_cv);
        rotateLoading = findViewById(R.id.rotateloading);
        wechatCv = findViewById(R.id.withdraw_wechat_cv);
        wechatWdEt = findViewById(R.id.wechat_et);
        accountNameEt = findViewById(R.id.account_et);
        accountNoEt = findViewById(R.id.account_no_et);
        bsbEt = findViewById(R.id.bsb_et);
        abnEt = findViewById(R.id.abn_et);
    }

    public void backThis(View view) {
        finish();
    }

    /**
     * Builds a fresh dialog from the sheet layout each time; its two options and its close icon
     * also route to onClick.
     */
    public void showTypeDialog() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_bind_withdraw, null);
        RelativeLayout dialogRmbRlt = dialogView.findViewById(R.id.dialog_rmb_rlt);
        RelativeLayout dialogAudRlt = dialogView.findViewById(R.id.dialog_aud_rlt);
        ImageView dialogCloseIv = dialogView.findViewById(R.id.dialog_close_iv);

        dialogRmbRlt.setOnClickListener(this);
        dialogAudRlt.setOnClickListener(this);
        dialogCloseIv.setOnClickListener(this);
        dialog.setContentView(dialogView);

        Window window = dialog.getWindow();
        // Bottom gravity with y set to 0 pins the dialog to the bottom edge, and its width is set
        // to the full display width.
        window.setGravity(Gravity.BOTTOM);

        //获取当前屏幕
        Display display = getWindowManager().getDefaultDisplay();
        //设置宽度
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 0;
        lp.width = display.getWidth();
        window.setAttributes(lp);
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Clicks from the activity layout and from the dialog are told apart here by view id.
        switch (view.getId()) {
            case R.id.rightnow_bind_withdraw_tv: //提交绑定信息
                rightnowBind();
                break;
            // Both picker rows open the same dialog; the type is set only by the choice made
            // inside it.
            case R.id.wechat_llt: //选择器
                showTypeDialog();
                break;

            case R.id.aud_rlt: //澳洲银行
                showTypeDialog();
                break;
            case R.id.dialog_rmb_rlt: //选完微信
                // Choosing WeChat shows its card and hides the bank card, so only one form is
                // visible at a time.
                wechatCv.setVisibility(View.VISIBLE);
                audCv.setVisibility(View.GONE);
                bindWithDrawType = 1;
                dialog.dismiss();
                break;
            case R.id.dialog_aud_rlt: //选完澳洲银行
                bindWithDrawType = 2;
                wechatCv.setVisibility(View.GONE);
                audCv.setVisibility(View.VISIBLE);
                dialog.dismiss();
                break;
            // Closing the dialog leaves bindWithDrawType and the visible card as they were.
            case R.id.dialog_close_iv: //关闭Dialog
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    private void rightnowBind() {
        rotateLoading.start();
        if (TextUtils.isEmpty(token)) {
            rotateLoading.stop();
            Toast.makeText(this, "登录异常，请重新登录", Toast.LENGTH_SHORT).show();
            return;
        } else {
            RequestParams params = new RequestParams("https://api.rideapp.example/user/bind-withdraw");
            params.addHeader("token", token);
            // The type is sent as text; for example, a bank choice sends "2", and "0" is sent if
            // no option was picked.
            params.addBodyParameter("type", bindWithDrawType + "");
            // Every text field is sent whatever the type, so a WeChat bind still carries the bank
            // fields as they currently stand.
            params.addBodyParameter("wechat", wechatWdEt.getText().toString());
            params.addBodyParameter("account_name", accountNameEt.getText().toString());
            params.addBodyParameter("account_number", accountNoEt.getText().toString());
            params.addBodyParameter("bsb", bsbEt.getText().toString());
            params.addBodyParameter("ABN", abnEt.getText().toString());

            // Posted to the same address the load reads from; only the method differs.
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The server's msg is shown whatever the outcome; a reply that lacks msg or is
                    // not valid JSON only prints a stack trace.
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String msg = jsonObject.getString("msg");
                        Toast.makeText(BindWithDrawActivity.this, msg, Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Log.i("BindWith", result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(BindWithDrawActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // Stops the spinner started at the top of rightnowBind once the post ends.
                    rotateLoading.stop();
                }
            });
        }
    }
}
