/*
 * Destination picker screen: the user picks a city from a popup list and types an address, and
 * each keystroke queries the address-search endpoint with the saved login token and the current
 * city id, filling a RecyclerView with the matches. Tapping a match packs its name, address and
 * coordinates into a result Intent shaped by the selectType extra, then closes the screen. A reply
 * with status -90 sends the user back to the login screen. The items list and cityId are shared
 * between the popup listener and the search request, so a city change only affects searches
 * started after it.
 */
package com.belrirex.passenger.belrirex.arrivelocation;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belrirex.passenger.belrirex.AirportPickupActivity;
import com.belrirex.passenger.belrirex.CharteredTravelOrderActivity;
import com.belrirex.passenger.belrirex.LoginActivity;
import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.ReserveCarActivity;
import com.belrirex.passenger.belrirex.base.BaseActivity;
import com.belrirex.passenger.belrirex.charteredcar.CharterCarCustomMadeActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 目的地选择界面的逻辑类
 */

public class ArriveSelectActivity extends BaseActivity implements View.OnClickListener {
    private TextView cityNameTv;
    /**
     * Rebuilt by setPopup on every city-name tap; the item listener dismisses the current one.
     */
    private TopMiddlePopup middlePopup;
    private int screenW,screenH;       //屏幕的高度和宽度
    /**
     * Filled by getItemsName when a popup is built; the item listener indexes it by row position,
     * so it is null until the first popup is built.
     */
    private ArrayList<CountryCode> items;
    /**
     * Login token read from the "Login" preferences in onCreate; an empty value blocks every
     * search.
     */
    private String token;
    private int jumpType = 0;  //选择结果返回的目标类型，由 selectType 传入
    private RecyclerView search_place_rcv;
    private EditText selectEt;
    /**
     * City id sent with each search; the default "1" matches the first entry of getItemsName and
     * is replaced when a city is picked.
     */
    private String cityId = "1";
    private TextView empty_textview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrive_select);

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23; together with LAYOUT_FULLSCREEN and a
        // transparent status bar, the layout draws under a status bar with dark icons.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//适配6.0或以上版本的手机
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        SharedPreferences pref = getSharedPreferences("Login",MODE_PRIVATE);
        token = pref.getString("token","");

        // Screen size must be known before any popup is built, since setPopup passes screenW and
        // screenH to it.
        getScreenPixels();
        initViews();

        // Values 1 to 5 choose the result Intent's extras in initSearchPlace; the default 0
        // matches no branch.
        jumpType = getIntent().getIntExtra("selectType", 0);
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        findViewById(R.id.cancel_select).setOnClickListener(this);
        findViewById(R.id.arrive_select_location_tv).setOnClickListener(this);
        cityNameTv = (TextView) findViewById(R.id.city_name);
        empty_textview = (TextView) findViewById(R.id.empty_textview);
        cityNameTv.setOnClickListener(this);

        selectEt = (EditText) findViewById(R.id.arrive_select_et);
        search_place_rcv = (RecyclerView) findViewById(R.id.search_place_rcv);

        selectEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Starts a fresh request on every keystroke; only the reply for the text in the
                // field builds a new adapter.
                initSearchPlace(selectEt.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A fresh popup, with a fresh items list, is built on every tap and anchored to the
            // city name view; align 1 is passed through to TopMiddlePopup.
            case R.id.city_name:
                setPopup(1);
                middlePopup.show(cityNameTv);
                break;

            case R.id.cancel_select:          //取消选择，直接关闭当前界面
                finish();
                break;
            case R.id.arrive_select_location_tv:
                break;
        }
    }

    /**
     * Sends a GET to the address-search endpoint with the token as a header and address and cityId
     * as query parameters, and handles the reply in the callback. When no token is stored, nothing
     * is sent and only a toast asking the user to log in again is shown.
     */
    public void initSearchPlace(String address){
        if("".equals(token) || token == null || token.length() == 0){
            Toast.makeText(this, "登录异常，请重新登录", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams request = new RequestParams("https://api.passenger-app.example/tool/search-address");
        request.addHeader("token",token);
        request.addQueryStringParameter("address",address);
        request.addQueryStringParameter("city_id",cityId);
        Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>(){

            @Override
            public void onSuccess(String result) {
                // A reply for text that has since changed is dropped; the reply for the current
                // text follows it.
                if (!address.equals(selectEt.getText().toString())) return;
                Log.e("search",address + "--" + cityId);
                Log.i("search--",result);
                try {
                    JSONObject object = new JSONObject(result);
                    // The raw JSON is checked for status -90 first, so the server's own msg can be
                    // shown before returning to login; a parse failure here is only logged, and
                    // the Gson parse below still runs.
                    if(object.getInt("status") == -90){
                        Toast.makeText(ArriveSelectActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                        ArriveSelectActivity.this.finish();
                        Intent intent = new Intent(ArriveSelectActivity.this, LoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SearchPlaceBean searchPlace = new Gson().fromJson(result,SearchPlaceBean.class);
                // Status 1 means success; a null or empty list shows the empty-text view instead
                // of the list, but an adapter is still built.
                if(searchPlace.getStatus() == 1){
                    if(searchPlace.getData().getList() == null || searchPlace.getData().getList().size() == 0){
                        empty_textview.setVisibility(View.VISIBLE);
                        search_place_rcv.setVisibility(View.GONE);
                    }else{
                        empty_textview.setVisibility(View.GONE);
                        search_place_rcv.setVisibility(View.VISIBLE);
                    }
                    // Each accepted reply replaces the previous adapter; its click handler writes
                    // the result and finishes the screen.
                    SearchPlaceAdapter adapter = new SearchPlaceAdapter(ArriveSelectActivity.this, searchPlace.getData().getList(), new SearchPlaceAdapter.SearchPlaceItemClickListener() {
                        @Override
                        public void OnSearchPlaceItemClick(SearchPlaceBean.DataBean.ListBean listBean) {
                            // The branches differ only in extras: 1 sends just the formatted
                            // address under place_name; 2 and 3 send the same name, "lat,lng"
                            // string, address, cityId and coordinates; 4 and 5 send the same set
                            // minus the address. Any other jumpType sets no result, so the caller
                            // gets RESULT_CANCELED.
                            if(jumpType == 1){
                                Intent intent = new Intent(ArriveSelectActivity.this,AirportPickupActivity.class);
                                intent.putExtra("place_name",listBean.getFormatted_address());
                                setResult(RESULT_OK, intent);
                            }else if(jumpType == 2){
                                Intent intent = new Intent(ArriveSelectActivity.this,ReserveCarActivity.class);
                                intent.putExtra("place_name",listBean.getName());
                                // latAndLng joins the coordinates with a comma, e.g. -37.8 and
                                // 144.9 give "-37.8,144.9".
                                intent.putExtra("latAndLng",listBean.getLat() + "," + listBean.getLng());
                                intent.putExtra("place_address",listBean.getFormatted_address());
                                intent.putExtra("cityId",cityId);
                                intent.putExtra("lat",listBean.getLat());
                                intent.putExtra("lng",listBean.getLng());
                                setResult(RESULT_OK, intent);
                            }else if(jumpType == 3){
                                Intent intent = new Intent(ArriveSelectActivity.this,ReserveCarActivity.class);
                                intent.putExtra("place_name",listBean.getName());
                                intent.putExtra("latAndLng",listBean.getLat() + "," + listBean.getLng());
                                intent.putExtra("cityId",cityId);
                                intent.putExtra("place_address",listBean.getFormatted_address());
                                intent.putExtra("lat",listBean.getLat());
                                intent.putExtra("lng",listBean.getLng());
                                setResult(RESULT_OK, intent);
                            }else if(jumpType == 4){
                                Intent intent = new Intent(ArriveSelectActivity.this,CharteredTravelOrderActivity.class);
                                intent.putExtra("place_name",listBean.getName());
                                intent.putExtra("latAndLng",listBean.getLat() + "," + listBean.getLng());
                                intent.putExtra("cityId",cityId);
                                intent.putExtra("lat",listBean.getLat());
                                intent.putExtra("lng",listBean.getLng());
                                setResult(RESULT_OK, intent);
                            }else if(jumpType == 5){
                                Intent intent = new Intent(ArriveSelectActivity.this, CharterCarCustomMadeActivity.class);
                                intent.putExtra("place_name",listBean.getName());
                                intent.putExtra("latAndLng",listBean.getLat() + "," + listBean.getLng());
                                intent.putExtra("cityId",cityId);
                                intent.putExtra("lat",listBean.getLat());
                                intent.putExtra("lng",listBean.getLng());
                                setResult(RESULT_OK, intent);
                            }
                            // The screen closes after every item tap, whether or not a result was
                            // set.
                            ArriveSelectActivity.this.finish();
                        }
                    });
                    search_place_rcv.setLayoutManager(new LinearLayoutManager(ArriveSelectActivity.this));
                    search_place_rcv.setAdapter(adapter);
                }else if(searchPlace.getStatus() == -90){
                    ArriveSelectActivity.this.finish();
                    Intent intent = new Intent(ArriveSelectActivity.this, LoginActivity.class);
                    startActivity(intent);
                    Toast.makeText(ArriveSelectActivity.this,"账号异常，请重新登录",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(ArriveSelectActivity.this,searchPlace.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors are only logged; the list keeps whatever it showed before.
                Log.i("homeLog-Error","" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        };
        // The call returns without waiting; the reply is handled later in the callback above.
        x.http().get(request,callback);
    }

    //设置地区选择的popup
    private void setPopup(int align) {
        // Each call replaces middlePopup and, through getItemsName, the items list that the item
        // listener reads.
        middlePopup = new TopMiddlePopup(this, screenW, screenH, onItemClickListener, getItemsName(), align);
    }

    //选择不同地区后 更新地区显示的内容
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                long itemId) {
            System.out.println("--onItemClickListener--:");
            // position indexes the items list built for the current popup; the chosen name is
            // shown, and its code becomes cityId for later searches.
            cityNameTv.setText(items.get(position).getCountryName());
            cityId = items.get(position).getCountryCode();
            middlePopup.dismiss();
        }
    };

    //设置不同地区所对应的名称
    private ArrayList<CountryCode> getItemsName(){
        // A new list is built on each call; the city codes are the strings "1" to "11" in display
        // order, so position 0 maps to cityId "1".
        items = new ArrayList<CountryCode>();
        items.add(new CountryCode("1","墨尔本"));
        items.add(new CountryCode("2","悉尼"));
        items.add(new CountryCode("3","黄金海岸"));
        items.add(new CountryCode("4","珀斯"));
        items.add(new CountryCode("5","阿德莱德"));
        items.add(new CountryCode("6","奥克兰"));
        items.add(new CountryCode("7","布里斯班"));
        items.add(new CountryCode("8","堪培拉"));
        items.add(new CountryCode("9","凯恩斯"));
        items.add(new CountryCode("10","霍巴特"));
        items.add(new CountryCode("11","朗塞斯顿"));
        return items;
    }

    //为popup设置屏幕的高度和宽度
    public void getScreenPixels(){
        // Reads the current display size in pixels, the same way ScreenUtils does.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenW = metrics.widthPixels;
        screenH = metrics.heightPixels;
    }
}
