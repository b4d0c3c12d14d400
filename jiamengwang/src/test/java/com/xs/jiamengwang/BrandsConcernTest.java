/*
 * Checks the message list screen, which lists the consultation messages stored for the saved
 * phone. Messages are sent directly through AllDataPresenter both before and after the screen
 * opens, and a pull-to-refresh must pick up the later one. A second test checks that a failed
 * refresh still closes its header.
 */
package com.xs.jiamengwang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xs.jiamengwang.mvp.presenter.AllDataPresenter;
import com.xs.jiamengwang.ui.activity.BrandsConcernActivity;
import com.xs.jiamengwang.util.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class BrandsConcernTest extends AppTestBase {

    private static void send(int bid, String content) {
        boolean[] sent = new boolean[1];
        // The phone matches the one saved in preferences, so the messages belong to the user whose
        // list the screen requests; waitFor holds the test until the server has answered.
        new AllDataPresenter().getUserAvmsgforBrand("no", "郑九", bid, content, "13800000009", data -> sent[0] = true);
        waitFor("message sent", () -> sent[0]);
    }

    @Test
    public void messagesOfTheUserAreListedAndRefreshed() {
        SharedPreferencesHelper.setSavePhone(RuntimeEnvironment.getApplication(), "13800000009");
        send(101, "第一条留言");
        send(109, "第二条留言");
        BrandsConcernActivity messages = start(BrandsConcernActivity.class);
        assertEquals("全部消息", ((TextView) messages.findViewById(R.id.tv_head_content)).getText().toString());
        RecyclerView list = messages.findViewById(R.id.rv_all);
        waitFor("two messages", () -> list.getAdapter().getItemCount() == 2);
        // Each row shows the name of the brand the message went to, here the brand with bid 109.
        waitForText(list, "青禾茶饮");
        waitForText(list, "第二条留言");

        send(114, "第三条留言");
        pull(messages.findViewById(R.id.refreshLayout), 400);
        waitFor("three messages", () -> list.getAdapter().getItemCount() == 3);
        // The short idle lets the adapter bind the new row before its text is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitForText(list, "小树苗早教");
    }

    @Test
    public void failedRefreshFinishes() {
        // With the server down, even the first load fails, so the refresh starts from an empty
        // list.
        serverDown();
        BrandsConcernActivity messages = start(BrandsConcernActivity.class);
        SmartRefreshLayout refresh = messages.findViewById(R.id.refreshLayout);
        pull(refresh, 400);
        waitFor("refresh finished", () -> !refresh.getState().isOpening);
    }
}
