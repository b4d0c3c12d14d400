/*
 * Tests the project list screens. KindActivity is opened from the home entries or straight from an
 * Intent, and KindActivity2 is a paged keyword list with a loading footer. The tests cover
 * loading, pull to refresh, the failure hint and appending pages as the user scrolls to the end.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.example.myapplication.activity.DetailActivity;
import com.example.myapplication.activity.KindActivity;
import com.example.myapplication.activity.KindActivity2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KindTest {

    /** Each request that the test started is answered before the next test begins. */
    @After
    public void awaitAnswers() {
        TestApp.awaitAnswers();
    }

    /**
     * Waits until at least one row is laid out, since the list fills from a server answer.
     */
    private static RecyclerView rows(KindActivity kind) {
        RecyclerView rows = kind.findViewById(R.id.rv_kind);
        TestApp.await(() -> rows.getChildCount() > 0);
        return rows;
    }

    /**
     * Works only for laid-out positions, because findViewHolderForAdapterPosition returns null
     * otherwise.
     */
    private static String name(RecyclerView rows, int position) {
        return TestApp.text(rows.findViewHolderForAdapterPosition(position).itemView, R.id.tv_title_kind);
    }

    @Test
    public void homeEntriesListTheirGroupsAndARowOpensItsDetail() {
        MainActivity main = TestApp.start(MainActivity.class);
        main.findViewById(R.id.lay_food).performClick();
        KindActivity food = TestApp.open(main, KindActivity.class);
        RecyclerView rows = rows(food);
        assertEquals("大众美食", TestApp.text(food.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals(8, rows.getAdapter().getItemCount());
        assertEquals("蜀香阁火锅", name(rows, 0));
        // The loading popup must have closed once the list arrived.
        assertFalse(TestApp.popup().isShowing());

        // Row 1 of the food list opens project 1002.
        rows.getChildAt(1).performClick();
        assertEquals("1002", TestApp.open(food, DetailActivity.class).getIntent().getStringExtra("pid"));

        TestApp.idle();
        main.findViewById(R.id.lay_hotel).performClick();
        RecyclerView hotel = rows(TestApp.open(main, KindActivity.class));
        assertEquals(8, hotel.getAdapter().getItemCount());
        assertEquals("茶溪里奶茶", name(hotel, 0));
    }

    @Test
    public void pullReloadsTheListAndTheSpinnerStops() {
        KindActivity kind = TestApp.launch(KindActivity.class, "name", "良选专区", "type", "3");
        RecyclerView rows = rows(kind);
        // This is the popup from the first load. A pull must show a new one, and that one must
        // then close.
        PopupWindow loading = TestApp.popup();
        SwipeRefreshLayout smrl = kind.findViewById(R.id.smrl_kind);
        TestApp.pull(smrl);
        assertNotSame(loading, TestApp.popup());
        TestApp.await(() -> !TestApp.popup().isShowing());
        assertEquals(8, rows.getAdapter().getItemCount());
        // The refreshing flag is checked only after 1 s of looper time has passed.
        TestApp.idleFor(1000);
        assertFalse(smrl.isRefreshing());
    }

    @Test
    public void typeOneListsTheNamesKeywordMatchesAndAFailureShowsTheRetryHint() {
        RecyclerView rows = rows(TestApp.launch(KindActivity.class, "name", "餐饮", "type", "1"));
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("蜀香阁火锅", name(rows, 0));

        // A one-slot array lets the lambda hand the launched activity back out.
        KindActivity[] failed = new KindActivity[1];
        TestApp.serverDown(() -> {
            failed[0] = TestApp.launch(KindActivity.class, "name", "餐饮", "type", "1");
            TestApp.await(() -> TestApp.popup().getContentView().findViewById(R.id.tv_popup) != null);
        });
        KindActivity kind = failed[0];
        PopupWindow hint = TestApp.popup();
        assertEquals("网络加载失败，请下拉刷新再次加载", TestApp.text(hint.getContentView(), R.id.tv_popup));
        hint.getContentView().findViewById(R.id.tv_popup1).performClick();
        assertFalse(hint.isShowing());
        // After the failure, the hint's button closes it and the list stays hidden.
        assertFalse(kind.findViewById(R.id.rv_kind).isShown());
    }

    /**
     * The last adapter position is the footer. The result is its tv_loading text, prefixed with
     * "spinning " while pb_loading is visible. The footer must be laid out first.
     */
    private static String footer(RecyclerView rows) {
        View footer = rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView;
        boolean spinning = footer.findViewById(R.id.pb_loading).getVisibility() == View.VISIBLE;
        return (spinning ? "spinning " : "") + TestApp.text(footer, R.id.tv_loading);
    }

    @Test
    public void keywordListAppendsTheNextPageWhenTheUserReachesTheEnd() {
        // the keyword as DetailAdapter and HotAdapter send one; 餐饮 matches 13 projects
        KindActivity2 kind = TestApp.launch(KindActivity2.class, "type", "1", "name", "餐饮");
        RecyclerView rows = kind.findViewById(R.id.rv_kind2);
        // More than one child means at least one project row besides the footer.
        TestApp.await(() -> rows.getChildCount() > 1);
        // 10 projects on the first page plus the footer give 11.
        assertEquals(11, rows.getAdapter().getItemCount());
        assertEquals("蜀香阁火锅", name(rows, 0));

        // Reaching the footer starts the next page. The 2 s of looper time let the smooth scroll
        // finish.
        rows.smoothScrollToPosition(10);
        TestApp.idleFor(2000);
        assertEquals("spinning 正在加载...", footer(rows));
        // All 13 matches plus the footer give 14.
        TestApp.await(() -> rows.getAdapter().getItemCount() == 14);
        rows.scrollToPosition(13);
        TestApp.idle();
        assertEquals("上拉加载更多", footer(rows));
        assertEquals("甜心工坊甜品", name(rows, 10));
        assertEquals("饺子时光", name(rows, 12));

        // the next page is empty, and then the list has ended
        for (String end : new String[] {"上拉加载更多", "没有更多了"}) {
            rows.scrollToPosition(0);
            TestApp.idle();
            rows.smoothScrollToPosition(13);
            TestApp.idleFor(2000);
            TestApp.await(() -> footer(rows).equals(end));
        }
        assertEquals(14, rows.getAdapter().getItemCount());

        rows.scrollToPosition(0);
        TestApp.idle();
        TestApp.pull(kind.findViewById(R.id.smrl_kind2));    // a refresh starts again at page 1
        TestApp.await(() -> !TestApp.popup().isShowing());
        // Back to the first page: 10 rows plus the footer.
        assertEquals(11, rows.getAdapter().getItemCount());
    }
}
