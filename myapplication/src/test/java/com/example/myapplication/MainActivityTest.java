/*
 * Tests MainActivity's home and tab behaviour. It covers the tab chosen at start, fragment
 * switching, how recommended rows rebind their labels, and banner taps during a refresh. It also
 * covers server answers that refuse the request or arrive after the screen is destroyed, served by
 * a local HttpServer that waits on a latch.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.myapplication.activity.in.OneFragment;
import com.example.myapplication.activity.in.ThreeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Each request that the test started is answered before the next test begins. */
    @After
    public void awaitAnswers() {
        TestApp.awaitAnswers();
    }

    @Test
    public void startOpensHomeTabWithTheServersBrands() {
        MainActivity main = TestApp.start(MainActivity.class);
        // The launcher's MainActivity starts on the home tab.
        assertTrue(main.findViewById(R.id.tv_main01).isSelected());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_ONE) instanceof OneFragment);

        RecyclerView brands = main.findViewById(R.id.rv_one1);
        TestApp.await(() -> brands.getChildCount() > 0);
        TextView first = brands.getChildAt(0).findViewById(R.id.tv_title_home1);
        assertEquals("茶溪里奶茶", first.getText().toString());
    }

    @Test
    public void tabClickShowsItsFragmentAndHidesTheOther() {
        MainActivity main = TestApp.start(MainActivity.class);
        // Switching tabs hides fragment one and shows ThreeFragment, found by its tag.
        main.findViewById(R.id.lay_main03).performClick();
        TestApp.idle();

        Fragment one = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_ONE);
        Fragment three = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_THREE);
        assertTrue(three instanceof ThreeFragment);
        assertTrue(three.isVisible());
        assertFalse(one.isVisible());
        assertTrue(main.findViewById(R.id.tv_main03).isSelected());
        assertFalse(main.findViewById(R.id.tv_main01).isSelected());
    }

    @Test
    public void aReusedRecommendedRowShowsOnlyItsOwnProjectsLabels() {
        MainActivity main = TestApp.start(MainActivity.class);
        RecyclerView recommended = main.findViewById(R.id.rv_one2);
        // Waiting for more than two children makes it likely that the project with two labels is
        // laid out.
        TestApp.await(() -> recommended.getChildCount() > 2);
        RecyclerView.ViewHolder row = recommended.getChildViewHolder(recommended.getChildAt(0));
        // Row 0's project has a third label, so its holder starts with that label shown.
        assertTrue(row.itemView.findViewById(R.id.tv_home_lable3).isShown());
        // Stays -1 unless the two-label project is among the laid-out children.
        int twoLabels = -1;
        for (int i = 0; i < recommended.getChildCount(); i++) {
            View child = recommended.getChildAt(i);
            if (TestApp.text(child, R.id.tv_title_home2).equals("指尖花语美甲")) {
                twoLabels = recommended.getChildAdapterPosition(child);
            }
        }
        // Rebinds row 0's holder with another project, as RecyclerView does when it reuses a row.
        // The third label must then be hidden, not left over from the first project.
        recommended.getAdapter().bindViewHolder(row, twoLabels);
        assertEquals("指尖花语美甲", TestApp.text(row.itemView, R.id.tv_title_home2));
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_home_lable3).getVisibility());
    }

    @Test
    public void aBannerTapWhileARefreshIsLoadingOpensNothing() {
        MainActivity main = TestApp.start(MainActivity.class);
        // The banner's first child is its pager. Pages appear once the banner data has loaded.
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        TestApp.await(() -> pager.getChildCount() > 0);
        TestApp.pull(main.findViewById(R.id.smrl));
        // The tap comes while the pull's reload is still pending, so no activity may start.
        pager.getChildAt(0).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aRefusedBrandListClosesTheLoadingPopup() throws Exception {
        // A zero-count latch answers at once. The envelope with code 0 must still close the
        // loading popup.
        TestApp.answering("{\"code\":0,\"data\":[]}", new CountDownLatch(0), () -> {
            TestApp.start(MainActivity.class);
            TestApp.await(() -> !TestApp.popup().isShowing());
        });
    }

    @Test
    public void answersArrivingAfterTheHomeScreenIsGoneAreDropped() throws Exception {
        CountDownLatch gate = new CountDownLatch(1);
        TestApp.answering("{\"code\":1,\"data\":[]}", gate, () -> {
            // Type "1" opens the home tab, and the screen is destroyed before any answer is
            // released.
            TestApp.mainScreen("1").pause().stop().destroy();
            gate.countDown();
            // Delivers the held answers. The test passes only if the destroyed screen ignores them
            // without throwing.
            TestApp.awaitAnswers();
        });
    }
}
