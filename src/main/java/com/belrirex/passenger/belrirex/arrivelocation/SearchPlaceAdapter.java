/*
 * Binds place search results into RecyclerView rows. onCreateViewHolder inflates the row layout,
 * PlaceViewHolder looks up its two text views once, and onBindViewHolder fills them from the list
 * entry and wires a tap to the listener. The adapter stores the list given to its constructor by
 * reference, so later changes by the owner appear only after it notifies the adapter.
 */
package com.belrirex.passenger.belrirex.arrivelocation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrirex.passenger.belrirex.R;

import java.util.List;

/**
 * Rows of the place search: name over address; a tap hands the place to the listener.
 */
public class SearchPlaceAdapter extends RecyclerView.Adapter<SearchPlaceAdapter.PlaceViewHolder> {

    private Context context;
    /**
     * Stored by reference, not copied. A null list is allowed and counts as zero rows.
     */
    private List<SearchPlaceBean.DataBean.ListBean> list;
    private SearchPlaceItemClickListener listener;

    public SearchPlaceAdapter(Context context, List<SearchPlaceBean.DataBean.ListBean> list, SearchPlaceItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaceViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_search_place_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PlaceViewHolder holder, int position) {
        final SearchPlaceBean.DataBean.ListBean listBean = list.get(position);
        holder.name_tv.setText(listBean.getName());
        holder.address_tv.setText(listBean.getFormatted_address());
        // listBean is final, so the lambda captures this row's own entry. The listener is called
        // with no null check, so it must be supplied for taps to work.
        holder.itemView.setOnClickListener(v -> listener.OnSearchPlaceItemClick(listBean));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked for a position in it.
        return list == null ? 0 : list.size();
    }

    public interface SearchPlaceItemClickListener {
        void OnSearchPlaceItemClick(SearchPlaceBean.DataBean.ListBean listBean);
    }

    class PlaceViewHolder extends RecyclerView.ViewHolder {
        TextView name_tv, address_tv;

        PlaceViewHolder(View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.name_tv);
            address_tv = itemView.findViewById(R.id.address_tv);
        }
    }
}
