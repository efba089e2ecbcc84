package com.belrirex.passenger.belrirex.ordercar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrirex.passenger.belrirex.R;

import java.util.ArrayList;

/**
 * Lists car types as buttons and highlights one selected item, reporting taps through
 * OnItemClickInterface.
 */
public class OrderCarTypeAdapter extends RecyclerView.Adapter<OrderCarTypeAdapter.CarTypeViewHolder> {
    private ArrayList<CarType> carTypes;

    public OrderCarTypeAdapter(Activity context, ArrayList<CarType> carTypes, OnItemClickInterface itemClickInterface) {
        onItemClickInterface = itemClickInterface;
        // Copies the caller's list, so later changes to the caller's list do not show here unless
        // a new adapter is built.
        this.carTypes = new ArrayList<>();
        this.carTypes.clear();
        this.carTypes.addAll(carTypes);
        this.context = context;
    }

    Activity context;
    boolean isClick = false;
    /**
     * Starts at 0, so the first item is drawn as selected before any tap.
     */
    int clickId = 0;

    @NonNull
    @Override
    public CarTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_car_type, parent, false);
        // An empty click listener on the row; taps are handled by the button set up in
        // onBindViewHolder.
        view.setOnClickListener(v -> {
        });
        return new CarTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarTypeViewHolder holder, final int position) {
        holder.typeBtn.setText(carTypes.get(position).getName());
        // The normal background is set on every bind because holders are reused; without it a
        // recycled row could keep the selected background.
        Drawable drawable = context.getResources().getDrawable(R.drawable.drawable_join_button);
        holder.typeBtn.setBackground(drawable);
        holder.typeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClick = true;
                // The callback runs before clickId is updated, so the listener still sees the old
                // selection if it reads this adapter.
                onItemClickInterface.onClick(carTypes.get(position));
                // notifyDataSetChanged only queues a rebind, so clickId set on the next line is
                // already in place when rows redraw.
                OrderCarTypeAdapter.this.notifyDataSetChanged();
                clickId = position;
            }
        });
        if (position == clickId) {
            Drawable drawable1 = context.getResources().getDrawable(R.drawable.car_type_select_bg);
            holder.typeBtn.setBackground(drawable1);
        }

    }

    @Override
    public int getItemCount() {
        return carTypes.size();
    }

    class CarTypeViewHolder extends RecyclerView.ViewHolder {
        Button typeBtn;
        Button day_tv;
        TextView textView;
        SimpleDraweeView simpleDraweeView;
        RatingBar ratingBar;

        public CarTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            typeBtn = itemView.findViewById(R.id.layout_car_type_item_btn);
        }
    }


    private OnItemClickInterface onItemClickInterface;

    public interface OnItemClickInterface {
        void onClick(CarType carType);
    }

}
