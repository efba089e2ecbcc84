package com.belrirex.passenger.belrirex.message;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.belrirex.passenger.belrirex.Backend;
import com.belrirex.passenger.belrirex.HomeActivity;
import com.belrirex.passenger.belrirex.R;
import com.belrirex.passenger.belrirex.base.BaseWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Slice 2: the order and system message tabs on Home.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Before
    public void setUp() throws Exception {
        Backend.restart();
        Backend.login("13800000000", "123456");
    }

    /** Selects Home's tab with the title and returns its list once it has rows. */
    static RecyclerView tab(HomeActivity home, String title, int list) throws Exception {
        ViewPager pager = home.findViewById(R.id.home_pager);
        int i = 0;
        while (!title.contentEquals(pager.getAdapter().getPageTitle(i))) i++;
        pager.setCurrentItem(i);
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, i);
        assertTrue(Backend.waitFor(() -> fragment.getView() != null
                && ((RecyclerView) fragment.getView().findViewById(list)).getChildCount() > 0));
        return fragment.getView().findViewById(list);
    }

    @Test
    public void orderMessagesTabListsThem() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView rows = tab(home, "订单消息", R.id.message_order_rcv);
        List<String> texts = Backend.texts(rows.getChildAt(0));
        assertTrue(texts.toString(), texts.contains("司机已接单") && texts.contains("您的预约用车订单已有司机接单"));
        assertEquals(View.GONE, ((View) rows.getParent()).findViewById(R.id.order_nodata_tv).getVisibility());
    }

    @Test
    public void systemMessageOpensItsPage() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView rows = tab(home, "系统消息", R.id.message_system_rcv);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(Backend.texts(rows.getChildAt(1)).contains("新人优惠活动"));
        rows.getChildAt(1).performClick();
        assertTrue(Backend.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        BaseWebActivity page = Backend.next(home);
        assertTrue(Backend.texts(page.getWindow().getDecorView()).contains("新人优惠活动"));
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("http://wap.carhail.example/article?id=5", shadowOf(web).getLastLoadedUrl());
    }
}
