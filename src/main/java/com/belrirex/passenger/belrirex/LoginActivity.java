/*
 * Posts the phone, area code and password to the login endpoint. On status 1 it stores the isLogin
 * flag and token in the Login preferences, which LaunchActivity and OrderReserveCarFragment read.
 * onClick dispatches by view id between this login and the WeChat transition screen.
 */
package com.belrirex.passenger.belrirex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.belrirex.passenger.belrirex.HTTPClient.Login.LoginData;
import com.belrirex.passenger.belrirex.base.BaseActivity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Phone and password login; also the way to WeChat login.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static handle so that BindFinalActivity can finish this screen after WeChat login. It is set
     * in onCreate.
     */
    public static LoginActivity loginActivity;
    private EditText areaCodeEt, telEt, pwdEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginActivity = this;
        setContentView(R.layout.activity_login);
        transparentScreen();
        areaCodeEt = findViewById(R.id.area_code_et);
        telEt = findViewById(R.id.tel_et);
        pwdEt = findViewById(R.id.pwd_et);
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.wechat_login_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two views registered in onCreate reach here; any other id falls through and
        // does nothing.
        switch (v.getId()) {
            case R.id.login_btn:
                login();
                break;
            case R.id.wechat_login_tv:
                startActivity(new Intent(this, WechatLoginTransitionActivity.class));
                break;
        }
    }

    private void login() {
        RequestParams params = new RequestParams("https://api.service.example/account/login");
        // The text of each field goes as a form body value exactly as typed, including when empty.
        params.addBodyParameter("mobile", telEt.getText().toString());
        params.addBodyParameter("areaCode", areaCodeEt.getText().toString());
        params.addBodyParameter("pwd", pwdEt.getText().toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Only status 1 counts as success. Any other status shows the server's msg and
                    // stays on this screen.
                    if (object.getInt("status") == 1) {
                        LoginData data = new Gson().fromJson(object.getJSONObject("data").toString(), LoginData.class);
                        SharedPreferences.Editor editor = getSharedPreferences("Login", MODE_PRIVATE).edit();
                        editor.putBoolean("isLogin", true);
                        editor.putString("token", data.getToken());
                        // commit writes synchronously, so the flag and token are saved before
                        // HomeActivity starts and its fragments read the token.
                        editor.commit();
                        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                        // Finishing removes login from the back stack, so Back from home does not
                        // return to it.
                        finish();
                    } else {
                        Toast.makeText(LoginActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply missing status or data lands here and is only printed; the user sees
                    // no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Every transport failure shows the same fixed retry message.
                Toast.makeText(LoginActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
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
