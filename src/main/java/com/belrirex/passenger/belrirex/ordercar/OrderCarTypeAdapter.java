/*
 * Shows car types as buttons in a RecyclerView and keeps one of them marked as selected. The
 * constructor copies the given list, so later changes to the caller's list are not seen here. Each
 * bind sets the button text and the default background, then swaps in the selected background when
 * the row is at selectedPosition. A tap reports that row's CarType to the OnItemClickInterface,
 * asks for a full rebind and moves the selection to that row.
 */
package com.belrirex.passenger.belrirex.ordercar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belrirex.passenger.belrirex.R;

import java.util.ArrayList;

public class OrderCarTypeAdapter extends RecyclerView.Adapter<OrderCarTypeAdapter.CarTypeViewHolder> {
    private ArrayList<CarType> carTypes;

    public OrderCarTypeAdapter(Activity context, ArrayList<CarType> carTypes, OnItemClickInterface itemClickInterface) {
        onItemClickInterface = itemClickInterface;
        // Copying into a new list keeps the adapter's contents fixed; a null argument would throw
        // at addAll.
        this.carTypes = new ArrayList<>();
        this.carTypes.addAll(carTypes);
        this.context = context;
    }

    Activity context;
    /**
     * Index of the highlighted row; it starts at 0, so the first car type shows as selected before
     * any tap.
     */
    int selectedPosition = 0;

    @NonNull
    @Override
    public CarTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_car_type, parent, false);
        view.setOnClickListener(v -> {
        });
        return new CarTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarTypeViewHolder holder, final int position) {
        holder.typeBtn.setText(carTypes.get(position).getName());
        // The default background is set on every bind because a recycled holder may still carry
        // the selected background from another row.
        Drawable drawable = context.getResources().getDrawable(R.drawable.drawable_join_button);
        holder.typeBtn.setBackground(drawable);
        holder.typeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before selectedPosition is updated, so the listener still sees the
                // old selection if it reads this adapter.
                onItemClickInterface.onClick(carTypes.get(position));
                // notifyDataSetChanged only queues a rebind, so selectedPosition set on the next line
                // is already in place when rows redraw.
                OrderCarTypeAdapter.this.notifyDataSetChanged();
                selectedPosition = position;
            }
        });
        if (position == selectedPosition) {
            Drawable selectedBackground = context.getResources().getDrawable(R.drawable.car_type_select_bg);
            holder.typeBtn.setBackground(selectedBackground);
        }

    }

    @Override
    public int getItemCount() {
        return carTypes.size();
    }

    class CarTypeViewHolder extends RecyclerView.ViewHolder {
        Button typeBtn;

        public CarTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            typeBtn = itemView.findViewById(R.id.layout_car_type_item_btn);
        }
    }


    /**
     * Receives the tapped CarType; it is set only by the constructor.
     */
    private OnItemClickInterface onItemClickInterface;

    public interface OnItemClickInterface {
        void onClick(CarType carType);
    }

}
