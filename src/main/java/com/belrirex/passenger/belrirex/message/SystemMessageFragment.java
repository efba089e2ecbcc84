/*
 * Shows the logged-in passenger's system messages in a vertical list. onCreateView reads the token
 * from the "Login" preferences, binds the list and the no-data label, and calls initData, which
 * requests the messages with the token as a header. On status 1 the parsed MessageInfo list goes
 * to a SystemMessageAdapter. The adapter also receives the token, so a tapped row can fetch its
 * own detail. The no-data label is shown when the list is empty, when the status is not 1, or when
 * the request fails.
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

public class SystemMessageFragment extends Fragment {

    private RecyclerView recyclerView;
    private TextView order_nodata_tv;
    private String token;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The token is read before inflation; a missing value gives the empty string, which
        // initData answers with a re-login toast.
        token = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", "");
        View rootView = inflater.inflate(R.layout.fragment_message_system, container, false);
        recyclerView = rootView.findViewById(R.id.message_system_rcv);
        order_nodata_tv = rootView.findViewById(R.id.order_nodata_tv);

        initData();
        return rootView;
    }

    private void initData() {
        // Without a token nothing is requested, and neither the adapter nor the no-data label is
        // changed.
        if (TextUtils.isEmpty(token)) {
            Toast.makeText(getActivity(), "登录异常，请重新登录", Toast.LENGTH_SHORT).show();
            return;
        } else {
            RequestParams params = new RequestParams("https://api.rideapp.example/msg/system");
            params.addHeader("token", token);

            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // A reply that arrives after the screen has gone is dropped.
                    if (getActivity() == null) return;
                    Log.i("msgsystem--", result);
                    Gson gson = new Gson();

                    SystemMessageData messageData = gson.fromJson(result, SystemMessageData.class);

                    if (messageData.getStatus() == 1) {
                        // The messages sit under data in the reply, and SystemMessageDataData
                        // exposes them through getMessageInfos.
                        ArrayList<MessageInfo> infoArrayList = messageData.getData().getMessageInfos();

                        // Passing the token lets each row make its own detail request with the
                        // same header.
                        SystemMessageAdapter adapter = new SystemMessageAdapter(getContext(), infoArrayList, token);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        recyclerView.setAdapter(adapter);

                        // For example, an empty list shows the label and a list of five items
                        // hides it.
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
                    // A failed request still shows the no-data label; the cause goes only to the
                    // log.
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
