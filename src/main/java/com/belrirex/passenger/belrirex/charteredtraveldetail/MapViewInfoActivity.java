/*
 * Shows a full-screen map of one stop, with a horizontal strip of the trip's stops beneath it.
 * onCreate takes the token from the "Login" preferences and the id and coordinates from the
 * launching intent, builds the map around those coordinates, then requests the stop list for the
 * id. Tapping a stop moves the map to that stop's coordinates, the restore button moves it back to
 * the intent's coordinates, and a -90 status from the server sends the user to LoginActivity.
 */
package com.belrirex.passenger.belrirex.charteredtraveldetail;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belrirex.passenger.belrirex.LoginActivity;
import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;
import com.belrirex.passenger.belrirex.myinfo.SpaceItemDecoration;
import com.belrirex.passenger.belrirex.utils.ScreenUtil;
import com.belrirex.passenger.belrirex.widget.CustomerMapView;
import com.belrirex.passenger.belrirex.widget.PointInfo;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 全屏地图界面
 */
public class MapViewInfoActivity extends BaseActivity {
    private RecyclerView map_rcv;
    private LinearLayout map_llt;//展示地图布局
    private String token;//登录token
    private String id;
    /**
     * Kept so initMap can pass it to the map view's setData.
     */
    private Bundle savedInstanceState;
    private double lat;
    private double lng;
    private CustomerMapView mapView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_view_info);
        //SharedPreferences保存用户信息登录Token
        SharedPreferences sharedPreferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
        this.savedInstanceState = savedInstanceState;
        token = sharedPreferences.getString("token", "");
        id = getIntent().getStringExtra("id");
         // Missing extras default to 0, so the map opens at 0,0 when the launcher gives no
         // coordinates.
         lat = getIntent().getDoubleExtra("lat", 0);
         lng = getIntent().getDoubleExtra("lng", 0);
        transparentScreen();

        // initView also builds the map, so the starting point is shown before the stop list
        // arrives.
        initView();
        initData();
    }

    private void initData() {
        // With no token no request is sent; the screen keeps only the starting map and a re-login
        // hint is shown.
        if ("".equals(token) || token == null || token.length() == 0) {
            Toast.makeText(this, "登录异常，请重新登录", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams requestParams = new RequestParams("https://api.travel-booking.example/charter/viewpoint");
        requestParams.addHeader("token", token);
        requestParams.addQueryStringParameter("id", id);
        x.http().get(requestParams, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.i("charterdetail--", s);
                final MapBottomData mapBottomData = new Gson().fromJson(s, MapBottomData.class);
                if (mapBottomData.getStatus() == 1) {
                    // An empty or null list only triggers a hint; an adapter is still built, and
                    // MapBottomListAdapter treats null as empty.
                    if(mapBottomData.getData() == null || mapBottomData.getData().size() == 0){
                        Toast.makeText(MapViewInfoActivity.this, "暂时无数据展示静态页面", Toast.LENGTH_SHORT).show();
                    }
                    MapBottomListAdapter mapBottomListAdapter = new MapBottomListAdapter(MapViewInfoActivity.this, mapBottomData.getData(), new MapBottomListAdapter.OnMapBottomListViewItemClickListener() {
                        @Override
                        public void onMapBottomItemClick(MapBottomDataData mapBottomDataData) {
                            // The stop's coordinates arrive as strings; a value that is not a
                            // number throws NumberFormatException here when the row is tapped.
                            refreshMap(Double.parseDouble(mapBottomDataData.getLat()),Double.parseDouble(mapBottomDataData.getLng()));
                        }
                    });
                    // Adds 10 dp of spacing between strip items, converted to pixels for this
                    // screen.
                    map_rcv.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dp2px(MapViewInfoActivity.this, 10)));
                    map_rcv.setAdapter(mapBottomListAdapter);
                } else {
                    // -90 closes this screen and opens login; the message toast below still shows
                    // for it, as for every other non-1 status.
                    if (mapBottomData.getStatus() == -90) {
                        finish();
                        Intent intent = new Intent(MapViewInfoActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                    Toast.makeText(MapViewInfoActivity.this, mapBottomData.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            // Failures are only logged; the user sees no toast.
            @Override
            public void onError(Throwable throwable, boolean b) {
                // getMessage can be null, and Log.i throws on a null message, hence the "" prefix.
                Log.i("homeLog-Error", "" + throwable.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initView() {
        map_rcv = findViewById(R.id.map_rcv);
        map_llt = (LinearLayout) findViewById(R.id.map_llt);
        //设置RecyclerView 水平方向滑动
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        map_rcv.setLayoutManager(layoutManager);
        initMap();
    }

    private void initMap(){
        // Clears the container first so only one map view sits in it.
        map_llt.removeAllViews();
        map_llt.setVisibility(View.VISIBLE);
        mapView = new CustomerMapView(getBaseContext());
        PointInfo pointInfo = new PointInfo();
        pointInfo.setLat(lat);
        pointInfo.setLng(lng);
        List<PointInfo> pointInfos = new ArrayList<>();
        // The same point is added twice, so the list has two entries that refer to one object;
        // refreshMap builds its list the same way.
        pointInfos.add(pointInfo);
        pointInfos.add(pointInfo);
        mapView.setData(this,pointInfos,savedInstanceState);
        map_llt.addView(mapView);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Layout params set after addView make the map fill the container.
        mapView.setLayoutParams(layoutParams);
    }

    private void refreshMap(double lat,double lng){
        // Fallback for a null mapView; a view created here is not added to map_llt.
        if(mapView == null){
            mapView = new CustomerMapView(getBaseContext());
        }
        PointInfo pointInfo = new PointInfo();
        pointInfo.setLat(lat);
        pointInfo.setLng(lng);
        List<PointInfo> pointInfos = new ArrayList<>();
        pointInfos.add(pointInfo);
        pointInfos.add(pointInfo);
        mapView.refreshMap(pointInfos);
    }
    //返回
    public void finishMap(View view) {
        finish();
    }

    //还原
    public void reductionClick(View view) {
        // Sends the map back to the coordinates from the launching intent, undoing any move made
        // by tapping a stop.
        refreshMap(lat,lng);
    }

}
