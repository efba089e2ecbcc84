/*
 * Shows a list of trip titles, each in a bare TextView made in code with no layout file and no
 * styling.
 */
package com.belrirex.passenger.belrirex.myinfo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Collected trips, one title per row.
 */
public class CollectTripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<String> trips;

    public CollectTripAdapter(Context context, ArrayList<String> trips) {
        this.context = context;
        // Keeps the caller's list itself rather than a copy, so changes to that list show once the
        // adapter is notified. The list must not be null.
        this.trips = trips;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The empty braces create an anonymous subclass because RecyclerView.ViewHolder is
        // abstract.
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(trips.get(position));
    }

    @Override
    public int getItemCount() {
        return trips.size();
    }
}
