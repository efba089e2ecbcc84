/*
 * Browses the charter screens as a logged-in user: the route list with its tabs, filter screen and
 * favourite box, then the view-point map, the group-tour list and the place search. Lists fill
 * later, so each step waits on an adapter count or a row's text before asserting. Filter and
 * picker screens are left with back, after which the list shows the choice. The first test ends by
 * calling Backend.stop, then expects the favourite to revert and the filter screen to toast a
 * network error.
 */
package com.belrirex.passenger.belrirex;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belrirex.passenger.belrirex.arrivelocation.ArriveSelectActivity;
import com.belrirex.passenger.belrirex.charteredcar.CharteredCarActivity;
import com.belrirex.passenger.belrirex.charteredcar.JoinGroupActivity;
import com.belrirex.passenger.belrirex.charteredcar.JoinGroupDetailActivity;
import com.belrirex.passenger.belrirex.charteredcar.MoreFilterActivity;
import com.belrirex.passenger.belrirex.charteredtraveldetail.MapViewInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.belrirex.passenger.belrirex.Backend.home;
import static com.belrirex.passenger.belrirex.Backend.open;
import static com.belrirex.passenger.belrirex.Backend.text;
import static com.belrirex.passenger.belrirex.Backend.type;
import static com.belrirex.passenger.belrirex.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Charter routes, view-point map, group tours, place search.
 */
@RunWith(RobolectricTestRunner.class)
public class CharterBrowseTest {

    @Before
    public void setUp() throws Exception {
        Backend.restart();
        Backend.login("13800000000", "123456");
    }

    @Test
    public void routesTabsFilterAndFavourite() throws Exception {
        CharteredCarActivity list = open(home(), "包车旅游");
        // The list opens on 墨尔本, and the minority tab holds two routes, the first being 大洋路一日游.
        assertEquals("墨尔本", text(list, R.id.city_name));
        assertEquals("大洋路一日游", text(row(list, R.id.minority_rv, 0), R.id.name_tv));
        RecyclerView rv = list.findViewById(R.id.minority_rv);
        assertEquals(2, rv.getAdapter().getItemCount());

        // Switching to the classic tab loads a single route; the count changes later, hence the
        // wait.
        list.findViewById(R.id.classic_tv).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("菲利普岛企鹅归巢", text(row(list, R.id.minority_rv, 0), R.id.name_tv));

        list.findViewById(R.id.minority_tv).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Picking the second filter row and going back narrows the minority list to one route.
        MoreFilterActivity filter = open(list, R.id.more_tv);
        row(filter, R.id.recyclerview, 1).performClick();
        back(list, filter);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("雅拉河谷两日游", text(row(list, R.id.minority_rv, 0), R.id.name_tv));

        filter = open(list, R.id.more_tv);
        row(filter, R.id.recyclerview, 0);
        filter.findViewById(R.id.trip_days_tv).performClick();
        // Choosing the first trip-days row narrows the list to the one-day route, and the more
        // label then reads 1.
        row(filter, R.id.recyclerview, 0).performClick();
        back(list, filter);
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && "大洋路一日游".equals(rowText(list, R.id.minority_rv)));
        assertEquals("1", text(list, R.id.more_tv));

        // Ticking the favourite box is confirmed by a toast.
        row(list, R.id.minority_rv, 0).findViewById(R.id.charter_cb).performClick();
        waitToast("收藏成功");
        rv.getAdapter().notifyDataSetChanged(); // the row is drawn again, as after scrolling away and back
        // The box must still be ticked after rebinding, so the favourite state is not kept only in
        // the recycled view.
        assertTrue(((CheckBox) row(list, R.id.minority_rv, 0).findViewById(R.id.charter_cb)).isChecked());
        row(list, R.id.minority_rv, 0).findViewById(R.id.charter_cb).performClick();
        waitToast("已取消收藏");

        // with no network a favourite turns back, and the filter screen says why it stays empty
        Backend.stop();
        // With the backend stopped the tap cannot be saved, and the box must return to unticked.
        row(list, R.id.minority_rv, 0).findViewById(R.id.charter_cb).performClick();
        // row throws a checked exception, which this lambda cannot throw, so the exception is
        // wrapped in IllegalStateException.
        waitFor(() -> {
            try {
                return !((CheckBox) row(list, R.id.minority_rv, 0).findViewById(R.id.charter_cb)).isChecked();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Opening the filter screen with no network reports the failure with a toast.
        open(list, R.id.more_tv);
        waitToast("网络异常，请稍后重试！");
    }

    @Test
    public void viewPointMapRecentresAndRestores() throws Exception {
        CharteredTravelDetailActivity detail = detail();
        // Tapping a view point by its name opens the map screen for it.
        Backend.click(detail.findViewById(R.id.viewpoint_llt), "十二门徒石");
        MapViewInfoActivity map = Backend.next(detail);
        // The first text in map_llt starts with the coordinates the test tracks; they change when
        // a stop row is tapped and must come back on restore.
        String start = Backend.texts(map.findViewById(R.id.map_llt)).get(0);
        assertTrue(start.startsWith("-38.665,143.105"));
        // Row 1 belongs to DAY1 and is the route's second stop.
        assertEquals("DAY1", text(row(map, R.id.map_rcv, 1), R.id.day_tv));
        assertEquals("包车旅游第2站 墨尔本", text(row(map, R.id.map_rcv, 1), R.id.info_tv));
        row(map, R.id.map_rcv, 1).performClick();
        assertTrue(Backend.texts(map.findViewById(R.id.map_llt)).get(0).startsWith("-38.757,143.67"));
        // The restore button must bring back exactly the starting text.
        Backend.click(map.getWindow().getDecorView(), "还原");
        assertEquals(start, Backend.texts(map.findViewById(R.id.map_llt)).get(0));
    }

    @Test
    public void groupToursShowSeatsAndDetailOpens() throws Exception {
        JoinGroupActivity group = open(detail(), R.id.join_group_tv);
        // The first group still needs three people, and the second shows it departs for certain.
        assertEquals("还差3人拼团", text(row(group, R.id.group_rcv, 0), R.id.group_people_tv));
        assertEquals("100%发团", text(row(group, R.id.group_rcv, 1), R.id.group_people_tv));

        // The group detail screen can also be reached straight from Home.
        assertTrue(open(home(), "拼团详情") instanceof JoinGroupDetailActivity);
    }

    @Test
    public void placeSearchPerCityReturnsThePlace() throws Exception {
        CharteredTravelOrderActivity order = order(R.id.charter_book_btn);
        ArriveSelectActivity select = open(order, R.id.upon_car_et);
        select.findViewById(R.id.city_name).performClick();
        // The city chooser is a PopupWindow whose content is a ListView, and item 1 switches the
        // search city to 悉尼.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(select.getApplication()).getLatestPopupWindow();
        ListView cities = (ListView) popup.getContentView();
        cities.performItemClick(null, 1, 0);
        assertEquals("悉尼", text(select, R.id.city_name));
        type(select, R.id.arrive_select_et, "歌剧院");
        // Search results arrive later, so wait until the first row matches before tapping it;
        // going back puts the name into the boarding field.
        waitFor(() -> "悉尼歌剧院".equals(rowText(select, R.id.search_place_rcv)));
        row(select, R.id.search_place_rcv, 0).performClick();
        back(order, select);
        assertEquals("悉尼歌剧院", text(order, R.id.upon_car_et));
    }
}
