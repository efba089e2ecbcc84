/*
 * Fetches the user's reserve-car orders with the stored token and shows them in a RecyclerView.
 * nodata_tv is shown when the list is empty or the request fails. onCreateView finds the views and
 * calls initData. Each successful reply sets a new OrderReserveCarAdapter that gets the token and
 * a listener calling initData again, so every change replaces the whole adapter rather than
 * updating it.
 */
package com.belrirex.passenger.belrirex;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belrirex.passenger.belrirex.Adapter.OrderReserveCarAdapter;
import com.belrirex.passenger.belrirex.bean.OrderReserveCarBean;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 预约用车订单列表；行内取消或删除后重新加载
 */
public class OrderReserveCarFragment extends Fragment {

    private RecyclerView recyclerView;
    private TextView nodata_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_reserve_car, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.order_reserve_car_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        nodata_tv = (TextView) view.findViewById(R.id.nodata_tv);
        // Runs on every onCreateView, so returning to this tab after its view was destroyed
        // fetches the list again.
        initData();
        return view;
    }

    private void initData() {
        // A missing token reads as the empty default. The check below then stops with a toast
        // before any request is sent.
        final String token = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", "");
        if ("".equals(token)) {
            Toast.makeText(getActivity(), "登录异常，请重新登录", Toast.LENGTH_SHORT).show();
            return;
        }

        // 取预约用车订单列表
        RequestParams params = new RequestParams("https://api.rideorder.example/appoint-car/my-list");
        params.addHeader("token", token);
        params.addQueryStringParameter("status", "");

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A reply that arrives after the screen has gone is dropped.
                if (getActivity() == null) return;
                // The whole reply, status included, is mapped by Gson into OrderReserveCarBean
                // rather than read with JSONObject.
                OrderReserveCarBean bean = new Gson().fromJson(result, OrderReserveCarBean.class);
                if (bean.getStatus() == 1) {
                    ArrayList<OrderReserveCarBean.DataBean.ListBean> list = bean.getData().getList();
                    recyclerView.setAdapter(new OrderReserveCarAdapter(getActivity(), list, token, new OrderReserveCarAdapter.OnReserveOrderChangeListener() {
                        @Override
                        public void onOrderDelete() {
                            // Reloads from the server instead of removing the row locally.
                            initData();
                        }
                    }));
                    // An empty list still gets an adapter, and the placeholder shows.
                    nodata_tv.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    // On any other status, any adapter from an earlier load stays set while the
                    // placeholder is shown.
                    nodata_tv.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // String.valueOf turns a null message into the text "null" for the log.
                Log.i("homeLog-Error", String.valueOf(ex.getMessage()));
                nodata_tv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
