/*
 * Exercises the brand tab of MainActivity: industry and investment-amount filters,
 * pull-to-refresh, paged load-more, the search fragment, and recovery when the server is down. The
 * helpers switch to the tab, wait for an expected item count, and perform a load-more pull at the
 * end of the list. The tests rely on the server's fixed data: pages of ten and twenty-four brands
 * in all, so two load-mores give 20 and then 24. The main looper is advanced by fixed durations so
 * that refresh and footer animations run to their end before the refresh state is read.
 */
package com.xs.jiamengwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xs.jiamengwang.mvp.model.bean.GoFragmentBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class BrandTest extends AppTestBase {

    private static void listHas(RecyclerView list, int count) {
        // Counts adapter items rather than child views, so rows that are not laid out still count.
        waitFor(count + " brands", () -> list.getAdapter().getItemCount() == count);
    }

    private static View brandTab(MainActivity main) {
        click(main, R.id.tv_tab_brand);
        // The brand tab is the second fragment the manager holds; index 1 depends on the order in
        // which MainActivity adds its fragments.
        return main.getSupportFragmentManager().getFragments().get(1).getView();
    }

    private static void pullUpAtEnd(RecyclerView list, SmartRefreshLayout refresh) {
        // Load-more is triggered only from the last item, and the 100 ms idle lets the scroll
        // settle before the upward drag, which uses a negative distance.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pull(refresh, -400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Passes whether the load succeeded or failed, as long as the footer closed.
        waitFor("load-more finished", () -> !refresh.getState().isOpening);
    }

    @Test
    public void loadMoreKeepsTheAmountFilter() {
        View brand = brandTab(start(MainActivity.class));
        RecyclerView list = brand.findViewById(R.id.rv_all);
        listHas(list, 10);
        find(brand, "投资金额").performClick();
        waitForText(brand, "5-10万").performClick();
        // The amount filter narrows the first page to nine brands.
        listHas(list, 9);
        pullUpAtEnd(list, brand.findViewById(R.id.refreshLayout));
        // Nine is less than a page, and the count stays at nine after the pull; this is how the
        // test sees that load-more kept the amount filter rather than fetching unfiltered brands.
        assertEquals(9, list.getAdapter().getItemCount());
    }

    @Test
    public void failedLoadsFinishTheirIndicatorAndLoadMoreAsksForTheSamePageAgain() {
        View brand = brandTab(start(MainActivity.class));
        RecyclerView list = brand.findViewById(R.id.rv_all);
        SmartRefreshLayout refresh = brand.findViewById(R.id.refreshLayout);
        listHas(list, 10);
        // The first load-more fails; the second, with the server back, must bring the list to 20,
        // which only happens if the failed attempt did not advance the page number.
        serverDown();
        pullUpAtEnd(list, refresh);
        serverUp();
        pullUpAtEnd(list, refresh);
        listHas(list, 20);
        serverDown();
        list.scrollToPosition(0);
        // A refresh with the server down must still close its header once its delay has passed.
        pull(refresh, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        waitFor("refresh finished", () -> !refresh.getState().isOpening);
    }

    @Test
    public void stickyNavigationEventFiltersTheList() throws Exception {
        EventBus.getDefault().postSticky(new GoFragmentBean("3"));
        RecyclerView list = brandTab(start(MainActivity.class)).findViewById(R.id.rv_all);
        listHas(list, 3);
        // The sleep gives any later, unfiltered load time to arrive; the count must still be three
        // afterward, so the sticky event's industry filter is not overwritten.
        Thread.sleep(300);
        idle();
        assertEquals(3, list.getAdapter().getItemCount());
        waitForText(list, "小树苗早教");
    }

    @Test
    public void searchOpensAgainAfterBack() {
        MainActivity main = start(MainActivity.class);
        brandTab(main);
        click(main, R.id.rl_collection);
        // Back closes the search; the second tap on the same button must show it again.
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();
        click(main, R.id.rl_collection);
        Fragment search = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(search != null && search.isVisible());
    }

    @Test
    public void leavingWithinASecondOfARefresh() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View brand = brandTab(main.get());
        listHas(brand.findViewById(R.id.rv_all), 10);
        pull(brand.findViewById(R.id.refreshLayout), 400);
        // Destroys the activity while the refresh is still pending; idling afterward runs the
        // delayed callbacks against the destroyed screen, and the test passes if nothing throws.
        main.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void brandTabFiltersSearchesRefreshesAndLoadsMore() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_tab_brand);
        View brand = main.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView list = brand.findViewById(R.id.rv_all);
        listHas(list, 10);

        find(brand, "所有行业").performClick();
        waitForText(brand, "饮品").performClick();
        find(brand, "咖啡").performClick();
        listHas(list, 2);
        // The chosen subcategory's label is placed in the drop-tab row, in place of the tab's own
        // text.
        assertTrue(find(brand, "咖啡").getParent() == brand.findViewById(R.id.ll_drop_tabs));
        find(brand, "投资金额").performClick();
        waitForText(brand, "5-10万").performClick();
        listHas(list, 2);
        waitForText(list, "青禾茶饮");
        waitForText(list, "半杯拿铁");

        SmartRefreshLayout refresh = brand.findViewById(R.id.refreshLayout);
        pull(refresh, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // A refresh clears the filters and returns the first unfiltered page of ten.
        listHas(list, 10);
        assertFalse(refresh.getState().isOpening);
        for (int total : new int[]{20, 24}) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pull(refresh, -400);
            // The footer must be open right after the pull, before the page has arrived.
            assertTrue(refresh.getState().isFooter);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            listHas(list, total);
        }
        // Position 23 is the last of 24 brands; with no more data, a pull here must not open the
        // footer.
        list.scrollToPosition(23);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pull(refresh, -400);
        assertFalse(refresh.getState().isOpening);

        click(main, R.id.rl_collection);
        Fragment search = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        search.getView().findViewById(R.id.tv_search).performClick();
        // An empty search box is refused with a toast, and no search runs.
        assertEquals("请输入品牌名", toast());
        idle();
        ((EditText) search.getView().findViewById(R.id.et_content)).setText("咖啡");
        search.getView().findViewById(R.id.tv_search).performClick();
        listHas(list, 1);
        waitForText(list, "晨光咖啡");
        // A search hides the search fragment and shows its single match in the brand list.
        assertTrue(search.isHidden());
    }
}
