/*
 * Builds a two-tab evaluations screen. An OrderViewPagerAdapter receives DriverEvaluationFragment,
 * then MyEvaluationFragment, each with a tab title. The ViewPager uses that adapter, and
 * setupWithViewPager links the TabLayout to it. Each fragment loads its own list when its view is
 * created.
 */
package com.belrirex.passenger.belrirex.myinfo;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belrirex.passenger.belrirex.Adapter.OrderViewPagerAdapter;
import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;

public class EvaluationActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_evaluation);
    transparentScreen();
    initView();
  }

  private void initView() {
    TabLayout tabLayout = findViewById(R.id.tabLayout);
    ViewPager viewPager = findViewById(R.id.viewPager);
    OrderViewPagerAdapter orderViewPagerAdapter = new OrderViewPagerAdapter(getSupportFragmentManager());
    DriverEvaluationFragment driverEvaluationFragment = new DriverEvaluationFragment();
    MyEvaluationFragment myEvaluationFragment = new MyEvaluationFragment();
    // The order of the addFragment calls sets the tab order: the evaluations given to drivers
    // first, the evaluations drivers gave second.
    orderViewPagerAdapter.addFragment(driverEvaluationFragment, "我给司机的评价");
    orderViewPagerAdapter.addFragment(myEvaluationFragment, "司机给我的评价");
    viewPager.setAdapter(orderViewPagerAdapter);
    tabLayout.setupWithViewPager(viewPager);

  }

  public void backThis(View view) {
    finish();
  }


}
