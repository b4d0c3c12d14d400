package com.example.myapplication;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import com.example.myapplication.request.MyHttpUtils;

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

    /**
     * Runs the main looper until every request sent through MyHttpUtils has been answered, so that
     * no answer reaches the next test after Robolectric has reset the looper under its screen.
     */
    static void awaitAnswers() {
        ThreadPoolExecutor requests;
        try {
            Field executor = MyHttpUtils.class.getDeclaredField("EXECUTOR");
            executor.setAccessible(true);
            requests = (ThreadPoolExecutor) executor.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        await(() -> {
            try {
                Thread.sleep(20);    // a request that the last pass started has its thread by now
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return requests.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        });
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

    /** The popup shown last. */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * A finger pulling the layout down to refresh. The widget calls its listener when the
     * spinner's animation ends, which Robolectric never draws: that call is made here.
     */
    static void pull(SwipeRefreshLayout layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 810; y += 60) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t += 16, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_UP, x, 810, 0));
        assertTrue("not refreshing", layout.isRefreshing());
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the steps with requests going to a port where no server listens. */
    static void serverDown(Runnable steps) {
        serverAt("http://127.0.0.1:1", steps);
    }

    /** Runs the steps with requests going to the given server. */
    static void serverAt(String address, Runnable steps) {
        String server = System.getProperty("api.server");
        System.setProperty("api.server", address);
        try {
            steps.run();
        } finally {
            System.setProperty("api.server", server);
        }
    }

    /** Answers every request once the gate opens: the envelope, or an empty list for the recommended list. */
    static void answering(String envelope, CountDownLatch gate, Runnable steps) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            byte[] body = (exchange.getRequestURI().getPath().contains("recommend") ? "[]" : envelope).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            serverAt("http://127.0.0.1:" + server.getAddress().getPort(), steps);
        } finally {
            server.stop(0);
        }
    }

    /** Lets answers come in and runs the main looper for half a second. */
    static void idleAWhile() {
        for (int i = 0; i < 10; i++) {
            idleFor(100);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** MainActivity opened on the tab its "type" extra names, its lifecycle left to the caller. */
    static ActivityController<MainActivity> mainScreen(String type) {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", type)).setup();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** An activity started straight from an Intent with the given extras (name, value, ...). */
    static <T extends Activity> T launch(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }
}
