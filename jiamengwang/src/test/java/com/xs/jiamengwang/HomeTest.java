/*
 * Walks through the home fragment of MainActivity: brand rows with and without an icon, the
 * banner, row taps that open BrandDetailsActivity with the row's bid, the consultation dialog,
 * pull-to-refresh, an industry shortcut that switches to the brand tab with a filter, and the
 * button that opens MeActivity. Assertions wait for server data before they read any views.
 */
package com.xs.jiamengwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xs.jiamengwang.ui.activity.BrandDetailsActivity;
import com.xs.jiamengwang.ui.activity.MeActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The very tall window lets the nested lists lay out all their rows, so rows far down the home
 * page exist as views and can be found and clicked without scrolling.
 */
@Config(qualifiers = "w360dp-h3000dp")
public class HomeTest extends AppTestBase {

    @Test
    public void homeListsGroupsAndBrandsWhoseTapsWork() throws Exception {
        MainActivity main = start(MainActivity.class);
        View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        View brandTab = main.getSupportFragmentManager().getFragments().get(1).getView();
        View plainRow = ancestor(waitForText(home, "老街煎饼"), R.id.rl_head);
        // The fourth child of the home list holds the section containing the row with the icon;
        // this index depends on the order of the home sections.
        View brandList = ((RecyclerView) home.findViewById(R.id.rv_all)).getChildAt(3);
        View vipRow = ancestor(find(brandList, "米饭先生"), R.id.rl_head);
        // The plain row hides its icon, while the row in that section shows it.
        assertEquals(View.GONE, plainRow.findViewById(R.id.iv_icon).getVisibility());
        assertEquals(View.VISIBLE, vipRow.findViewById(R.id.iv_icon).getVisibility());
        assertEquals(3, ((Banner) home.findViewById(R.id.banner_home)).getRealCount());

        plainRow.performClick();
        assertEquals(102, follow(BrandDetailsActivity.class).getIntent().getIntExtra("bid", 0));
        // Idling lets the first launch settle before the next row is tapped.
        idle();
        ancestor(waitForText(home, "青禾茶饮"), R.id.ll_head).performClick();
        assertEquals(109, follow(BrandDetailsActivity.class).getIntent().getIntExtra("bid", 0));

        ((View) plainRow.getParent()).findViewById(R.id.ll_li_ji).performClick();
        waitFor("consultation dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog prefills only the default message here; the test types the name and phone
        // itself.
        assertEquals("我想加盟,请与我联系", ((EditText) dialog.findViewById(R.id.et_con_content)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_con_name)).setText("周七");
        ((EditText) dialog.findViewById(R.id.et_con_phone)).setText("13800000007");
        dialog.findViewById(R.id.tv_con_ok).performClick();
        waitFor("message sent", () -> "留言成功".equals(toast()));
        assertFalse(dialog.isShowing());

        SmartRefreshLayout refresh = home.findViewById(R.id.refreshLayout);
        pull(refresh, 400);
        // The header state confirms the pull started a refresh; the 1100 ms idle lets it finish
        // and close.
        assertTrue(refresh.getState().isHeader);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(refresh.getState().isOpening);
        waitForText(home, "老街煎饼");

        ((View) find(home, "教育").getParent()).performClick();
        idle();
        assertTrue(main.getSupportFragmentManager().getFragments().get(1).isVisible());
        waitForText(brandTab, "小树苗早教");
        assertNull(find(brandTab.findViewById(R.id.rv_all), "巷口小面"));

        click(main, R.id.tv_tab_home);
        home.findViewById(R.id.ask_my).performClick();
        follow(MeActivity.class);
    }
}
