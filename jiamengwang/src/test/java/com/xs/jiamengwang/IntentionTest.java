/*
 * Tests the three-step intention flow, which picks an industry, then an investment amount, then a
 * region and name, and saves the member info; it also tests the feedback screen. Each step's
 * options arrive from the server as rows in ll_items, and the helpers wait for them before picking
 * a row or finding the selected one. After saving, the test clears the locally stored industry id
 * and reopens the flow from MeActivity. The preselected choices must therefore come from the saved
 * member record.
 */
package com.xs.jiamengwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xs.jiamengwang.ui.activity.FeedActivity;
import com.xs.jiamengwang.ui.activity.InterestIndustryActivity;
import com.xs.jiamengwang.ui.activity.InvestmentIndustryActivity;
import com.xs.jiamengwang.ui.activity.LastContactInfoActivity;
import com.xs.jiamengwang.ui.activity.MeActivity;
import com.xs.jiamengwang.util.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class IntentionTest extends AppTestBase {

    /** Taps the row with the text in the step's list, once the list has come from the server. */
    private static void pick(android.app.Activity step, String text) {
        LinearLayout items = step.findViewById(R.id.ll_items);
        waitFor("the step's list", () -> items.getChildCount() > 0);
        // Rows are TextViews compared by exact text, and only the first match is clicked.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((TextView) items.getChildAt(i)).getText().toString().equals(text)) {
                items.getChildAt(i).performClick();
                return;
            }
        }
        // Fails the test at once when no row matches, rather than going on to a step that would
        // wait in vain.
        throw new AssertionError("no row " + text);
    }

    /**
     * Returns the first selected row, or null when none is selected; callers then fail on getText.
     */
    private static TextView selected(android.app.Activity step) {
        LinearLayout items = step.findViewById(R.id.ll_items);
        waitFor("the step's list", () -> items.getChildCount() > 0);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (items.getChildAt(i).isSelected()) {
                return (TextView) items.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void threeStepsSaveMemberInfoAndMeShowsThemNextTime() throws Exception {
        SharedPreferencesHelper.setSavePhone(RuntimeEnvironment.getApplication(), "13800000004");
        InterestIndustryActivity industry = start(InterestIndustryActivity.class);
        // Next without a pick shows a tip and stays on the step.
        click(industry, R.id.tv_next);
        assertEquals("请选择意向行业", tips());
        pick(industry, "教育");
        click(industry, R.id.tv_next);
        InvestmentIndustryActivity amount = follow(InvestmentIndustryActivity.class);
        pick(amount, "10-20万");
        click(amount, R.id.tv_next);
        LastContactInfoActivity last = follow(LastContactInfoActivity.class);
        // Commit without a region is refused by a tip before anything is sent.
        click(last, R.id.tv_commit);
        assertEquals("请输入意向地区", tips());
        ((EditText) last.findViewById(R.id.et_zone)).setText("南京");
        ((EditText) last.findViewById(R.id.et_name)).setText("王五");
        click(last, R.id.tv_commit);
        waitFor("saved", () -> "保存成功".equals(toast()));
        // A successful save moves on to MainActivity.
        follow(MainActivity.class);

        // With the local id cleared, the preselection further down can only come from the member
        // record that MeActivity loads.
        SharedPreferencesHelper.setUserIndustryId(last, "");
        MeActivity me = start(MeActivity.class);
        click(me, R.id.wtv_hp_like);
        InterestIndustryActivity again = follow(InterestIndustryActivity.class);
        assertEquals("教育", selected(again).getText().toString());
        click(again, R.id.tv_next);
        InvestmentIndustryActivity amountAgain = follow(InvestmentIndustryActivity.class);
        assertEquals("10-20万", selected(amountAgain).getText().toString());
        click(amountAgain, R.id.tv_next);
        LastContactInfoActivity lastAgain = follow(LastContactInfoActivity.class);
        assertEquals("南京", ((EditText) lastAgain.findViewById(R.id.et_zone)).getText().toString());
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        SharedPreferencesHelper.setSavePhone(RuntimeEnvironment.getApplication(), "13800000005");
        FeedActivity feed = start(FeedActivity.class);
        click(feed, R.id.tv_feed_commit);
        assertEquals("请输入反馈内容", tips());
        ((EditText) feed.findViewById(R.id.et_feed)).setText("希望多一些教育品牌");
        click(feed, R.id.tv_feed_commit);
        waitFor("feedback sent", () -> "反馈成功".equals(toast()));
        // Sending feedback successfully finishes the screen.
        assertTrue(feed.isFinishing());
        // The server log line pairs the sender's phone with the text, confirming that the saved
        // phone went with the feedback.
        assertTrue(serverLog.contains("feedback from 13800000005: 希望多一些教育品牌"));
    }
}
