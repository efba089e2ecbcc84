/*
 * Shows a vertical RecyclerView driven by CollectTripAdapter. onCreate sets the layout, calls the
 * inherited transparentScreen, then initView wires the list. The list handed to the adapter is
 * created empty and nothing here fills it, so the screen opens with no rows. backThis closes the
 * screen.
 */
package com.belrirex.passenger.belrirex.myinfo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;
import com.belrirex.passenger.belrirex.myinfo.adapter.CollectTripAdapter;
import com.belrirex.passenger.belrirex.utils.ScreenUtil;

import java.util.ArrayList;

public class CollectTripActivity extends BaseActivity {

    private RecyclerView collect_rcv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_trip);
        transparentScreen();
        initView();

    }

    private void initView() {
        collect_rcv = findViewById(R.id.collect_rcv);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        collect_rcv.setLayoutManager(linearLayoutManager);
        // Rows are spaced by a SpaceItemDecoration built from the value ScreenUtil.dp2px returns
        // for 20.
        collect_rcv.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dp2px(this, 20)));
        ArrayList<String> arrayList=new ArrayList<>();
        CollectTripAdapter collectTripAdapter=new CollectTripAdapter(CollectTripActivity.this,arrayList);
        collect_rcv.setAdapter(collectTripAdapter);
    }

    /**
     * Nothing in this class calls it; its public (View) signature is the form a layout onClick
     * attribute needs.
     */
    public void backThis(View view) {
        finish();
    }
}
