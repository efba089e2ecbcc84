/*
 * Confirms and submits an account-cancellation request, then shows its result on the same screen.
 * The activity is its own click listener for both the page buttons and the bottom dialog's
 * buttons, and onClick routes each tap by view id. The agreement checkbox must be ticked before
 * the confirmation dialog opens. Confirming posts the request with the stored token, and the
 * response callback rewrites the result text, the icon and the label of back_main_btn. That label
 * then decides whether the next tap on back_main_btn resends the request or closes the screen.
 */
package com.belrirex.passenger.belrirex.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LogoutAccountSecondActivity extends BaseActivity implements View.OnClickListener {

    private CheckBox log_out_cb;
    private Button logout_btn;
    /**
     * Holds the dialog most recently built by showLogoutDialog; the dialog_cancel and logout_tv
     * cases dismiss it, so they rely on that method having run first.
     */
    private Dialog dialog;
    private View dialogView;
    private Button back_main_btn;
    private LinearLayout submit_llt;
    private ImageView submit_iv;
    private TextView submit_result_tv;
    private TextView submit_info_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_account_second);
        transparentScreen();
        initView();
    }

    private void initView() {
        logout_btn = (Button) findViewById(R.id.logout_btn);
        log_out_cb = (CheckBox) findViewById(R.id.log_out_cb);
        back_main_btn = (Button) findViewById(R.id.back_main_btn);
        submit_llt = (LinearLayout) findViewById(R.id.submit_llt);
        submit_iv = (ImageView) findViewById(R.id.submit_iv);
        submit_result_tv = (TextView) findViewById(R.id.submit_result_tv);
        submit_info_tv = (TextView) findViewById(R.id.submit_info_tv);

        // Only the two page buttons are wired here; the dialog's confirm and cancel views get this
        // listener each time showLogoutDialog builds them.
        logout_btn.setOnClickListener(this);
        back_main_btn.setOnClickListener(this);

    }

    public void backThis(View view) {

        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_main_btn:
                // After a refusal the button reads "resubmit" and sends the request again.
                if ("重新提交".contentEquals(back_main_btn.getText())) logoutAccount();
                else finish();
                break;
            case R.id.logout_btn:
                // With the box unticked, the tap only shows a toast and no dialog opens.
                if (log_out_cb.isChecked()) {
                    showLogoutDialog();
                } else {
                    Toast.makeText(this, "请查看勾选协议！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.dialog_cancel:
                dialog.dismiss();
                break;
            case R.id.logout_tv:
                // The request is started and the dialog is dismissed at once, without waiting; the
                // outcome arrives later in onSuccess.
                logoutAccount();
                dialog.dismiss();
                break;
        }
    }

    private void logoutAccount() {

        // The request carries no body parameters.
        RequestParams params = new RequestParams("https://api.passenger.example/user/cancel-account");

        // The account is identified only by this token header.
        params.addHeader("token", getToken());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // Only a status of exactly 1 counts as success; for example
                    // {"status":0,"msg":"..."} takes the failure branch and shows the server's msg
                    // in a toast. A body that is not JSON, or that lacks "status", throws
                    // JSONException, which is printed and leaves the result views unchanged.
                    if (jsonObject.getInt("status") == 1) {
                        submit_result_tv.setText("提交成功");
                        submit_info_tv.setText("成功注销后，你将收到短信提示");
                        // The same button finishes the screen when it reads "back", and resends
                        // when it reads "resubmit".
                        back_main_btn.setText("返回首页");
                        Toast.makeText(LogoutAccountSecondActivity.this, "成功注销后，您将收到短信提示", Toast.LENGTH_SHORT).show();
                        submit_iv.setImageDrawable(getResources().getDrawable(R.mipmap.checked_success));

                    } else {
                        submit_result_tv.setText("提交失败");
                        Toast.makeText(LogoutAccountSecondActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        submit_info_tv.setText("请检查网络环境，重新提交");
                        // Setting this label is what makes the next back_main_btn tap resend the
                        // request instead of finishing.
                        back_main_btn.setText("重新提交");
                        submit_iv.setImageDrawable(getResources().getDrawable(R.mipmap.check_fail));

                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void showLogoutDialog() {
        // A new dialog and view are built on every call, replacing the previous reference in the
        // dialog field.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);

        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_logout_account, null);

        TextView confirmTv = (TextView) dialogView.findViewById(R.id.logout_tv);
        TextView dialog_cancel = (TextView) dialogView.findViewById(R.id.dialog_cancel);

        confirmTv.setOnClickListener(this);
        dialog_cancel.setOnClickListener(this);

        dialog.setContentView(dialogView);

        Window dialogWindow = dialog.getWindow();

        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Bottom gravity with a zero y offset places the sheet flush against the bottom edge of
        // the screen.
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        dialog.show();

    }


}
