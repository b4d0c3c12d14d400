/*
 * Tests the bottom tabs other than home and consult. `tab` clicks a tab and returns its fragment's
 * view found by tag. The project tab is checked for its rows, labels, failure hint and pull
 * reload, and the category tab for its sections and hot grid.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.myapplication.activity.DetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /** Each request that the test started is answered before the next test begins. */
    @After
    public void awaitAnswers() {
        TestApp.awaitAnswers();
    }

    /**
     * Idles before the click so earlier start work has run, and after it so the fragment is added
     * and has a view.
     */
    private static View tab(MainActivity main, int tab, String tag) {
        TestApp.idle();
        main.findViewById(tab).performClick();
        TestApp.idle();
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void projectTabListsProjectsAndARowOpensItsDetail() {
        MainActivity main = TestApp.start(MainActivity.class);
        View four = tab(main, R.id.lay_main04, MainActivity.TAG_FOUR);
        RecyclerView rows = four.findViewById(R.id.rv_kind);
        TestApp.await(() -> rows.getChildCount() > 1);
        // 22 project rows.
        assertEquals(22, rows.getAdapter().getItemCount());
        assertFalse(TestApp.popup().isShowing());
        View first = rows.getChildAt(0);
        assertEquals("茶溪里奶茶", TestApp.text(first, R.id.tv_name_four));
        // The detail line joins the applicant count, the shop count and the project's kind with "
        // · ".
        assertEquals("521人申请加盟 · 310家店铺 · 奶茶", TestApp.text(first, R.id.tv_detail_four));
        assertEquals("外卖", TestApp.text(first, R.id.tv_lable4));
        // an empty label hides its place
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.tv_lable4).getVisibility());

        rows.getChildAt(1).performClick();
        // Row 1 opens project 1005.
        assertEquals("1005", TestApp.open(main, DetailActivity.class).getIntent().getStringExtra("pid"));

        // scrolled down, a reused row shows its project's fourth label again
        View row = null;
        // Scrolls up to ten times by 300 px until the row named 卤香世家 is laid out. If it never
        // appears, `row` stays null and the next line fails.
        for (int i = 0; i < 10 && row == null; i++) {
            rows.scrollBy(0, 300);
            TestApp.idle();
            for (int k = 0; k < rows.getChildCount(); k++) {
                if (TestApp.text(rows.getChildAt(k), R.id.tv_name_four).equals("卤香世家")) {
                    row = rows.getChildAt(k);
                }
            }
        }
        assertTrue(row.findViewById(R.id.tv_lable4).isShown());
        assertEquals("外带", TestApp.text(row, R.id.tv_lable4));
    }

    @Test
    public void projectTabFailureShowsTheHintAndAPullLoadsTheList() {
        MainActivity main = TestApp.start(MainActivity.class);
        // A one-slot array lets the lambda hand the fragment view back out.
        View[] four = new View[1];
        TestApp.serverDown(() -> {
            four[0] = tab(main, R.id.lay_main04, MainActivity.TAG_FOUR);
            TestApp.await(() -> TestApp.popup().getContentView().findViewById(R.id.tv_popup) != null);
        });
        assertEquals("网络加载失败，请下拉刷新再次加载", TestApp.text(TestApp.popup().getContentView(), R.id.tv_popup));
        // Closes the hint before pulling, so the later popup check sees the loading popup.
        TestApp.popup().getContentView().findViewById(R.id.tv_popup1).performClick();

        TestApp.pull(four[0].findViewById(R.id.smrl_kind));
        RecyclerView rows = four[0].findViewById(R.id.rv_kind);
        // More than one child shows that the pull loaded the list after the earlier failure.
        TestApp.await(() -> rows.getChildCount() > 1);
        assertFalse(TestApp.popup().isShowing());
    }

    @Test
    public void categoryTabShowsTheSectionsAndHotGridOfTheCategoryScreen() {
        MainActivity main = TestApp.start(MainActivity.class);
        View two = tab(main, R.id.lay_main02, MainActivity.TAG_TWO);
        RecyclerView sections = two.findViewById(R.id.rv_all_kind);
        TestApp.await(() -> sections.getChildCount() > 0);
        // Expects 6 category sections and 8 hot cells.
        assertEquals(6, sections.getChildCount());
        assertEquals(8, ((RecyclerView) two.findViewById(R.id.rv_hot)).getChildCount());
        RecyclerView children = sections.getChildAt(0).findViewById(R.id.rv_item_all);
        // Passes the activity, the first section's first child name view and the keyword 火锅 to
        // CategoryTest.openKeyword.
        CategoryTest.openKeyword(main, children.getChildAt(0).findViewById(R.id.tv_name_all), "火锅");
    }
}
