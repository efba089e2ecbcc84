/*
 * Builds the main screen in code. addEntry turns each label and Intent into a Button in the
 * home_entries layout, and an OrderViewPagerAdapter holds six fragments that a ViewPager shows
 * under a TabLayout. onCreate stores this instance in the static homeActivity and titles the
 * action bar first. setUpActionBar is static, accepts any AppCompatActivity, and does nothing when
 * that screen has no action bar.
 */
package com.belrirex.passenger.belrirex;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belrirex.passenger.belrirex.Adapter.OrderViewPagerAdapter;
import com.belrirex.passenger.belrirex.base.BaseActivity;
import com.belrirex.passenger.belrirex.charteredcar.CharterCarCustomMadeActivity;
import com.belrirex.passenger.belrirex.charteredcar.CharteredCarActivity;
import com.belrirex.passenger.belrirex.charteredcar.JoinGroupDetailActivity;
import com.belrirex.passenger.belrirex.home.TranslateHistoryOrderActivity;
import com.belrirex.passenger.belrirex.message.OrderMessageFragment;
import com.belrirex.passenger.belrirex.message.SystemMessageFragment;
import com.belrirex.passenger.belrirex.myinfo.AddressContactActivity;
import com.belrirex.passenger.belrirex.myinfo.CollectTripActivity;
import com.belrirex.passenger.belrirex.myinfo.ComplaintCenterActivity;
import com.belrirex.passenger.belrirex.myinfo.EditInfoActivity;
import com.belrirex.passenger.belrirex.myinfo.EvaluationActivity;
import com.belrirex.passenger.belrirex.myinfo.MyInfoWalletActivity;
import com.belrirex.passenger.belrirex.setting.SettingActivity;
import com.belrirex.passenger.belrirex.trip.PayOrderActivity;

/**
 * The hub after login: a row of entries to the screens nothing else opens, and the order and
 * message lists as tabs.
 */
public class HomeActivity extends BaseActivity {

    /**
     * The running home screen, so that logout and phone binding can close it.
     */
    public static HomeActivity homeActivity;

    /**
     * Container for the entry buttons. It must be found before the first addEntry, which adds to
     * it.
     */
    private LinearLayout entries;

    /**
     * Shows the title on the given screen's action bar.
     */
    public static void setUpActionBar(AppCompatActivity activity, String title) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Each new HomeActivity overwrites this, so it points at the most recently created one.
        homeActivity = this;
        setUpActionBar(this, getString(R.string.app_name));
        // Buttons appear in the order of the addEntry calls below. The charter entry carries fixed
        // cityId and cityName extras.
        entries = (LinearLayout) findViewById(R.id.home_entries);

        // Entries: charter routes, custom trips, airport pickup, reserve-car and group tours
        addEntry("包车旅游", new Intent(this, CharteredCarActivity.class)
                .putExtra("cityId", "1").putExtra("cityName", "墨尔本"));
        addEntry("私人定制", new Intent(this, CharterCarCustomMadeActivity.class));
        addEntry("接送机", new Intent(this, AirportPickupActivity.class));
        addEntry("预约用车", new Intent(this, ReserveCarActivity.class));
        addEntry("拼团详情", new Intent(this, JoinGroupDetailActivity.class));
        // settings
        addEntry("设置", new Intent(this, SettingActivity.class));
        // my info, wallet, evaluations, collected trips, complaints, contacts
        addEntry("个人资料", new Intent(this, EditInfoActivity.class));
        addEntry("我的钱包", new Intent(this, MyInfoWalletActivity.class));
        addEntry("我的评价", new Intent(this, EvaluationActivity.class));
        addEntry("我的收藏", new Intent(this, CollectTripActivity.class));
        addEntry("投诉中心", new Intent(this, ComplaintCenterActivity.class));
        addEntry("常用联系人", new Intent(this, AddressContactActivity.class));
        // licence-translation orders and orders to pay
        addEntry("驾照翻译订单", new Intent(this, TranslateHistoryOrderActivity.class));
        addEntry("支付订单", new Intent(this, PayOrderActivity.class));

        // Tab order is the order of addFragment calls, and the adapter's two lists grow together,
        // so tab i shows fragment i under title i.
        OrderViewPagerAdapter adapter = new OrderViewPagerAdapter(getSupportFragmentManager());
        // Tabs: order and system messages, then the order lists
        adapter.addFragment(new OrderMessageFragment(), "订单消息");
        adapter.addFragment(new SystemMessageFragment(), "系统消息");
        adapter.addFragment(new OrderCharteredTravelFragment(), "包车订单");
        adapter.addFragment(new OrderCustomMadeFragment(), "定制订单");
        adapter.addFragment(new OrderCompanionBusFragment(), "伴游巴士");
        adapter.addFragment(new OrderReserveCarFragment(), "预约用车");

        ViewPager viewPager = (ViewPager) findViewById(R.id.home_pager);
        // setupWithViewPager makes one tab per page and takes each label from the adapter's
        // getPageTitle.
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.home_tabs)).setupWithViewPager(viewPager);
    }

    /**
     * Each Intent is built once in onCreate and reused on every click, so its extras stay as they
     * were set there.
     */
    private void addEntry(String label, final Intent intent) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
        entries.addView(button);
    }
}
