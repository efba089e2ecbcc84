/*
 * Collects a phone number and area code, asks the server to text a reset code to that number, and
 * on success opens ForgetPwdCodeActivity with both values as extras. This screen is not finished
 * when the next one opens. During onCreate it publishes itself in the static forgetPwdActivity
 * field. ForgetPwdCodeActivity finishes it through that field after a successful reset, so this
 * screen must be created before the code screen runs.
 */
package com.belrirex.passenger.belrirex.forgetpwd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * First forgot-password screen: sends an SMS code (type "2") to the phone and passes the phone on
 * to ForgetPwdCodeActivity.
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static handle so that later screens can finish this one. It is set in onCreate.
     */
    public static ForgetPwdActivity forgetPwdActivity;
    private EditText areaCodeEt, telEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        transparentScreen();
        // Set before any click can happen, so the handle exists by the time the code screen uses
        // it.
        forgetPwdActivity = this;
        areaCodeEt = findViewById(R.id.area_code_et);
        telEt = findViewById(R.id.tel_et);
        findViewById(R.id.next_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both fields are read at click time and held in final locals because the anonymous
        // callback uses them later. Anything typed after the click does not reach the next screen.
        final String mobile = telEt.getText().toString();
        final String areaCode = areaCodeEt.getText().toString();
        // Posts mobile, areaCode and type as form body values, and no token header is added here.
        RequestParams params = new RequestParams("https://api.service.example/system/send-code");
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("areaCode", areaCode);
        // Must stay "2" so that reset-pwd accepts the code.
        params.addBodyParameter("type", "2");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Status 1 shows a fixed toast (验证码发送成功, code sent) and opens the code screen.
                    // Because this screen is not finished, Back returns to it.
                    if (object.getInt("status") == 1) {
                        Toast.makeText(ForgetPwdActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(ForgetPwdActivity.this, ForgetPwdCodeActivity.class);
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("areaCode", areaCode);
                        startActivity(intent);
                    } else {
                        // Any other status shows the server's msg and opens nothing.
                        Toast.makeText(ForgetPwdActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or that lacks status, or lacks msg on a non-1
                    // status, ends here with a printed stack trace and no toast.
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
