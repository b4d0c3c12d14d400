package com.xs.jiamengwang;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sun.net.httpserver.HttpServer;
import com.xs.jiamengwang.mvp.presenter.AllDataPresenter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import stub.server.StubServer;

/**
 * Starts the stand-in server for a test class and points the program at it; runs activities as the
 * program starts them; resets ARouter and EventBus after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static HttpServer server;
    /** What the stand-in server logs, SMS codes among it. */
    static final List<String> serverLog = new CopyOnWriteArrayList<>();
    private static final Handler LOG_HANDLER = new Handler() {
        @Override
        public void publish(LogRecord record) {
            serverLog.add(record.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        serverUp();
        Logger.getLogger("stub.server.jiamengwang").addHandler(LOG_HANDLER);
    }

    @AfterClass
    public static void stopServer() {
        Logger.getLogger("stub.server.jiamengwang").removeHandler(LOG_HANDLER);
        server.stop(0);
    }

    @After
    public void reset() {
        awaitAnswers();
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the program
            }
        }
        idle();
        serverUp();
        serverLog.clear();
        EventBus.getDefault().removeAllStickyEvents();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * Runs the main looper until every request sent through AllDataPresenter has been answered, so
     * that no answer reaches the next test after Robolectric has reset the looper under its screen.
     */
    static void awaitAnswers() {
        ThreadPoolExecutor requests;
        try {
            Field executor = AllDataPresenter.class.getDeclaredField("EXECUTOR");
            executor.setAccessible(true);
            requests = (ThreadPoolExecutor) executor.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        waitFor("the answers", () -> {
            try {
                Thread.sleep(20);    // a request that the last pass started has its thread by now
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return requests.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    /** Points the program at a port where nothing answers, so requests give null; reset() points it back. */
    static void serverDown() {
        System.setProperty("api.server", "http://127.0.0.1:1");
    }

    static void serverUp() {
        System.setProperty("api.server", StubServer.address(server));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (requests run on other threads). */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        return controller.setup().get();
    }

    <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next activity of the program that it started (ARouter starts them from the application). */
    static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor("a started activity", () -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // LoginActivity asks for a permission: the system's request screen has no component of ours
            return next[0] != null && next[0].getComponent() != null;
        });
        return next[0];
    }

    /** Starts the activity the program started next, as the system would. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T follow(Class<T> expected) throws Exception {
        Intent intent = nextStarted();
        assertNotNull(intent.getComponent());
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** A tap, then the main looper runs (ButterKnife's debouncing re-enables clicks there). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The first shown TextView under root with exactly this text, or null. */
    static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView waitForText(View root, String text) {
        TextView[] found = new TextView[1];
        waitFor(text, () -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    /** The nearest enclosing view with the id (a list row's clickable part). */
    static View ancestor(View view, int id) {
        while (view.getId() != id) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** A finger dragged down (dy > 0) or up (dy < 0) over the view. */
    static void pull(View view, float dy) {
        float x = view.getWidth() / 2f;
        float y = dy > 0 ? 20 : view.getHeight() - 20;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The message of the TipsDialog shown last, or null. */
    static String tips() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tv_tips_content);
        return content == null ? null : content.getText().toString();
    }

    /** The SMS code the stand-in server made for the phone (it writes them to its log). */
    static String smsCode(String phone) {
        String prefix = "SMS code for " + phone + ": ";
        String[] code = new String[1];
        waitFor("an SMS code", () -> {
            for (String line : serverLog) {
                if (line.startsWith(prefix)) {
                    code[0] = line.substring(prefix.length());
                }
            }
            return code[0] != null;
        });
        return code[0];
    }
}
