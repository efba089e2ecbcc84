/*
 * Last step of binding a phone number to a third-party login: it takes the number, area code,
 * verification code and profile extras from the code-check screen, adds the two password fields,
 * and posts everything to the bind endpoint. On a status of 1 it stores the returned token and a
 * login flag in the "Login" preferences, opens HomeActivity, then closes the login and bind
 * screens through their static references before finishing itself. Any other status shows the
 * reply's msg and leaves the user here to edit and retry.
 */
package com.belrirex.passenger.belrirex.bindtelphone;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belrirex.passenger.belrirex.HomeActivity;
import com.belrirex.passenger.belrirex.LoginActivity;
import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.WechatLoginTransitionActivity;
import com.belrirex.passenger.belrirex.base.BaseActivity;
import com.belrirex.passenger.belrirex.forgetpwd.ForgetPwdActivity;
import com.belrirex.passenger.belrirex.forgetpwd.ForgetPwdCodeActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BindFinalActivity extends BaseActivity implements View.OnClickListener {

    private TextView nextTv;
    private EditText pwdEt, surePwdEt;
    private String mobile;
    private String areaCode;
    private String nickname, headImgUrl, unionId;
    /**
     * The verification code already accepted on the previous screen; it is only forwarded to the
     * bind request, not checked again here.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_final);
        transparentScreen();
        Intent intent = getIntent();
        // getStringExtra gives null for any extra the starting intent left out; each field is read
        // once here and reused when the request is built.
        mobile = intent.getStringExtra("mobile");
        areaCode = intent.getStringExtra("areaCode");
        nickname = intent.getStringExtra("nickname");
        headImgUrl = intent.getStringExtra("headImgUrl");
        unionId = intent.getStringExtra("unionId");
        code = intent.getStringExtra("code");
        initView();
    }

    private void initView() {
        pwdEt = findViewById(R.id.pwd_et);
        surePwdEt = findViewById(R.id.sure_pwd_et);
        nextTv = findViewById(R.id.next_tv);
        nextTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_tv:
                // Each tap posts a new bind request; this screen has no in-flight flag like the
                // two earlier screens.
                bindTelephone();
                break;
        }
    }

    /**
     * 绑定手机
     */
    private void bindTelephone() {
        RequestParams params = new RequestParams("https://api.service.example/account/bind-phone");
        params.addBodyParameter("unionId", unionId);
        params.addBodyParameter("nickname", nickname);
        params.addBodyParameter("headimgurl", headImgUrl);
        params.addBodyParameter("code", code);
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("areaCode", areaCode);
        // Both password fields are sent as typed; this class neither compares them nor checks for
        // empty input before sending.
        params.addBodyParameter("pwd", pwdEt.getText().toString());
        params.addBodyParameter("pwd_confirmation", surePwdEt.getText().toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("final", unionId + " " + nickname + " " + headImgUrl + " " + mobile + " " + areaCode + " ");
                try {
                    JSONObject object = new JSONObject(result);
                    // A missing status, data or token key throws JSONException, which lands in the
                    // catch below with no toast shown.
                    if (object.getInt("status") == 1) {
                        JSONObject data = object.getJSONObject("data");
                        String token = data.getString("token");
                        SharedPreferences sp = getSharedPreferences("Login", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putBoolean("isLogin", true);
                        editor.putString("token", token);
                        // commit() writes synchronously, so the token and isLogin flag are stored
                        // before HomeActivity is started on the next lines.
                        editor.commit();
                        Toast.makeText(BindFinalActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(BindFinalActivity.this, HomeActivity.class);
                        startActivity(intent);
                        // Closes the earlier screens through their static references; the
                        // forgot-password screens may never have opened (null): skipped.
                        BindTelephoneCodeActivity.bindTelephoneCodeActivity.finish();
                        BindTelphoneActivity.bindTelphoneActivity.finish();
                        WechatLoginTransitionActivity.wechatLoginTransitionActivity.finish();
                        LoginActivity.loginActivity.finish();
                        if (ForgetPwdCodeActivity.forgetPwdCodeActivity != null)
                            ForgetPwdCodeActivity.forgetPwdCodeActivity.finish();
                        if (ForgetPwdActivity.forgetPwdActivity != null)
                            ForgetPwdActivity.forgetPwdActivity.finish();
                        // This screen closes last, after Home is started, so backing out of Home
                        // does not return to any of the screens closed here.
                        finish();
                    } else {
                        // Failure keeps this screen open with its inputs intact, showing the
                        // reply's msg.
                        Toast.makeText(BindFinalActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failure keeps the screen open, so tapping next again resends the same
                // request.
                Toast.makeText(BindFinalActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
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
