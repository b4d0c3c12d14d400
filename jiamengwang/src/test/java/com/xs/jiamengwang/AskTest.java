/*
 * Drives the ask tab of MainActivity through its form checks, login and submission against the
 * test server. It tries each blank or bad field in order, and each must raise its own tips
 * message. A valid form then opens the SMS login dialog, whose code the test reads from the server
 * log. After login the same submit goes through without a login dialog, and the agreement link and
 * the "my" link open AboutActivity and MeActivity.
 */
package com.xs.jiamengwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.xs.jiamengwang.ui.activity.AboutActivity;
import com.xs.jiamengwang.ui.activity.MeActivity;
import com.xs.jiamengwang.util.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AskTest extends AppTestBase {
    private View ask;

    /**
     * Fails unless the tips dialog shows exactly this text, then dismisses it so the next check
     * reads a fresh dialog.
     */
    private void submitExpecting(String tip) {
        ask.findViewById(R.id.ask_ok).performClick();
        idle();
        assertEquals(tip, tips());
        ShadowDialog.getLatestDialog().dismiss();
    }

    private void pickIn(int picker, String choice) {
        ask.findViewById(picker).performClick();
        idle();
        Dialog sel = ShadowDialog.getLatestDialog();
        // Waits because SelDialog adds its rows only when its request is answered.
        waitForText(sel.getWindow().getDecorView(), choice).performClick();
        idle();
    }

    private void type(int id, String text) {
        ((EditText) ask.findViewById(id)).setText(text);
    }

    @Test
    public void askFormChecksInOrderLogsInAndSubmits() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_tab_ask);
        // Assumes the ask screen is the third fragment that MainActivity has added.
        ask = main.getSupportFragmentManager().getFragments().get(2).getView();
        submitExpecting("请选择意向投资行业");
        pickIn(R.id.ask_type, "餐饮");
        assertEquals("餐饮", ((TextView) ask.findViewById(R.id.ask_type).findViewById(R.id.wtv_tv_right)).getText().toString());
        submitExpecting("请选择意向投资金额");
        pickIn(R.id.ask_money, "1-5万");
        submitExpecting("请输入地区");
        type(R.id.ask_city, "武汉");
        submitExpecting("请输入姓名");
        type(R.id.ask_name, "钱十");
        submitExpecting("请输入咨询内容");
        type(R.id.ask_text, "想开一家小吃店");
        submitExpecting("请输入手机号码");
        // Non-empty but too short, so the form gets past the empty check and stops at the format
        // check.
        type(R.id.ask_phone, "12345");
        submitExpecting("手机格式有误");
        type(R.id.ask_phone, "13800000010");
        submitExpecting("请确认用户协议");
        ((CheckBox) ask.findViewById(R.id.ask_checkbox)).setChecked(true);

        ask.findViewById(R.id.ask_ok).performClick();
        idle();
        Dialog login = ShadowDialog.getLatestDialog();
        assertEquals("13800000010", ((EditText) login.findViewById(R.id.et_sel_phone)).getText().toString());
        // Requests the code; smsCode then waits until the server logs a code for this phone.
        login.findViewById(R.id.tv_sel_code).performClick();
        ((EditText) login.findViewById(R.id.et_sel_code)).setText(smsCode("13800000010"));
        login.findViewById(R.id.tv_sel_ok).performClick();
        waitFor("inquiry sent", () -> "提交成功".equals(tips()));
        assertEquals("13800000010", SharedPreferencesHelper.getUserPhone(main));
        ShadowDialog.getLatestDialog().dismiss();

        ask.findViewById(R.id.ask_ok).performClick();
        waitFor("inquiry sent at once", () -> "提交成功".equals(tips()));
        // The user is already logged in, so no new login dialog may appear.
        assertTrue(ShadowDialog.getLatestDialog() != login);

        ask.findViewById(R.id.ask_userx).performClick();
        AboutActivity about = follow(AboutActivity.class);
        assertEquals("用户协议及隐私政策", ((TextView) about.findViewById(R.id.tv_head_content)).getText().toString());
        // Runs the main looper so the debounced click handling re-enables taps before the next
        // one.
        idle();
        ask.findViewById(R.id.ask_my).performClick();
        follow(MeActivity.class);
    }
}
