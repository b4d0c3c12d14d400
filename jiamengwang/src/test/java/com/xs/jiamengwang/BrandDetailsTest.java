/*
 * Checks the brand details screen: it opens BrandDetailsActivity with a "bid" extra, then checks
 * the title, investment range, description and banner loaded from the server. It then drives the
 * consultation dialog from each of four entry points. A member record is saved through
 * AllDataPresenter before the screen opens, so the dialog can be prefilled with the stored name
 * and phone. Finally it exercises the dialog's submit path three ways: an empty message, a message
 * that is stored, and a brand id the server refuses.
 */
package com.xs.jiamengwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.xs.jiamengwang.mvp.presenter.AllDataPresenter;
import com.xs.jiamengwang.ui.activity.BrandDetailsActivity;
import com.xs.jiamengwang.util.SharedPreferencesHelper;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class BrandDetailsTest extends AppTestBase {

    /**
     * Builds the launch intent the activity reads its brand id from: 101 is a brand the server
     * returns, and 999 is one whose messages are refused further down.
     */
    private BrandDetailsActivity open(int bid) {
        return start(BrandDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), BrandDetailsActivity.class)
                .putExtra("bid", bid));
    }

    private static Dialog consult(BrandDetailsActivity details, int entry) {
        click(details, entry);
        // The dialog appears only after the click is handled, so the latest dialog is polled until
        // it is showing rather than read at once.
        waitFor("consultation dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowTheBrandAndTheConsultationIsChecked() {
        SharedPreferencesHelper.setSavePhone(RuntimeEnvironment.getApplication(), "13800000008");
        boolean[] saved = new boolean[1];
        // Saving has to finish before the screen opens, because the dialog's prefill comes from
        // the saved member record; the callback sets the array flag that waitFor polls.
        new AllDataPresenter().getSaveMemberInfo("1", "3", "成都", "吴八", data -> saved[0] = true);
        waitFor("member saved", () -> saved[0]);

        BrandDetailsActivity details = open(101);
        // The location text appears only once the detail request has returned, so the assertions
        // below read loaded data and not layout defaults.
        waitForText(details.getWindow().getDecorView(), "四川成都");
        assertEquals("巷口小面", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("5-10万", ((TextView) details.findViewById(R.id.tv_tou)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.tv_more_content)).getText().toString().contains("总部提供选址"));
        assertEquals(2, ((Banner) details.findViewById(R.id.banner)).getRealCount());

        // Every one of the four consultation entries must open the same dialog, with the same
        // three prefilled fields.
        for (int entry : new int[]{R.id.ll_zi_xun, R.id.ll_xun_wen, R.id.ll_you_hui, R.id.tv_immediate_consultation}) {
            Dialog dialog = consult(details, entry);
            assertEquals("吴八", text(dialog, R.id.et_con_name));
            assertEquals("13800000008", text(dialog, R.id.et_con_phone));
            assertEquals("我想加盟,请与我联系", text(dialog, R.id.et_con_content));
            dialog.dismiss();
        }
        Dialog dialog = consult(details, R.id.ll_zi_xun);
        ((EditText) dialog.findViewById(R.id.et_con_content)).setText("");
        // With the message blank, the submit is refused locally with a toast and no request is
        // made.
        dialog.findViewById(R.id.tv_con_ok).performClick();
        assertEquals("请把留言信息填写完整", toast());
        ((EditText) dialog.findViewById(R.id.et_con_content)).setText("想了解加盟费用");
        dialog.findViewById(R.id.tv_con_ok).performClick();
        waitFor("message stored", () -> "留言成功".equals(toast()));
        // A stored message closes the dialog.
        assertFalse(dialog.isShowing());

        BrandDetailsActivity unknown = open(999);
        Dialog failing = consult(unknown, R.id.tv_immediate_consultation);
        failing.findViewById(R.id.tv_con_ok).performClick();
        waitFor("refused", () -> "留言失败,请重试".equals(toast()));
        // A refused message leaves the dialog open so the user can try again.
        assertTrue(failing.isShowing());
    }
}
