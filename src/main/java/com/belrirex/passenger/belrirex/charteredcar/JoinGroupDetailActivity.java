/*
 * Shows the group detail layout with the transparent screen style; it reads no intent extras and
 * loads no data.
 */
package com.belrirex.passenger.belrirex.charteredcar;

import android.os.Bundle;

import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;

/**
 * 拼团详情
 */
public class JoinGroupDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_group_detail);
        transparentScreen();
    }
}
