package com.example.myapplication;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.List;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * Starts the program as the launcher does, against the stand-in server (started once per JVM
 * unless -Dapi.server points elsewhere), and waits for its requests to come back.
 */
final class TestApp {
    static {
        if (System.getProperty("api.server") == null) {
            try {
                System.setProperty("api.server", StubServer.address(StubServer.start(0)));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private TestApp() {
    }

    /** The launcher, then the activity it opens. */
    static <T extends Activity> T start(Class<T> expected) {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        return open(launcher, expected);
    }

    /** The activity that {@code from} started last, created and resumed. */
    static <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no " + expected.getSimpleName() + " started", next != null
                && next.getComponent().getClassName().equals(expected.getName()));
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The texts of the shown TextViews under root, in layout order. */
    static void texts(View root, List<String> into) {
        if (!root.isShown()) {
            return;
        }
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            into.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts(((ViewGroup) root).getChildAt(i), into);
            }
        }
    }
}
