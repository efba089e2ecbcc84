/*
 * Hosts two tabs, contact management and address management, each a fragment in a ViewPager that
 * is linked to a TabLayout. onCreate sets the layout, calls transparentScreen and builds the
 * pager; backThis closes the screen.
 */
package com.belrirex.passenger.belrirex.myinfo;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belrirex.passenger.belrirex.Adapter.OrderViewPagerAdapter;
import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseActivity;
import com.belrirex.passenger.belrirex.myinfo.addresscontact.AddressFragment;
import com.belrirex.passenger.belrirex.myinfo.addresscontact.ContactFragment;
import com.belrirex.passenger.belrirex.myinfo.addresscontact.ContactRCVAdapter;

/**
 * @descriptions: 联系人管理和地址管理两个标签页的容器
 */
public class AddressContactActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_contact);
        transparentScreen();
        // Takes the order form's request for a contact, so only this opening returns one.
        if (ContactRCVAdapter.isChooseContact) getIntent().putExtra("chooseContact", true);
        ContactRCVAdapter.isChooseContact = false;
        initView();
    }

    public void backThis(View view) {
        finish();
    }

    private void initView() {
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);

        // Fragments are added in tab order, so contacts come first and addresses second.
        // setupWithViewPager is called only after the adapter is set, so it can build one tab per
        // page.
        OrderViewPagerAdapter viewPagerAdapter = new OrderViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new ContactFragment(), "联系人管理");
        viewPagerAdapter.addFragment(new AddressFragment(), "地址管理");

        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
