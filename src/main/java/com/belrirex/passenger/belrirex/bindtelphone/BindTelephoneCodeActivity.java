/*
 * Second step of binding: shows which number the code went to, and on next posts the typed code
 * with the number and area code to the validate-code endpoint. On a status of 1 it forwards the
 * number, area code, profile extras and checked code to BindFinalActivity while staying open
 * itself. Its static self-reference lets BindFinalActivity close it later, and the repeat link
 * simply finishes it to return to the screen beneath.
 */
package com.belrirex.passenger.belrirex.bindtelphone;

import android.content.Intent;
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

public class BindTelephoneCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to the newest instance in onCreate and never cleared in this class; BindFinalActivity
     * calls finish() on it once binding succeeds.
     */
    public static BindTelephoneCodeActivity bindTelephoneCodeActivity;
    private TextView bindTv, nextTv;
    private EditText codeEt;
    private String mobile;
    private String areaCode;
    private TextView repeatTv;
    private String nickname, headImgUrl, unionId;

    /**
     * In-flight guard: false from the tap until the request ends, so extra taps meanwhile send
     * nothing.
     */
    private boolean isCanClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_telephone_code);
        transparentScreen();
        bindTelephoneCodeActivity = this;
        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        areaCode = intent.getStringExtra("areaCode");
        nickname = intent.getStringExtra("nickname");
        headImgUrl = intent.getStringExtra("headImgUrl");
        unionId = intent.getStringExtra("unionId");

        initView();
    }

    private void initView() {
        bindTv = findViewById(R.id.prompt_bind_tv);
        nextTv = findViewById(R.id.next_tv);
        codeEt = findViewById(R.id.tel_et);
        repeatTv = findViewById(R.id.repeat_tv);

        // String concatenation turns a missing areaCode or mobile extra into the text "null" in
        // this prompt.
        bindTv.setText("已给手机号码" + areaCode + " " + mobile + "发送了一个6位数验证码");
        nextTv.setOnClickListener(this);
        repeatTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_tv:
                if (isCanClick) {
                    // Cleared before the request starts and set back only in onFinished, so one
                    // validation request runs at a time.
                    isCanClick = false;
                    verifyCode();
                }
                break;
            case R.id.repeat_tv:
                // Returns to the screen beneath, where a new code can be requested for a possibly
                // different number.
                finish();
                break;
        }
    }

    /**
     * 验证手机验证码
     */
    private void verifyCode() {
        RequestParams params = new RequestParams("https://api.service.example/account/validate-code");
        params.addBodyParameter("mobile", mobile);
        final String code = codeEt.getText().toString();
        params.addBodyParameter("code", code);
        params.addBodyParameter("areaCode", areaCode);
        // Same type value as the send-code request in BindTelphoneActivity.
        params.addBodyParameter("type", "5");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("status") == 1) {
                        Intent intent = new Intent(BindTelephoneCodeActivity.this, BindFinalActivity.class);
                        intent.putExtra("areaCode", areaCode);
                        intent.putExtra("nickname", nickname);
                        intent.putExtra("headImgUrl", headImgUrl);
                        intent.putExtra("unionId", unionId);
                        intent.putExtra("mobile", mobile);
                        // The code that was verified, whatever the field holds now.
                        intent.putExtra("code", code);
                        // This screen is not finished here, so backing out of the next screen
                        // returns to it.
                        startActivity(intent);
                    } else {
                        // A rejected code shows the reply's msg; the field keeps its text for
                        // editing.
                        Toast.makeText(BindTelephoneCodeActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(BindTelephoneCodeActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Re-enables next once the request ends, whatever its outcome.
                isCanClick = true;
            }
        });
    }
}
