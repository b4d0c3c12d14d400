/*
 * Checks LoginActivity: phone validation, the agreement checkbox, the SMS code countdown, and
 * where the user goes after logging in. A new phone registers and goes on to the intention steps.
 * A phone that already has a saved member record logs in and goes to MainActivity. The real code
 * is read back with smsCode for the phone it was sent to.
 */
package com.xs.jiamengwang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.xs.jiamengwang.mvp.presenter.AllDataPresenter;
import com.xs.jiamengwang.ui.activity.InterestIndustryActivity;
import com.xs.jiamengwang.ui.activity.LoginActivity;
import com.xs.jiamengwang.ui.activity.MeActivity;
import com.xs.jiamengwang.util.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTestBase {

    /**
     * Waits for the toast confirming the send, so smsCode afterward finds the code that was
     * issued.
     */
    private LoginActivity typeAndSendCode(String phone) {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_ed_phone)).setText(phone);
        click(login, R.id.login_verification);
        waitFor("code sent", () -> "验证码已发送".equals(toast()));
        return login;
    }

    @Test
    public void newUserChecksPhoneAndAgreementGetsCodeAndGoesToIntention() throws Exception {
        MeActivity me = start(MeActivity.class);
        LoginActivity login = start(LoginActivity.class);
        TextView getCode = login.findViewById(R.id.login_verification);
        EditText phone = login.findViewById(R.id.login_ed_phone);
        // The code button stays disabled until the phone is plausible, so yanZeng is called
        // directly to reach the validation tips that the disabled button cannot trigger.
        assertFalse(getCode.isEnabled());
        login.yanZeng();
        assertEquals("请输入手机号码", tips());
        phone.setText("1380000");
        assertFalse(getCode.isEnabled());
        login.yanZeng();
        assertEquals("手机格式有误", tips());

        phone.setText("13800000001");
        assertTrue(getCode.isEnabled());
        click(login, R.id.login_verification);
        // Tapping starts a sixty-second countdown in the button's text and disables it until the
        // countdown ends.
        assertEquals("60秒后重新获取", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        waitFor("code sent", () -> "验证码已发送".equals(toast()));
        String code = smsCode("13800000001");

        EditText pad = login.findViewById(R.id.login_ed_pad);
        // Types a code sure to differ from the real one: if the real code is all zeros, ones are
        // typed instead.
        pad.setText(code.equals("000000") ? "111111" : "000000");
        click(login, R.id.tv_login);
        // The agreement is checked before the code, so an unchecked box is refused locally.
        assertEquals("请确认用户协议", tips());
        ((CheckBox) login.findViewById(R.id.login_checkbox)).setChecked(true);
        click(login, R.id.tv_login);
        waitFor("wrong code", () -> "请输入正确的验证码".equals(toast()));

        pad.setText(code);
        click(login, R.id.tv_login);
        waitFor("login", () -> "注册成功".equals(toast()));
        assertEquals("13800000001", SharedPreferencesHelper.getUserPhone(login));
        // The MeActivity opened earlier already shows the phone, so it picks up the login without
        // being restarted.
        assertEquals("13800000001", ((TextView) me.findViewById(R.id.tv_login)).getText().toString());
        follow(InterestIndustryActivity.class);
        // The login screen finishes itself after starting the next step.
        assertTrue(login.isFinishing());
    }

    @Test
    public void memberLoginGoesToMain() throws Exception {
        SharedPreferencesHelper.setSavePhone(RuntimeEnvironment.getApplication(), "13800000002");
        boolean[] saved = new boolean[1];
        // The flag is set only for code "200", so a refused save keeps the wait from passing.
        new AllDataPresenter().getSaveMemberInfo("1", "3", "成都", "张三", data -> saved[0] = "200".equals(data.getCode()));
        waitFor("member saved", () -> saved[0]);

        LoginActivity login = typeAndSendCode("13800000002");
        ((CheckBox) login.findViewById(R.id.login_checkbox)).setChecked(true);
        ((EditText) login.findViewById(R.id.login_ed_pad)).setText(smsCode("13800000002"));
        click(login, R.id.tv_login);
        waitFor("login", () -> "登录成功".equals(toast()));
        follow(MainActivity.class);
    }
}
