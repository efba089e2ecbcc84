/*
 * A screen where a logged-in user changes their password. onCreate reads the stored token from the
 * "Login" preferences, then wires the confirm button and the forgot-password link to onClick. A
 * confirm tap checks the two new-password fields locally. Only if they pass does it post the old,
 * new and confirmation passwords with the token header. The server's msg is shown on any parsed
 * reply, and the screen closes only when status is 1.
 */
package com.belrirex.passenger.belrirex.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;
import com.belrirex.passenger.belrirex.forgetpwd.ForgetPwdActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    private String token;
    private EditText old_pwd_et, new_pwd_et, sure_new_pwd_et;
    private Button sureBtn;
    private TextView forget_pwd_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        transparentScreen();
        SharedPreferences preferences = ChangePasswordActivity.this.getSharedPreferences("Login", Context.MODE_PRIVATE);
        // If no token is stored, the default is an empty string, and the request is still sent
        // with that value in the header.
        token = preferences.getString("token", "");
        initViews();
    }

    private void initViews() {
        old_pwd_et = findViewById(R.id.old_pwd_et);
        new_pwd_et = findViewById(R.id.new_pwd_et);
        sure_new_pwd_et = findViewById(R.id.sure_new_pwd_et);
        sureBtn = findViewById(R.id.sure_change_btn);
        forget_pwd_tv = findViewById(R.id.forget_pwd_tv);
        sureBtn.setOnClickListener(this);
        forget_pwd_tv.setOnClickListener(this);
    }

    /**
     * It takes a View so it can serve as a click handler; it closes the screen without sending
     * anything.
     */
    public void backThis(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The forgot-password screen is pushed on top, so this one stays in the back stack.
            case R.id.forget_pwd_tv:
                Intent intent = new Intent(ChangePasswordActivity.this, ForgetPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.sure_change_btn:
                sureChangePwd();
                break;
        }
    }

    private void sureChangePwd() {
        String newPwd = new_pwd_et.getText().toString();
        String sureNewPwd = sure_new_pwd_et.getText().toString();
        // Both new fields must be at least 6 characters, so "12345" is rejected here before the
        // match check. The old password gets no local check at all.
        if (newPwd.length() < 6 || sureNewPwd.length() < 6) {
            Toast.makeText(this, "请输入6位以上密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The comparison is exact and case-sensitive, so "abc123" and "ABC123" fail.
        if (!newPwd.equals(sureNewPwd)) {
            Toast.makeText(this, "您的新密码确认错误", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams requestParams = new RequestParams("https://api.carhail.example/user/change-pwd");
        requestParams.addHeader("token", token);
        requestParams.addBodyParameter("old_pwd", old_pwd_et.getText().toString());
        requestParams.addBodyParameter("password", newPwd);
        requestParams.addBodyParameter("password_confirmation", sureNewPwd);
        // The post returns at once, and the screen stays open until onSuccess sees status 1.
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A reply without msg throws before the Toast, so nothing is shown. A reply
                    // without status shows the message and then throws, leaving the screen open.
                    JSONObject jsonObject = new JSONObject(result);
                    Toast.makeText(ChangePasswordActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    // Any other status leaves the screen open with the fields as typed, so the
                    // user can try again.
                    if (jsonObject.getInt("status") == 1) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Concatenating with "" turns a null message into the text "null".
                Log.i("homeLog-Error", "" + ex.getMessage());
                Toast.makeText(ChangePasswordActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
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
