/*
 * Lists trip-day options as single text rows and returns the tapped one to whoever started the
 * host activity. The constructor copies the given list into its own. Tapping a row puts that row's
 * days value in an Intent under "days", sets result code 2020 and finishes the activity. The
 * caller can tell this apart from the keyword adapter's result by that code.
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

public class MoreFilterDaysListAdapter extends RecyclerView.Adapter<MoreFilterDaysListAdapter.MoreFilterViewHolder> {
    /**
     * Must be the activity that shows the list, because a click calls setResult and finish on it.
     */
    Activity context;
    private ArrayList<BeanDataDaysInfo> daysInfos = new ArrayList<>();

    public MoreFilterDaysListAdapter(Activity context, ArrayList<BeanDataDaysInfo> daysInfos) {

        this.context = context;
        // Null input leaves the list empty.
        //数据尚未加载或为空时显示空列表
        if (daysInfos != null) {
            this.daysInfos.addAll(daysInfos);
        }

    }

    @NonNull
    @Override
    public MoreFilterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.days_list_item, viewGroup, false);
        return new MoreFilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MoreFilterViewHolder viewHolder, int i) {
        final BeanDataDaysInfo dataDaysInfo = daysInfos.get(i);

        // getDays() is a String, so this sets the text itself.
        viewHolder.textView.setText(dataDaysInfo.getDays());
        // A new listener is set on each bind and captures this position's item, so a recycled row
        // returns its current item.
        viewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("days", dataDaysInfo.getDays());
                // The caller must match result code 2020 and read the "days" extra.
                context.setResult(2020, intent);
                context.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the adapter's own copy, which is 0 when the constructor got null.
        return daysInfos.size();
    }


    class MoreFilterViewHolder extends RecyclerView.ViewHolder {
        TextView textView;


        public MoreFilterViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);

        }
    }
}
