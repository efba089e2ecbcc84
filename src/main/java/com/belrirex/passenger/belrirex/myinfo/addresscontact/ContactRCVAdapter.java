/*
 * Shows ContactBean items as padded TextViews made in code. A contact row reads name, two spaces,
 * area code, a space and mobile. An item with a null name is an address row and shows only its
 * address. Tapping a contact row returns the name and mobile and closes the host activity, but
 * only when that activity's intent has a true chooseContact extra; otherwise the tap does nothing.
 */
package com.belrirex.passenger.belrirex.myinfo.addresscontact;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrirex.passenger.belrirex.utils.ScreenUtil;

import java.util.ArrayList;

/**
 * Rows of contacts ("name  area_code mobile") or addresses. When the order form opened the screen
 * (isChooseContact, taken by the screen as its "chooseContact" extra), a tapped contact goes back
 * to it as "name" and "phoneNumber".
 */
public class ContactRCVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static boolean isChooseContact;
    private Activity activity;
    private ArrayList<ContactBean.Item> items;

    /**
     * Keeps the given list itself, and a null list throws in getItemCount.
     */
    ContactRCVAdapter(Activity activity, ArrayList<ContactBean.Item> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(activity);
        // The same padding is set on all four sides.
        int padding = ScreenUtil.dp2px(activity, 15);
        textView.setPadding(padding, padding, padding, padding);
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ContactBean.Item item = items.get(position);
        TextView textView = (TextView) holder.itemView;
        // name decides the row kind. An address item has no name, so it shows its address and
        // returns before any click listener is set.
        if (item.name == null) {
            textView.setText(item.address);
            return;
        }
        // For example, name A, area_code 61 and mobile 400000000 show as "A  61 400000000".
        textView.setText(item.name + "  " + item.area_code + " " + item.mobile);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time from the host activity's own intent, where a missing extra
                // counts as false.
                if (activity.getIntent().getBooleanExtra("chooseContact", false)) {
                    Intent intent = new Intent();
                    intent.putExtra("name", item.name);
                    intent.putExtra("phoneNumber", item.mobile);
                    // RESULT_OK carries the extras name and phoneNumber, which holds the mobile
                    // without its area code, and then the activity closes.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
