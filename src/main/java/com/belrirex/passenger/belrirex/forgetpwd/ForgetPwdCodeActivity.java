/*
 * Finishes the password reset that ForgetPwdActivity began. It takes mobile and areaCode from the
 * intent once in onCreate, shows them in a prompt, and on tap posts them with the typed SMS code
 * and the new password twice. The reply's msg is always shown. Status 1 finishes ForgetPwdActivity
 * through its static handle and then this screen, which ends the whole flow.
 */
package com.belrirex.passenger.belrirex.forgetpwd;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Second forgot-password screen: the SMS code and the new password twice reset the password; on
 * success both forgot-password screens close.
 */
public class ForgetPwdCodeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static handle so that later screens can finish this one. It is set in onCreate.
     */
    public static ForgetPwdCodeActivity forgetPwdCodeActivity;
    private EditText codeEt, pwdEt, surePwdEt;
    private String mobile, areaCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_code);
        transparentScreen();
        forgetPwdCodeActivity = this;
        // Both extras come from ForgetPwdActivity. If either is absent it is null, and the prompt
        // shows null in its place.
        mobile = getIntent().getStringExtra("mobile");
        areaCode = getIntent().getStringExtra("areaCode");
        ((TextView) findViewById(R.id.prompt_bind_tv)).setText("已给手机号码" + areaCode + " " + mobile + "发送了一个6位数验证码");
        codeEt = findViewById(R.id.code_et);
        pwdEt = findViewById(R.id.pwd_et);
        surePwdEt = findViewById(R.id.sure_pwd_et);
        findViewById(R.id.next_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Sends the same mobile and areaCode that ForgetPwdActivity passed to send-code, since
        // neither can be changed on this screen.
        RequestParams params = new RequestParams("https://api.service.example/account/reset-pwd");
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("areaCode", areaCode);
        params.addBodyParameter("code", codeEt.getText().toString());
        // Both password fields are sent as typed, as pwd and pwd_confirmation. This code does not
        // compare them itself.
        params.addBodyParameter("pwd", pwdEt.getText().toString());
        params.addBodyParameter("pwd_confirmation", surePwdEt.getText().toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Shown before the status check, so every parsed reply, good or bad, shows its
                    // msg.
                    Toast.makeText(ForgetPwdCodeActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    if (object.getInt("status") == 1) {
                        // Closes the first forgot-password screen through its static field before
                        // this one. That field must have been set by ForgetPwdActivity.onCreate.
                        ForgetPwdActivity.forgetPwdActivity.finish();
                        finish();
                    }
                } catch (JSONException e) {
                    // An unparsable reply or a missing key stops here, with no toast and no screen
                    // closed.
                    e.printStackTrace();
                }
            }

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
}
