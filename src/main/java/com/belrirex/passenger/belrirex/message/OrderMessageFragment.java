/*
 * Shows the logged-in passenger's order messages in a vertical list. onCreateView binds the list
 * and the no-data label, reads the saved token from the "Login" preferences, then calls initData.
 * initData requests the messages with that token as a header. The JSON reply is parsed with Gson:
 * status 1 fills an OrderMessageAdapter and shows or hides the no-data label by list size, while
 * any other status or a failed request leaves the label visible. The views must be bound before
 * initData runs, because the callback writes straight into them.
 */
package com.belrirex.passenger.belrirex.message;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belrirex.passenger.belrirex.R;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OrderMessageFragment extends Fragment {

    private RecyclerView recyclerView;
    private String token;
    private TextView order_nodata_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message_order, container, false);
        recyclerView = rootView.findViewById(R.id.message_order_rcv);
        order_nodata_tv = rootView.findViewById(R.id.order_nodata_tv);
        // A missing token reads as the empty string, which initData treats as not logged in.
        token = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", "");

        initData();
        return rootView;
    }

    private void initData() {
        // Without a token nothing is requested; the user only sees a re-login toast, and the list
        // and label stay as the layout left them.
        if (TextUtils.isEmpty(token)) {
            Toast.makeText(getActivity(), "登录异常，请重新登录", Toast.LENGTH_SHORT).show();
            return;
        } else {
            RequestParams params = new RequestParams("https://api.rideapp.example/msg/order");
            params.addHeader("token", token);

            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // A reply that arrives after the screen has gone is dropped.
                    if (getActivity() == null) return;
                    Log.i("msgsystem--", result);

                    Gson gson = new Gson();
                    OrderMessageData  messageData = gson.fromJson(result, OrderMessageData.class);

                    // Status 1 marks success; for any other value the server's msg text is shown
                    // as a toast.
                    if (messageData.getStatus() == 1) {
                        ArrayList<OrderMessageDataInfo> infoArrayList = messageData.getData().getList();

                        OrderMessageAdapter adapter = new OrderMessageAdapter(getContext(), infoArrayList);
                        // The layout manager and adapter are attached only once data arrives, not
                        // when the view is created.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(adapter);

                        // For example, a list of size 0 shows the no-data label over an empty
                        // list, and a list of size 3 hides it.
                        if (infoArrayList.size() == 0) {
                            order_nodata_tv.setVisibility(View.VISIBLE);
                        } else {
                            order_nodata_tv.setVisibility(View.GONE);
                        }
                    } else {
                        order_nodata_tv.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(), messageData.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.i("homeLog-Error", "" + ex.getMessage());
                    // A failed request still shows the no-data label, so the screen is not left
                    // blank; the cause goes only to the log.
                    order_nodata_tv.setVisibility(View.VISIBLE);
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
}
