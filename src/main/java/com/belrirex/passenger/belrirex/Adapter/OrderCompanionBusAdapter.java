/*
 * Gives a RecyclerView a fixed ten rows, each inflated from layout_bus_list. onBindViewHolder
 * writes nothing, so every row shows the layout as it is.
 */
package com.belrirex.passenger.belrirex.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrirex.passenger.belrirex.R;

public class OrderCompanionBusAdapter extends RecyclerView.Adapter<OrderCompanionBusAdapter.CompanionBusViewHolder> {
    Context context;
    public OrderCompanionBusAdapter(Context context) {
        this.context=context;
    }

    @NonNull
    @Override
    public CompanionBusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bus_list, null);
        return new CompanionBusViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count does not depend on any data; this adapter holds no list.
        return 10;
    }

    @Override
    public void onBindViewHolder(@NonNull CompanionBusViewHolder holder, int position) {

    }

    /**
     * Holds only the row view and caches no child views.
     */
    class CompanionBusViewHolder extends RecyclerView.ViewHolder{
        public CompanionBusViewHolder(@NonNull View view) {
            super(view);
        }
    }
}
