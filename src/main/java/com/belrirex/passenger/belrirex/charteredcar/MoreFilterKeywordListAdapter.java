/*
 * Lists attraction keywords as text rows and returns the tapped one to the activity's caller. It
 * reuses the days_list_item row layout. The constructor copies the given list, and a null list
 * gives an empty one. Tapping a row puts its keyword in an Intent under "keyword", sets result
 * code 3030 and finishes the activity, so the caller can tell it apart from the days result.
 */
package com.belrirex.passenger.belrirex.charteredcar;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrirex.passenger.belrirex.R;

import java.util.ArrayList;

public class MoreFilterKeywordListAdapter extends RecyclerView.Adapter<MoreFilterKeywordListAdapter.MoreFilterKeywordViewHolder> {
    /**
     * The host activity; clicks call setResult and finish on it.
     */
    Activity context;
    /**
     * Filled only in the constructor; it stays empty when the constructor gets null.
     */
    private ArrayList<BeanDataKeywordInfo> keywordInfos = new ArrayList<>();

    public MoreFilterKeywordListAdapter(Activity context, ArrayList<BeanDataKeywordInfo> keywordInfos) {

        this.context = context;
        //数据尚未加载或为空时显示空列表
        if (keywordInfos != null) {
            this.keywordInfos.addAll(keywordInfos);
        }

    }

    @NonNull
    @Override
    public MoreFilterKeywordViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Uses the same row layout as the days adapter, so both tabs look alike.
        View view = LayoutInflater.from(context).inflate(R.layout.days_list_item, viewGroup, false);
        return new MoreFilterKeywordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MoreFilterKeywordViewHolder viewHolder, int i) {
        final BeanDataKeywordInfo keywordInfo = keywordInfos.get(i);

        viewHolder.textView.setText(keywordInfo.getKeyword());
        // Rebinding a recycled row replaces its listener, so a tap always returns the item bound
        // at this position.
        viewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("keyword", keywordInfo.getKeyword());
                // The caller must match result code 3030 and read the "keyword" extra.
                context.setResult(3030, intent);
                context.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return keywordInfos.size();
    }


    class MoreFilterKeywordViewHolder extends RecyclerView.ViewHolder {
        TextView textView;


        public MoreFilterKeywordViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looks up the row's only TextView once, when the row is inflated.
            textView = (TextView) itemView.findViewById(R.id.textView);

        }
    }
}
