package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.myapplication.activity.in.OneFragment;
import com.example.myapplication.activity.in.ThreeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startOpensHomeTabWithTheServersBrands() {
        MainActivity main = TestApp.start(MainActivity.class);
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
}
