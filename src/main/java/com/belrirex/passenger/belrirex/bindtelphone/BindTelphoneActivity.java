/*
 * First step of binding a phone number: takes profile extras from the starting intent, lets the
 * user pick a country, and on next posts the typed number and area code to the send-code endpoint.
 * Choosing a country fetches the list from the server on each tap, fills two parallel lists of
 * names and codes, and shows a one-level picker whose choice sets areaCode. A successful send
 * opens BindTelephoneCodeActivity with the number, area code and profile extras; this screen stays
 * open and is closed later by BindFinalActivity through its static reference.
 */
package com.belrirex.passenger.belrirex.bindtelphone;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BindTelphoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to the newest instance in onCreate and never cleared in this class; BindFinalActivity
     * finishes it after a successful bind.
     */
    public static BindTelphoneActivity bindTelphoneActivity;
    private TextView nextTv, codeTv;
    private EditText telEt;
    private TextView countryTv;
    private RelativeLayout chooseRlt;
    private String token;
    private boolean isCanClick = true;
    /**
     * countrys and countryCodes are parallel: index i of one matches index i of the other, since
     * both are cleared and filled together from the same array item. Picking index 2 takes the
     * name from countrys[2] and the code from countryCodes[2].
     */
    private ArrayList<String> countrys = new ArrayList<>();
    private ArrayList<String> countryCodes = new ArrayList<>();
    private String nickname, headImgUrl, unionId;
    /**
     * Area code sent when no country has been picked.
     */
    String areaCode = "+86";
    /**
     * Index of the last pick, starting at 0; passed to setSelectOptions so the picker reopens on
     * it.
     */
    int selectedOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_telphone);
        bindTelphoneActivity = this;
        Intent intent = getIntent();
        nickname = intent.getStringExtra("nickname");
        headImgUrl = intent.getStringExtra("headImgUrl");
        unionId = intent.getStringExtra("unionId");
        transparentScreen();
        initView();

    }

    private void initView() {
        nextTv = findViewById(R.id.next_tv);
        telEt = findViewById(R.id.tel_et);
        countryTv = findViewById(R.id.country_name);
        codeTv = findViewById(R.id.country_code_tv);
        chooseRlt = findViewById(R.id.choose_country_rlt);
        nextTv.setOnClickListener(this);
        chooseRlt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_tv:
                // Blocks a second send-code request while one is running; onFinished sets the flag
                // back.
                if (isCanClick) {
                    getAuthCode();
                    isCanClick = false;
                }
                break;
            case R.id.choose_country_rlt:
                // No cache: each tap refetches the country list before any picker appears.
                getCountryData();
                break;
        }
    }

    /**
     * 获取国家数据
     */
    private void getCountryData() {
        RequestParams params = new RequestParams("https://api.service.example/system/country");
        params.addHeader("token", token);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("bindtele", result);
                // Both lists are cleared before parsing so repeat taps don't duplicate entries; if
                // status isn't 1 or parsing fails part way, they stay empty or partly filled and
                // no picker is shown.
                countryCodes.clear();
                countrys.clear();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("status") == 1) {
                        JSONArray array = object.getJSONArray("data");
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                            countrys.add(array.getJSONObject(i).getString("name"));
                            countryCodes.add(array.getJSONObject(i).getString("val"));
                        }
                        // Shown only after both lists are fully filled, so the picker's indexes
                        // line up with countryCodes.
                        showPickerView(countrys);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged; the user gets no message and no picker.
                Log.i("homeLog-Error", "" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                isCanClick = true;
            }
        });
    }

    /**
     * 发送验证码请求
     */
    private void getAuthCode() {
        RequestParams params = new RequestParams("https://api.service.example/system/send-code");
        final String mobile = telEt.getText().toString();
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("areaCode", areaCode);
        // Same type value as the validate-code request in BindTelephoneCodeActivity.
        params.addBodyParameter("type", "5");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("bindtele--", result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("status") == 1) {
                        Toast.makeText(BindTelphoneActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(BindTelphoneActivity.this, BindTelephoneCodeActivity.class);
                        // The number the code was sent to, whatever the field holds now.
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("areaCode", areaCode);
                        intent.putExtra("nickname", nickname);
                        intent.putExtra("headImgUrl", headImgUrl);
                        intent.putExtra("unionId", unionId);
                        // This screen is not finished, so backing out of the code screen returns
                        // here with the typed number.
                        startActivity(intent);
                    } else {
                        Toast.makeText(BindTelphoneActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failure is only logged; no toast is shown, and onFinished re-enables next for
                // another try.
                Log.i("homeLog-Error", "" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                isCanClick = true;
            }
        });
    }

    /**
     * Builds a new picker on every call, seeded with the last chosen index.
     */
    private void showPickerView(ArrayList<String> list) {//弹出条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                selectedOption = options1;
                // Only options1 is read, since the picker is given one list.
                countryTv.setText(countrys.get(options1));
                codeTv.setText(countryCodes.get(options1));
                // Name, shown code and areaCode all come from the same index, so the next
                // send-code request uses the code the user sees.
                areaCode = countryCodes.get(options1);
            }
        })
                .setCancelText(getString(R.string.cancel))//取消按钮文字
                .setSubmitText(getString(R.string.confirm))//确认按钮文字
                .setCancelColor(getResources().getColor(R.color.themeRed))
                .setSubmitColor(getResources().getColor(R.color.themeRed))
                .setTitleText("选择国家")
                .setSelectOptions(selectedOption)
                .build();
        // One list makes this a single-level picker; options2 and options3 carry nothing used
        // here.
        pvOptions.setPicker(list);//一级选择器
        pvOptions.show();
    }
}
