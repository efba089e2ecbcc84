/*
 * Shows companion-bus orders in a vertical RecyclerView whose OrderCompanionBusAdapter is given
 * only a Context; the fragment itself sends no request and applies no filter.
 */
package com.belrirex.passenger.belrirex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrirex.passenger.belrirex.Adapter.OrderCompanionBusAdapter;

public class OrderCompanionBusFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_order_companion_bus, container, false);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.order_bus_recyclerView);

        // The adapter gets no rows from this fragment, so whatever it shows comes from the adapter
        // itself.
        OrderCompanionBusAdapter adapter = new OrderCompanionBusAdapter(getContext());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        return view;
    }


}
