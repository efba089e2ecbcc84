/*
 * Lists the signed-in user's custom-made orders, filtered by a status chosen from a popup anchored
 * to the header text. onCreateView reads the token from the "Login" preferences and loads once
 * with no status. Each popup entry then reloads through initData with its own code. initData sends
 * an xUtils GET, parses the reply with Gson into OrderCustomMadeBean and binds a new
 * OrderCustomMadeAdapter, showing nodata_tv when there are no rows or the call fails.
 */
package com.belrirex.passenger.belrirex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belrirex.passenger.belrirex.Adapter.OrderCustomMadeAdapter;
import com.belrirex.passenger.belrirex.bean.OrderCustomMadeBean;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * One click handler serves the header and the five popup entries, which it tells apart by view id.
 */
public class OrderCustomMadeFragment extends Fragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private EasyPopup mAbovePop;
    /**
     * The header text plus the five status entries that live inside the popup.
     */
    private TextView order_status_tv, dingzhizhong_tv, daiqueren_tv, daijiedan_tv, yiwancheng_tv, yiquxiao_tv;
    private TextView nodata_tv;

    /**
     * Read once in onCreateView; an empty value makes initData show a toast instead of sending a
     * request.
     */
    private String token = "";
    private String keyword = "";
    /**
     * Set after each popup choice; initData uses its argument, not this field.
     */
    private String status = "";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_order_custom_made, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.order_custom_made_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The popup is built before the header is found and wired, so it exists before the header
        // can open it.
        initAbovePop();

        order_status_tv = (TextView) view.findViewById(R.id.order_status_tv);
        nodata_tv = (TextView) view.findViewById(R.id.nodata_tv);

        // The token is "" when nothing is saved under "Login", and initData rejects that.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");

        // First load sends an empty status. No popup entry sends an empty code, so this list is
        // shown only until a choice is made.
        initData(token, "", keyword);

        order_status_tv.setOnClickListener(this);

        return view;
    }


    private void initAbovePop() {
        // setFocusAndOutsideEnable lets a touch outside close the popup; the dismiss listener does
        // nothing.
        mAbovePop = EasyPopup.create()
                .setContentView(getActivity(), R.layout.layout_custom_made_order_status)
                .setFocusAndOutsideEnable(true)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .apply();
        // The entries are looked up only after apply(), which builds the popup's content view.
        dingzhizhong_tv = (TextView) mAbovePop.findViewById(R.id.dingzhizhong_tv);
        daiqueren_tv = (TextView) mAbovePop.findViewById(R.id.daiqueren_tv);
        daijiedan_tv = (TextView) mAbovePop.findViewById(R.id.daijiedan_tv);
        yiwancheng_tv = (TextView) mAbovePop.findViewById(R.id.yiwancheng_tv);
        yiquxiao_tv = (TextView) mAbovePop.findViewById(R.id.yiquxiao_tv);
        dingzhizhong_tv.setOnClickListener(this);
        daijiedan_tv.setOnClickListener(this);
        daiqueren_tv.setOnClickListener(this);
        yiquxiao_tv.setOnClickListener(this);
        yiwancheng_tv.setOnClickListener(this);
    }

    private void showAbovePop(View anchor) {
        mAbovePop.showAtAnchorView(anchor, 1, 0);
    }

    /**
     * The request carries only the token header and the status query parameter.
     */
    private void initData(String token, String status, String keyword) {
        // An empty token ends here with a toast, and the list and nodata_tv keep their current
        // state.
        if ("".equals(token) || token == null || token.length() == 0) {
            // token为空
            Toast.makeText(getActivity(), "登录异常，请重新登录", Toast.LENGTH_SHORT).show();
            return;
        }

        // 取定制订单列表
        RequestParams params = new RequestParams("https://api.carhire.example/charter/private-custom-list");
        params.addHeader("token", token);
        params.addQueryStringParameter("status", status);

        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // A reply that arrives after the screen has gone is dropped.
                if (getActivity() == null) return;
                OrderCustomMadeBean orderCustomMadeBean = new Gson().fromJson(result, OrderCustomMadeBean.class);

                // A status of 1 in the reply is success; any other value shows nodata_tv and the
                // reply's msg.
                if (orderCustomMadeBean.getStatus() == 1) {
                    ArrayList<OrderCustomMadeBean.DataBean.ListBean> listBeanArrayList = orderCustomMadeBean.getData().getList();

                    // A new adapter is made for every reply and is given only the activity and the
                    // rows.
                    OrderCustomMadeAdapter adapter = new OrderCustomMadeAdapter(getActivity(), listBeanArrayList);

                    recyclerView.setAdapter(adapter);

                    // An empty list is still a success: the rows are cleared and nodata_tv is
                    // shown.
                    if (listBeanArrayList.size() == 0) {
                        nodata_tv.setVisibility(View.VISIBLE);
                    } else {
                        nodata_tv.setVisibility(View.GONE);
                    }

                } else {
                    // 请求失败
                    nodata_tv.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), orderCustomMadeBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request is only logged and shows nodata_tv; the adapter set earlier
                // stays attached.
                Log.i("homeLog-Error", "" + ex.getMessage());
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

    @Override
    public void onClick(View v) {
        // Each popup entry closes the popup, copies its label into the header and fetches with its
        // code: dingzhizhong_tv 1, daiqueren_tv 2, daijiedan_tv 3, yiwancheng_tv 4, yiquxiao_tv 5.
        // Here daijiedan_tv sends 3, while in the chartered list it sends 1, so each list uses its
        // own codes.
        switch (v.getId()) {
            case R.id.daijiedan_tv:
                mAbovePop.dismiss();
                order_status_tv.setText(daijiedan_tv.getText().toString());
                initData(token, "3", keyword);
                status = "3";
                break;
            case R.id.daiqueren_tv:
                mAbovePop.dismiss();
                order_status_tv.setText(daiqueren_tv.getText().toString());
                initData(token, "2", keyword);
                status = "2";
                break;
            case R.id.order_status_tv:
                showAbovePop(order_status_tv);
                break;
            case R.id.dingzhizhong_tv:
                mAbovePop.dismiss();
                order_status_tv.setText(dingzhizhong_tv.getText().toString());
                initData(token, "1", keyword);
                status = "1";
                break;
            case R.id.yiquxiao_tv:
                mAbovePop.dismiss();
                order_status_tv.setText(yiquxiao_tv.getText().toString());
                initData(token, "5", keyword);
                status = "5";
                break;
            case R.id.yiwancheng_tv:
                mAbovePop.dismiss();
                order_status_tv.setText(yiwancheng_tv.getText().toString());
                initData(token, "4", keyword);
                status = "4";
                break;
        }
    }
}
