/*
 * Tests the consult tab's form by driving it through Robolectric and reading back what the server
 * stored. Each test reaches the tab in one of three ways: a tab click, the home brand →
 * DetailActivity → 下一步 route, or MainActivity opened with type "3". It then fills the form through
 * the picker popups and the text fields and taps tv_next_three. The saved records are fetched over
 * HTTP and compared by count and content. Each popup is read as the application's latest popup
 * window, and `main` is shared state that `pick` reads, so `pick` only works after the screen has
 * been opened.
 */
package com.example.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.myapplication.activity.DetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

/** The consult tab: pickers, title, empty-field hint, save to the stand-in server, result popups. */
@RunWith(RobolectricTestRunner.class)
public class ConsultTest {
    /**
     * Set by whichever route opened the screen. `pick` reads its window alpha to check that the
     * screen dims.
     */
    private MainActivity main;

    /** Each request that the test started is answered before the next test begins. */
    @After
    public void awaitAnswers() {
        TestApp.awaitAnswers();
    }

    /**
     * Goes through the launcher, then selects the consult tab.
     */
    private View consultTab() {
        main = TestApp.start(MainActivity.class);
        main.findViewById(R.id.lay_main03).performClick();
        // Lets the tab click's posted work run before fragment_three is looked up.
        TestApp.idle();
        return main.findViewById(R.id.fragment_three);
    }

    /** Home tab → a brand's DetailActivity → 下一步, which opens MainActivity on the consult tab. */
    private View consultFromDetail() {
        main = TestApp.start(MainActivity.class);
        RecyclerView brands = main.findViewById(R.id.rv_one1);
        // The brand list fills from a server answer, and getChildAt(0) is null until the first row
        // is laid out.
        TestApp.await(() -> brands.getChildCount() > 0);
        click(brands.getChildAt(0).findViewById(R.id.item_home1));
        DetailActivity detail = TestApp.open(main, DetailActivity.class);
        click(detail.findViewById(R.id.tv_next_detail));
        main = TestApp.open(detail, MainActivity.class);
        // The Intent from DetailActivity must have selected the consult tab rather than the home
        // tab.
        assertTrue(main.findViewById(R.id.tv_main03).isSelected());
        return main.findViewById(R.id.fragment_three);
    }

    /**
     * Every picker, hint and result popup is a new window, so the latest one is the popup just
     * shown.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Runs the work the click posted, such as showing or dismissing a popup, before the caller
     * looks at it.
     */
    private static void click(View view) {
        view.performClick();
        TestApp.idle();
    }

    /** Opens a picker, taps row {@code row}, then confirm or cancel. */
    private void pick(View form, int layout, int row, boolean confirm) {
        click(form.findViewById(layout));
        PopupWindow picker = popup();
        assertTrue(picker.isShowing());
        assertEquals(0.3f, main.getWindow().getAttributes().alpha, 0.01f);
        ListView list = picker.getContentView().findViewById(R.id.data_list);
        // `row` must be a laid-out child: getChildAt returns null for rows not on screen.
        TextView shown = (TextView) list.getChildAt(row);
        // A tapped row is only pending. The prompt echoes its text, and only the confirm button
        // copies it into the form.
        list.performItemClick(shown, row, list.getItemIdAtPosition(row));
        assertEquals(shown.getText(), ((TextView) picker.getContentView().findViewById(R.id.tv_prompt)).getText());
        click(picker.getContentView().findViewById(confirm ? R.id.tv_confirm : R.id.tv_cancel));
        assertFalse(picker.isShowing());
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0.01f);
    }

    private static String text(View form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    private static void fill(View form, int id, String value) {
        ((EditText) form.findViewById(id)).setText(value);
    }

    /**
     * Each call is a fresh GET of the record list at the api.server address. Callers therefore
     * compare lengths taken before and after a save.
     */
    private static JSONArray saved() throws Exception {
        URL url = new URL(System.getProperty("api.server") + "/1.1/classes/XiaomiObject");
        try (InputStream in = url.openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("results");
        }
    }

    /**
     * Rows 1 and 2 of the two pickers give the industry and fee that the first test expects in the
     * saved record.
     */
    private void fillAll(View form) {
        pick(form, R.id.lay_industry, 1, true);
        pick(form, R.id.lay_money, 2, true);
        fill(form, R.id.edt_city, "杭州");
        fill(form, R.id.edt_name, "李");
        fill(form, R.id.edt_number, "13800000000");
    }

    @Test
    public void fullFormSavesOneRecordAndSuccessButtonResetsTheForm() throws Exception {
        View form = consultTab();
        // Records saved by earlier tests in the same JVM stay on the server, so only growth is
        // checked.
        int before = saved().length();
        fillAll(form);
        // Choosing the second sex option changes the stored name: "李" is saved as "李女士".
        click(form.findViewById(R.id.lay_sex2));
        assertTrue(form.findViewById(R.id.img_sex2).isSelected());
        click(form.findViewById(R.id.tv_next_three));
        // The save answers asynchronously. Only the success popup has tv_popup1; the failure popup
        // has tv_popup2 instead.
        TestApp.await(() -> popup().getContentView().findViewById(R.id.tv_popup1) != null);

        JSONArray records = saved();
        assertEquals(before + 1, records.length());
        // The new record is expected at index `before`, that is, appended after the existing ones.
        JSONObject record = records.getJSONObject(before);
        assertEquals("教育", record.getString("BrandName"));
        assertEquals("10万~20万", record.getString("fee"));
        assertEquals("杭州", record.getString("Address"));
        assertEquals("李女士", record.getString("name"));
        assertEquals("13800000000", record.getString("PhoneNumber"));

        PopupWindow success = popup();
        assertTrue(success.isShowing());
        click(success.getContentView().findViewById(R.id.tv_popup1));
        assertFalse(success.isShowing());
        // The success button clears both picker texts and all three edit fields.
        for (int id : new int[] {R.id.tv_industry, R.id.tv_money, R.id.edt_city, R.id.edt_name, R.id.edt_number}) {
            assertEquals("", text(form, id));
        }
        // The sex choice also resets to the first option.
        assertTrue(form.findViewById(R.id.img_sex1).isSelected());
        assertFalse(form.findViewById(R.id.img_sex2).isSelected());
    }

    @Test
    public void cancelKeepsTheFormAndConfirmCopiesThePendingPick() {
        View form = consultTab();
        // Row 3 is tapped and then cancelled, so the industry stays empty.
        pick(form, R.id.lay_industry, 3, false);
        assertEquals("", text(form, R.id.tv_industry));
        pick(form, R.id.lay_money, 0, true);
        pick(form, R.id.lay_industry, 2, true);
        assertEquals("幼儿", text(form, R.id.tv_industry));
        assertEquals("1万元以下", text(form, R.id.tv_money));
        // Cancelling a later pick keeps the value that was confirmed before.
        pick(form, R.id.lay_money, 3, false);
        assertEquals("1万元以下", text(form, R.id.tv_money));
    }

    @Test
    public void eachEmptyFieldShowsTheHintAndSavesNothing() throws Exception {
        View form = consultTab();
        int before = saved().length();
        int[] fields = {R.id.tv_industry, R.id.tv_money, R.id.edt_city, R.id.edt_name, R.id.edt_number};
        // Each round refills everything and blanks exactly one field. The cast to TextView covers
        // both the picker texts and the EditTexts.
        for (int empty : fields) {
            fillAll(form);
            ((TextView) form.findViewById(empty)).setText("");
            click(form.findViewById(R.id.tv_next_three));
            PopupWindow hint = popup();
            assertTrue(hint.isShowing());
            assertNotNull(hint.getContentView().findViewById(R.id.tv_null));
            // Advances the main looper clock by 2 s, so the hint's delayed dismissal runs without
            // waiting in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertFalse("the hint closes itself after 2 s", hint.isShowing());
        }
        // Gives any request started by the five submits time to reach the server before the count
        // is compared.
        Thread.sleep(300);
        TestApp.idle();
        assertEquals(before, saved().length());
    }

    @Test
    public void failedSaveShowsTheFailurePopup() throws Exception {
        View form = consultFromDetail();
        fillAll(form);
        // The await stays inside serverDown, so the failure popup appears before the real address
        // is restored.
        TestApp.serverDown(() -> {
            click(form.findViewById(R.id.tv_next_three));
            TestApp.await(() -> popup().getContentView().findViewById(R.id.tv_popup2) != null);
        });
        assertTrue(popup().isShowing());
        // A failed save leaves the entered values in place.
        assertEquals("杭州", text(form, R.id.edt_city));
    }

    @Test
    public void aSaveAnsweredAfterTheUserLeftShowsNothing() throws Exception {
        // The server holds every answer until this latch opens. The latch opens only after the
        // screen is destroyed.
        CountDownLatch gate = new CountDownLatch(1);
        TestApp.answering("{}", gate, () -> {
            // Type "3" opens MainActivity straight on the consult tab.
            ActivityController<MainActivity> screen = TestApp.mainScreen("3");
            main = screen.get();
            View form = main.findViewById(R.id.fragment_three);
            fillAll(form);
            click(form.findViewById(R.id.tv_next_three));
            screen.pause().stop().destroy();
            gate.countDown();
            // Delivers the late answer to the destroyed screen. The test passes only if that
            // delivery throws nothing.
            TestApp.idleAWhile();
        });
    }
}
