/*
 * Robolectric tests for the category screen. The first test checks how many sections, children and
 * hot names appear, that tapping a child or a hot name opens KindActivity2 for that name, and that
 * the all button opens KindActivity. The second test starts the screen inside TestApp.serverDown,
 * checks the failure popup, then pulls to refresh and expects the sections to load. TestApp
 * helpers run pending main-thread work and wait until a condition holds.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.myapplication.activity.AllKindActivity;
import com.example.myapplication.activity.KindActivity;
import com.example.myapplication.activity.KindActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    /** Nothing in the program opens AllKindActivity: it is started straight from an Intent. */
    private static AllKindActivity allKinds() {
        return TestApp.launch(AllKindActivity.class);
    }

    /** How many child names a section row shows. */
    static int shownChildren(View section) {
        // Only rows the grid has attached are counted, so a child that was never laid out does not
        // add to the total.
        RecyclerView grid = section.findViewById(R.id.rv_item_all);
        int shown = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            shown += grid.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    static void openKeyword(Activity from, View name, String expected) {
        // Pending work is run first so the label and the click see the finished layout.
        TestApp.idle();
        assertEquals(expected, ((TextView) name).getText().toString());
        name.performClick();
        KindActivity2 list = TestApp.open(from, KindActivity2.class);
        // The name must arrive unchanged as the "name" extra.
        assertEquals(expected, list.getIntent().getStringExtra("name"));
        RecyclerView rows = list.findViewById(R.id.rv_kind2);
        TestApp.await(() -> rows.getChildCount() > 1);
        // The first loaded row's detail text must contain the tapped name.
        assertTrue(TestApp.text(rows.getChildAt(0), R.id.tv_detail_kind).contains(expected));
    }

    @Test
    public void sectionsShowTwelveChildrenAtMostAndTheHotGridAndOpenTheirLists() {
        AllKindActivity all = allKinds();
        RecyclerView sections = all.findViewById(R.id.rv_all_kind);
        RecyclerView hot = all.findViewById(R.id.rv_hot);
        TestApp.await(() -> sections.getChildCount() > 0);
        // The screen shows six sections; the first has fourteen children, and only twelve of them
        // are visible.
        assertEquals(6, sections.getChildCount());
        View food = sections.getChildAt(0);
        assertEquals("餐饮", TestApp.text(food, R.id.tv_title_all));
        RecyclerView children = food.findViewById(R.id.rv_item_all);
        assertEquals(14, children.getAdapter().getItemCount());
        assertEquals(12, shownChildren(food));
        // a row hidden past the twelfth child shows an early child again when it is reused
        RecyclerView.ViewHolder hidden = children.getChildViewHolder(children.getChildAt(13));
        // Rebinding the hidden holder at position 0 must make it visible again, so visibility has
        // to be set on every bind.
        children.getAdapter().bindViewHolder(hidden, 0);
        assertEquals(View.VISIBLE, hidden.itemView.getVisibility());
        // A section with only four children shows all four.
        assertEquals(4, shownChildren(sections.getChildAt(1)));
        // The hot grid lays out eight names.
        assertEquals(8, hot.getChildCount());

        openKeyword(all, children.getChildAt(1).findViewById(R.id.tv_name_all), "烧烤");
        openKeyword(all, hot.getChildAt(0).findViewById(R.id.tv_name_all), "奶茶");

        TestApp.idle();
        all.findViewById(R.id.tv_all).performClick();
        KindActivity kind = TestApp.open(all, KindActivity.class);
        // The all button passes type "4" as a string extra.
        assertEquals("4", kind.getIntent().getStringExtra("type"));
        RecyclerView rows = kind.findViewById(R.id.rv_kind);
        TestApp.await(() -> rows.getChildCount() > 0);
        // Once rows appear, the list adapter reports ten items.
        assertEquals(10, rows.getAdapter().getItemCount());
    }

    @Test
    public void failedRequestShowsThePullHintAndAPullLoadsTheSections() {
        // An array gives the lambda a slot it can write, because captured locals must be
        // effectively final.
        AllKindActivity[] all = new AllKindActivity[1];
        TestApp.serverDown(() -> {
            all[0] = allKinds();
            // The wait happens inside serverDown, so the popup appears while requests are failing.
            TestApp.await(() -> TestApp.popup().getContentView().findViewById(R.id.tv_popup) != null);
        });
        assertEquals("网络加载失败，请下拉刷新再次加载", TestApp.text(TestApp.popup().getContentView(), R.id.tv_popup));
        // After the failure the content layout is not shown.
        assertFalse(all[0].findViewById(R.id.lay_all_kind).isShown());

        TestApp.popup().getContentView().findViewById(R.id.tv_popup1).performClick();
        // The pull runs outside the serverDown block, so this refresh must fill all six sections
        // and show the layout.
        TestApp.pull(all[0].findViewById(R.id.smrl_all_kind));
        RecyclerView sections = all[0].findViewById(R.id.rv_all_kind);
        TestApp.await(() -> sections.getChildCount() == 6);
        assertTrue(all[0].findViewById(R.id.lay_all_kind).isShown());
    }
}
