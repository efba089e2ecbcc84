/*
 * Loads a list from the server and shows it in a RecyclerView built in code. onCreateView makes
 * the view, and initData then sends a GET to the base URL plus path with the saved login token. On
 * status 1 the parsed ContactBean list goes to a new ContactRCVAdapter; otherwise the server's msg
 * is shown as a toast. Subclasses change only path, which must be set before onCreateView runs, as
 * AddressFragment does in its constructor.
 */
package com.belrirex.passenger.belrirex.myinfo.addresscontact;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 联系人管理: the contacts the user saved with orders; AddressFragment lists addresses the same way.
 */
public class ContactFragment extends Fragment {
    /**
     * The list call of this tab.
     */
    protected String path = "user/contacts";
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each call to onCreateView makes a fresh RecyclerView and sends a fresh request, so the
        // list is fetched again whenever the view is recreated.
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        initData();
        return recyclerView;
    }

    private void initData() {
        // The token comes from the Login preferences. If none is saved, the header is sent as an
        // empty string.
        String token = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", "");
        RequestParams params = new RequestParams("https://api.rideapp.example/" + path);
        params.addHeader("token", token);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A reply that arrives after the screen has gone is dropped.
                if (getActivity() == null) return;
                // Gson fills ContactBean by matching JSON keys to field names. An item without
                // name keeps name null, and ContactRCVAdapter uses that to show an address row.
                ContactBean bean = new Gson().fromJson(result, ContactBean.class);
                if (bean.status == 1) {
                    // The adapter reads the chooseContact extra from this Activity and finishes it
                    // when a contact is picked.
                    recyclerView.setAdapter(new ContactRCVAdapter(getActivity(), bean.data.list));
                } else {
                    Toast.makeText(getActivity(), bean.msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged: the list stays empty and no toast is shown.
                Log.i("homeLog-Error", "" + ex.getMessage());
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
