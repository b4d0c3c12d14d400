/*
 * Robolectric tests that drive MainActivity's loading popup, tip toasts and plain toast, and
 * HintUtil's loading dialog and TipDialog, then read what was shown back through Robolectric
 * shadows to check its text, icon, visibility and listener calls. Each test starts its own
 * MainActivity through TestApp.start, and the After method waits for any request it began.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.app.tool.HintUtil;
import com.app.tool.MyProgressDialog;
import com.app.tool.TipDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** BaseActivity's helpers and the com.app.tool dialogs and toasts they hand on to. */
@RunWith(RobolectricTestRunner.class)
public class ToolTest {

    /** Each request that the test started is answered before the next test begins. */
    @After
    public void awaitAnswers() {
        TestApp.awaitAnswers();
    }

    /**
     * Reads the message from the tip toast's own layout, because these toasts carry a custom view
     * with a tvTip text view rather than plain toast text.
     */
    private static String tipText(Toast toast) {
        return ((TextView) toast.getView().findViewById(com.app.tool.R.id.tvTip)).getText().toString();
    }

    private static int tipIcon(Toast toast) {
        ImageView icon = toast.getView().findViewById(com.app.tool.R.id.ivStatus);
        // Robolectric records which resource a drawable was loaded from, so the status icon can be
        // compared directly with a mipmap id.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void loadingPopupShowsOverTheScreenUntilDismissed() {
        MainActivity main = TestApp.start(MainActivity.class);
        main.showPopWindow(main.findViewById(R.id.floot));
        // The application shadow keeps the popup shown last, which is the one showPopWindow just
        // opened.
        PopupWindow loading = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(loading.isShowing());
        List<String> texts = new ArrayList<>();
        TestApp.texts(loading.getContentView(), texts);
        // Comparing the collected list's string form checks both the loading label and that it is
        // the only text in the popup.
        assertEquals("[加载中...]", texts.toString());
        main.dismissPopWindow();
        assertFalse(loading.isShowing());
    }

    @Test
    public void tipShowsSuccessAndErrorToastsAndNothingForEmptyText() throws InterruptedException {
        MainActivity main = TestApp.start(MainActivity.class);
        main.Tip(1, "已提交");
        Toast success = ShadowToast.getLatestToast();
        assertEquals("已提交", tipText(success));
        assertEquals(com.app.tool.R.mipmap.tip_success, tipIcon(success));

        // Tip is called off the main thread here; join waits for that thread, and TestApp.idle
        // then runs whatever it posted to the main looper, so the error toast exists before it is
        // read.
        Thread worker = new Thread(() -> main.Tip(0, "提交失败"));
        worker.start();
        worker.join();
        TestApp.idle();
        Toast error = ShadowToast.getLatestToast();
        assertEquals("提交失败", tipText(error));
        assertEquals(com.app.tool.R.mipmap.tip_error, tipIcon(error));

        // Empty text, and a type that is neither 1 nor 0, must show nothing, so the count stays at
        // the two toasts above.
        main.Tip(1, "");
        main.Tip(2, "x");
        assertEquals(2, ShadowToast.shownToastCount());

        main.showToast("你好");
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadingDialogShowsOnceAndHides() {
        MainActivity main = TestApp.start(MainActivity.class);
        HintUtil.showLoading(main);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof MyProgressDialog);
        assertTrue(first.isShowing());
        List<String> texts = new ArrayList<>();
        TestApp.texts(first.getWindow().getDecorView(), texts);
        assertEquals("[正在加载]", texts.toString());

        // A second call while the dialog is up reuses it instead of opening another, even with a
        // different message.
        HintUtil.showLoading(main, "again");
        assertSame(first, ShadowDialog.getLatestDialog());
        HintUtil.hideLoading();
        assertFalse(first.isShowing());
    }

    @Test
    public void tipDialogCallsItsListenerAndHidesCancelWithoutAString() {
        MainActivity main = TestApp.start(MainActivity.class);
        List<String> calls = new ArrayList<>();
        TipDialog.DialogListener listener = new TipDialog.DialogListener() {
            @Override
            public void onCancl() {
                calls.add("cancel");
            }

            @Override
            public void onConfrim() {
                calls.add("confirm");
            }
        };
        TipDialog ask = new TipDialog(main, "确定删除？", android.R.string.ok, android.R.string.cancel, listener);
        ask.show();
        View cancel = ask.findViewById(com.app.tool.R.id.tvCancl);
        // android.R.string.cancel renders as "Cancel" under Robolectric's default English locale.
        assertEquals("Cancel", ((TextView) cancel).getText().toString());
        cancel.performClick();
        assertFalse(ask.isShowing());

        // Without button strings the cancel row is hidden, so only confirm can be pressed.
        TipDialog tell = new TipDialog(main, "已保存", listener);
        tell.show();
        assertEquals(View.GONE, tell.findViewById(com.app.tool.R.id.llCancl).getVisibility());
        tell.findViewById(com.app.tool.R.id.tvConfirm).performClick();
        assertFalse(tell.isShowing());
        // Each click both closes its dialog and calls the matching listener method, in click
        // order.
        assertEquals("[cancel, confirm]", calls.toString());
    }
}
