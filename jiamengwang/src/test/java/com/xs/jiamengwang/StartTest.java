/*
 * Robolectric test that starts the start screen, lets its delay pass, follows into the main
 * activity, and checks that the main activity holds four tab fragments in home, brand, ask, me
 * order and that tapping tab views changes which one is visible.
 */
package com.xs.jiamengwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.xs.jiamengwang.base.view.BaseFragment;
import com.xs.jiamengwang.ui.activity.StartActivity;
import com.xs.jiamengwang.ui.fragment.ask.AskFragment;
import com.xs.jiamengwang.ui.fragment.brand.BrandFragment;
import com.xs.jiamengwang.ui.fragment.home.HomeFragment;
import com.xs.jiamengwang.ui.fragment.me.MeFragment;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class StartTest extends AppTestBase {

    @Test
    public void startOpensMainWithFourTabsThatSwitch() throws Exception {
        StartActivity start = start(StartActivity.class);
        // Advances the main looper clock 1600 ms so StartActivity's delayed work runs; the next
        // line expects it to be finishing by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(start.isFinishing());
        MainActivity main = follow(MainActivity.class);

        // Copied into a new list so removeIf leaves the fragment manager's own list alone; only
        // BaseFragment instances count as tabs.
        List<Fragment> tabs = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        tabs.removeIf(f -> !(f instanceof BaseFragment));
        assertEquals(4, tabs.size());
        // The indexes used below rely on this exact order: 0 home, 1 brand, 2 ask, 3 me.
        assertTrue(tabs.get(0) instanceof HomeFragment && tabs.get(1) instanceof BrandFragment
                && tabs.get(2) instanceof AskFragment && tabs.get(3) instanceof MeFragment);
        assertTrue(tabs.get(0).isVisible());

        // After the brand tab is clicked, the brand fragment must be visible, the home fragment
        // must no longer be visible, and the brand tab view must be marked selected.
        main.findViewById(R.id.tv_tab_brand).performClick();
        idle();
        assertTrue(tabs.get(1).isVisible());
        assertFalse(tabs.get(0).isVisible());
        assertTrue(main.findViewById(R.id.tv_tab_brand).isSelected());

        main.findViewById(R.id.tv_tab_me).performClick();
        idle();
        assertTrue(tabs.get(3).isVisible());
        assertFalse(tabs.get(1).isVisible());
    }
}
