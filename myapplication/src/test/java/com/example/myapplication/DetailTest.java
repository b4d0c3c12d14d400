/*
 * Follows one project from the hotel entry on the home tab to its DetailActivity and checks every
 * part of the detail screen. It checks the info fields, the two leave messages, the intro HTML
 * handed to the WebView and the header image. Finally, the next button finishes the detail screen
 * and opens MainActivity on the consult tab.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.example.myapplication.activity.DetailActivity;
import com.example.myapplication.activity.KindActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /** Each request that the test started is answered before the next test begins. */
    @After
    public void awaitAnswers() {
        TestApp.awaitAnswers();
    }

    @Test
    public void projectShowsItsInfoMessagesAndIntroThenNextOpensTheConsultTab() {
        MainActivity main = TestApp.start(MainActivity.class);
        main.findViewById(R.id.lay_hotel).performClick();
        KindActivity kind = TestApp.open(main, KindActivity.class);
        RecyclerView rows = kind.findViewById(R.id.rv_kind);
        TestApp.await(() -> rows.getChildCount() > 0);
        // Row 6 may lie below the screen. Scrolling and idling lay it out, so
        // findViewHolderForAdapterPosition returns a holder instead of null.
        rows.scrollToPosition(6);
        TestApp.idle();
        rows.findViewHolderForAdapterPosition(6).itemView.performClick();
        DetailActivity detail = TestApp.open(kind, DetailActivity.class);
        // The decor view covers the whole window, including where tvTitle sits.
        View root = detail.getWindow().getDecorView();
        // lay_detail becomes shown only after the detail request has answered.
        TestApp.await(() -> root.findViewById(R.id.lay_detail).isShown());

        // The pid extra carries the chosen row's project id to DetailActivity.
        assertEquals("1018", detail.getIntent().getStringExtra("pid"));
        assertEquals("云栖民宿", TestApp.text(root, R.id.tvTitle));
        assertEquals("50-150万", TestApp.text(root, R.id.tv_price1));
        assertEquals("34人已申请加盟", TestApp.text(root, R.id.tv_number));
        assertEquals("直营店6家   加盟店28家", TestApp.text(root, R.id.tv_message5));
        // empty fees show 无, the deposit its amount
        assertEquals("无", TestApp.text(root, R.id.tv_message6));
        assertEquals("5万", TestApp.text(root, R.id.tv_message7));
        assertEquals("无", TestApp.text(root, R.id.tv_message8));
        assertEquals("无", TestApp.text(root, R.id.tv_message9));

        RecyclerView messages = detail.findViewById(R.id.rv_leave);
        assertEquals(2, messages.getChildCount());
        // Child 0 is expected to be the newest message.
        View newest = messages.getChildAt(0);
        assertEquals("李女士", TestApp.text(newest, R.id.tv_name_leave));
        // The expected time is formatted from epoch seconds in the JVM's own zone. The check
        // therefore holds in any time zone.
        String time = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
                .format(Instant.ofEpochSecond(1754718400L).atZone(ZoneId.systemDefault()));
        assertEquals(time, TestApp.text(newest, R.id.tv_time_leave));

        // Robolectric's WebView shadow keeps the last data passed to loadDataWithBaseURL.
        String html = shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h3>云栖民宿简介</h3>"));
        // (?s) lets .* cross line breaks. The image path must become an absolute http URL with
        // width 100% and auto height.
        assertTrue(html, html.matches("(?s).*<img src=\"http://\\S+/img/p1018-2.png\".* width=\"100%\" height=\"auto\">.*"));
        // The header picture arrives asynchronously, so its drawable is awaited.
        TestApp.await(() -> ((ImageView) detail.findViewById(R.id.img_detail)).getDrawable() != null);

        detail.findViewById(R.id.tv_next_detail).performClick();
        MainActivity consult = TestApp.open(detail, MainActivity.class);
        assertTrue(detail.isFinishing());
        assertTrue(consult.findViewById(R.id.tv_main03).isSelected());
        assertNotNull(consult.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_THREE));
    }
}
