/*
 * Launches FocusActivity directly with type "1" and then type "2", and checks each screen's title
 * and the generated numbered rows of its list.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.myapplication.activity.FocusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FocusTest {

    /** Nothing in the program opens FocusActivity: it is started with the Intent it reads. */
    private static FocusActivity focus(String type) {
        return TestApp.launch(FocusActivity.class, "type", type);
    }

    @Test
    public void typeOneListsFollowsAndTypeTwoTheFootprints() {
        FocusActivity follows = focus("1");
        RecyclerView rows = follows.findViewById(R.id.rv_focus);
        assertEquals("我的关注", TestApp.text(follows.getWindow().getDecorView(), R.id.tvTitle));
        // The list has 20 rows, and each row view is itself the TextView.
        assertEquals(20, rows.getAdapter().getItemCount());
        assertEquals("我的关注1", ((TextView) rows.getChildAt(0)).getText().toString());

        FocusActivity footprints = focus("2");
        rows = footprints.findViewById(R.id.rv_focus);
        assertEquals("我的足迹", TestApp.text(footprints.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("我的足迹2", ((TextView) rows.getChildAt(1)).getText().toString());
    }
}
