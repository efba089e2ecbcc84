/*
 * Checks Home's message tabs against the backend. tab() builds a fresh Home, moves its pager to
 * the page with the given title and waits until that page's list has rows or its no-data label
 * shows, then returns the page view. It also leaves that Home in a static field, which the system
 * message test uses to follow the activity a row starts, so tab() must run before that field is
 * read.
 */
package com.belrirex.passenger.belrirex.message;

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
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order and system message tabs on Home.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Before
    public void setUp() throws Exception {
        // Each test restarts the backend and logs in the seeded passenger.
        Backend.restart();
        Backend.login("13800000000", "123456");
    }

    /**
     * Set by each tab() call and null until the first one.
     */
    private static HomeActivity home;

    /** Starts Home, selects tab with the title and returns its view once the tab's reply has arrived. */
    static View tab(String title, int list) throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.home_pager);
        // Page titles are searched from index 0 for an exact text match; contentEquals compares
        // the String against the CharSequence title.
        int i = 0;
        while (!title.contentEquals(pager.getAdapter().getPageTitle(i))) i++;
        pager.setCurrentItem(i);
        // instantiateItem gives back the fragment the adapter holds for page i, so its view can be
        // inspected.
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, i);
        // Either outcome ends the wait, rows in the given list or the no-data label shown, which
        // lets the empty-account test get through.
        assertTrue(Backend.waitFor(() -> fragment.getView() != null
                && (((RecyclerView) fragment.getView().findViewById(list)).getChildCount() > 0
                || fragment.getView().findViewById(R.id.order_nodata_tv).getVisibility() == View.VISIBLE)));
        return fragment.getView();
    }

    @Test
    public void orderMessagesTabListsThem() throws Exception {
        View tab = tab("订单消息", R.id.message_order_rcv);
        List<String> texts = Backend.texts(tab);
        assertTrue(texts.toString(), texts.contains("司机已接单") && texts.contains("您的预约用车订单已有司机接单"));
        assertFalse(texts.contains("暂无数据"));
    }

    @Test
    public void orderMessagesTabOfANewAccountShowsNoData() throws Exception {
        // Registers a fresh number through send-code and bind-phone, then puts the returned token
        // into the Login preferences so Home runs as that empty account.
        Backend.call("POST", "/system/send-code", null, "mobile", "13900000001", "areaCode", "+86", "type", "5");
        String token = Backend.call("POST", "/account/bind-phone", null, "mobile", "13900000001", "areaCode", "+86",
                "code", Backend.lastCode("13900000001"), "pwd", "abcdef", "pwd_confirmation", "abcdef")
                .getJSONObject("data").getString("token");
        RuntimeEnvironment.getApplication().getSharedPreferences("Login", 0).edit().putString("token", token).commit();
        assertEquals(Arrays.asList("暂无数据"), Backend.texts(tab("订单消息", R.id.message_order_rcv)));
    }

    @Test
    public void systemMessageOpensItsPage() throws Exception {
        RecyclerView rows = tab("系统消息", R.id.message_system_rcv).findViewById(R.id.message_system_rcv);
        // Two system messages are expected; clicking the second row opens a web page for its
        // article.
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
