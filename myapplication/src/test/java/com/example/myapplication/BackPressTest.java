package com.example.myapplication;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MainActivity leaves only on a second back press within 2 s of the first. */
@RunWith(RobolectricTestRunner.class)
public class BackPressTest {

    /** Each request that the test started is answered before the next test begins. */
    @After
    public void awaitAnswers() {
        TestApp.awaitAnswers();
    }

    private static void back(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        TestApp.idle();
    }

    @Test
    public void firstBackIsSwallowedAndASecondWithinTwoSecondsLeaves() throws InterruptedException {
        MainActivity main = TestApp.start(MainActivity.class);
        back(main);
        assertFalse(main.isFinishing());
        Thread.sleep(2100); // MainActivity times the presses with the wall clock
        back(main);
        assertFalse("a press after 2 s starts over", main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }
}
