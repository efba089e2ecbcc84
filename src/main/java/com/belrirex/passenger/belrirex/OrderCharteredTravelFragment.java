/*
 * Shows the signed-in user's chartered-travel orders in a list, filtered by a status picked from a
 * popup and by a keyword set from outside. onCreateView reads the token saved in the "Login"
 * preferences and does a first fetch with no status. Each popup choice and each setKeyword call
 * fetches again with an xUtils GET, parses the reply with Gson into OrderCharterTravelBean and
 * binds it to a new OrderCharteredTravelAdapter. The token, keyword and status fields are shared
 * state: status is recorded after each popup choice, so refreshData (used by setKeyword and by the
 * adapter's refresh callback) repeats the current filter.
 */
package com.belrirex.passenger.belrirex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.belrirex.passenger.belrirex.Adapter.OrderCharteredTravelAdapter;
import com.belrirex.passenger.belrirex.bean.OrderCharterTravelBean;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * One click handler serves both the status header and the five popup entries, which it tells apart
 * by view id.
 */
public class OrderCharteredTravelFragment extends Fragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    /**
     * Status picker anchored to order_status_tv, built once per view in initAbovePop.
     */
    private EasyPopup mAbovePop;
    private TextView order_status_tv, quanbu_tv, daijiedan_tv, daijiesong_tv, yiwancheng_tv, yiquxiao_tv;
    /**
     * Made visible when the list comes back empty or the request fails, and hidden when rows
     * arrive.
     */
    private TextView nodata_tv;

    /**
     * Read from the "Login" preferences; an empty value stops both fetch paths with a toast before
     * any request is sent.
     */
    private String token = "";
    private String keyword = "";
    /**
     * Status code from the last popup choice. An empty value matches the quanbu_tv entry and the
     * first load. Only refreshData reads this field.
     */
    private String status = "";

    /**
     * Stores the keyword and fetches at once through refreshData, keeping the current status.
     * Needs the fragment attached, because refreshData reads preferences through getActivity().
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        refreshData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_order_chartered_travel, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.order_chartered_recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The popup is built before the header is looked up, and the header listener is set last,
        // so the popup exists by the time it can be opened.
        initAbovePop();

        order_status_tv = (TextView) view.findViewById(R.id.order_status_tv);
        nodata_tv = (TextView) view.findViewById(R.id.nodata_tv);

        // The token is "" when nothing is saved, and initData then rejects it.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");

        // First load sends an empty status and the stored keyword, which is "" unless setKeyword
        // already ran.
        initData(token, "", keyword);

        order_status_tv.setOnClickListener(this);

        return view;
    }

    private void initAbovePop() {
        // setFocusAndOutsideEnable lets a touch outside close the popup; the dismiss listener does
        // nothing.
        mAbovePop = EasyPopup.create()
                .setContentView(getActivity(), R.layout.layout_chartered_travel_order_status)
                .setFocusAndOutsideEnable(true)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .apply();
        // The entries are looked up only after apply(), which builds the popup's content view.
        quanbu_tv = (TextView) mAbovePop.findViewById(R.id.quanbu_tv);
        daijiedan_tv = (TextView) mAbovePop.findViewById(R.id.daijiedan_tv);
        daijiesong_tv = (TextView) mAbovePop.findViewById(R.id.daijiesong_tv);
        yiquxiao_tv = (TextView) mAbovePop.findViewById(R.id.yiquxiao_tv);
        yiwancheng_tv = (TextView) mAbovePop.findViewById(R.id.yiwancheng_tv);
        quanbu_tv.setOnClickListener(this);
        daijiedan_tv.setOnClickListener(this);
        daijiesong_tv.setOnClickListener(this);
        yiquxiao_tv.setOnClickListener(this);
        yiwancheng_tv.setOnClickListener(this);
    }

    private void showAbovePop(View anchor) {
        // Only ever called with the header order_status_tv as the anchor.
        mAbovePop.showAtAnchorView(anchor, 1, 0);
    }

    @Override
    public void onClick(View v) {
        // Each popup entry closes the popup, copies its own label into the header, fetches with
        // its code and then stores that code in status. For example, yiwancheng_tv sends status=3,
        // so a later setKeyword("x") asks for keyword x with status 3. The header itself only
        // opens the popup.
        switch (v.getId()) {
            case R.id.daijiedan_tv:
                mAbovePop.dismiss();
                order_status_tv.setText(daijiedan_tv.getText().toString());
                // initData takes the code as an argument, so setting status afterwards does not
                // affect this request.
                initData(token, "1", keyword);
                status = "1";
                break;
            case R.id.daijiesong_tv:
                mAbovePop.dismiss();
                order_status_tv.setText(daijiesong_tv.getText().toString());
                initData(token, "2", keyword);
                status = "2";
                break;
            case R.id.order_status_tv:
                showAbovePop(order_status_tv);
                break;
            case R.id.quanbu_tv:
                mAbovePop.dismiss();
                order_status_tv.setText(quanbu_tv.getText().toString());
                initData(token, "", keyword);
                status = "";
                break;
            case R.id.yiquxiao_tv:
                mAbovePop.dismiss();
                order_status_tv.setText(yiquxiao_tv.getText().toString());
                initData(token, "4", keyword);
                status = "4";
                break;
            case R.id.yiwancheng_tv:
                mAbovePop.dismiss();
                order_status_tv.setText(yiwancheng_tv.getText().toString());
                initData(token, "3", keyword);
                status = "3";
                break;
        }
    }

    /**
     * Builds the same request as initData, but from the fields: the token is read again from
     * preferences, and keyword and status come from the last setKeyword call and popup choice.
     */
    private void refreshData() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");

        // An empty token stops here with a toast, and the list and nodata_tv are left as they are.
        if ("".equals(token) || token == null || token.length() == 0) {
            // token为空
            Toast.makeText(getActivity(), "登录异常，请重新登录", Toast.LENGTH_SHORT).show();
            return;
        }

        // 取包车订单列表
        RequestParams params = new RequestParams("https://api.carhire.example/charter/my-list");
        // The token goes in a header and the filters go in query parameters; keyword and status
        // are added even when they are empty.
        params.addHeader("token", token);
        params.addQueryStringParameter("keyword", keyword);
        params.addQueryStringParameter("status", status);

        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // A reply that arrives after the screen has gone is dropped.
                if (getActivity() == null) return;
                OrderCharterTravelBean orderCharterTravelBean = new Gson().fromJson(result, OrderCharterTravelBean.class);

                // A status of 1 in the reply is treated as success; any other value shows the
                // reply's msg in a toast.
                if (orderCharterTravelBean.getStatus() == 1) {
                    ArrayList<OrderCharterTravelBean.DataBean.ListBean> listBeanArrayList = orderCharterTravelBean.getData().getList();

                    // A new adapter is made for every reply. When it fires onCharterOrderRefresh,
                    // the list reloads through refreshData with the current keyword and status.
                    OrderCharteredTravelAdapter adapter = new OrderCharteredTravelAdapter(getActivity(), listBeanArrayList, token, new OrderCharteredTravelAdapter.OnOrderCharterListener() {
                        @Override
                        public void onCharterOrderRefresh() {
                            refreshData();
                        }
                    });

                    // Setting the new adapter replaces the rows from any earlier reply.
                    recyclerView.setAdapter(adapter);

                    if (listBeanArrayList.size() == 0) {
                        nodata_tv.setVisibility(View.VISIBLE);
                    } else {
                        nodata_tv.setVisibility(View.GONE);
                    }

                } else {
                    // 请求失败
                    nodata_tv.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), orderCharterTravelBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request is only logged and shows nodata_tv; whatever adapter was
                // already set stays attached.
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

    /**
     * Fetches with the token, status and keyword passed in rather than the fields; the token
     * parameter hides the field. The reply is handled just as in refreshData.
     */
    private void initData(String token,String status,String keyword) {
        if ("".equals(token) || token == null || token.length() == 0) {
            // token为空
            Toast.makeText(getActivity(), "登录异常，请重新登录", Toast.LENGTH_SHORT).show();
            return;
        }

        // 取包车订单列表
        RequestParams params = new RequestParams("https://api.carhire.example/charter/my-list");
        params.addHeader("token", token);
        params.addQueryStringParameter("keyword", keyword);
        params.addQueryStringParameter("status", status);

        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // A reply that arrives after the screen has gone is dropped.
                if (getActivity() == null) return;
                OrderCharterTravelBean orderCharterTravelBean = new Gson().fromJson(result, OrderCharterTravelBean.class);

                if (orderCharterTravelBean.getStatus() == 1) {
                    ArrayList<OrderCharterTravelBean.DataBean.ListBean> listBeanArrayList = orderCharterTravelBean.getData().getList();

                    OrderCharteredTravelAdapter adapter = new OrderCharteredTravelAdapter(getActivity(), listBeanArrayList, token, new OrderCharteredTravelAdapter.OnOrderCharterListener() {
                        @Override
                        public void onCharterOrderRefresh() {
                            refreshData();
                        }
                    });

                    recyclerView.setAdapter(adapter);

                    if (listBeanArrayList.size() == 0) {
                        nodata_tv.setVisibility(View.VISIBLE);
                    } else {
                        nodata_tv.setVisibility(View.GONE);
                    }

                } else {
                    // 请求失败
                    nodata_tv.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), orderCharterTravelBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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


}
