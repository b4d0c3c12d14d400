/*
 * Login dialog used before an inquiry is sent: the user enters a phone, requests an SMS code and
 * submits the code. The code button checks the phone format, starts a countdown and asks
 * AllDataPresenter to send the code. OK asks the presenter to log in with the phone and code. On a
 * reply with code 200, the dialog saves the phone and name, posts a ShowLoginInfoBean on EventBus,
 * stops the countdown and closes; either way the listener hears true or false.
 */
package com.xs.jiamengwang.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.xs.jiamengwang.R;
import com.xs.jiamengwang.mvp.model.bean.ShowLoginInfoBean;
import com.xs.jiamengwang.mvp.presenter.AllDataPresenter;
import com.xs.jiamengwang.util.CountDownTimerUtils;
import com.xs.jiamengwang.util.SharedPreferencesHelper;
import com.xs.jiamengwang.util.UIUtils;
import com.xs.jiamengwang.util.dialog.contract.DialogListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 提交咨询前登录: 手机号和短信验证码; 登录结果(true/false)交给 listener
 */
public class SelConsultationDialog extends Dialog {
    private EditText etName;
    private EditText etPhone;
    private EditText etCode;
    private TextView tvCode;
    private DialogListener<Boolean> listener;
    private AllDataPresenter presenter = new AllDataPresenter();
    private CountDownTimerUtils countDownTimer;

    public SelConsultationDialog(Context context) {
        super(context, R.style.TipsDialog);
        setContentView(R.layout.dialog_sel_consultation);
        etName = findViewById(R.id.et_sel_name);
        etPhone = findViewById(R.id.et_sel_phone);
        etCode = findViewById(R.id.et_sel_code);
        tvCode = findViewById(R.id.tv_sel_code);
        // 60000 ms counted in 1000 ms steps, so the button label starts at 60 seconds before the
        // button comes back.
        countDownTimer = new CountDownTimerUtils(context, tvCode, 60000, 1000);
        tvCode.setOnClickListener(v -> {
            if (!UIUtils.isPhone(etPhone.getText().toString())) {
                UIUtils.toast("手机格式有误", false);
                return;
            }
            // The countdown starts before the reply arrives, so the button stays locked for the
            // full minute even if sending fails.
            countDownTimer.start();
            presenter.getPhoneMes(etPhone.getText().toString(), data -> {
                if (data != null && "200".equals(data.getCode())) {
                    UIUtils.toast("验证码已发送", false);
                } else {
                    UIUtils.toast("验证码发送失败", false);
                }
            });
        });
        findViewById(R.id.tv_sel_ok).setOnClickListener(v -> login());
    }

    private void login() {
        String phone = etPhone.getText().toString();
        presenter.getLoginRe(phone, etCode.getText().toString(), data -> {
            boolean loggedIn = data != null && "200".equals(data.getCode());
            if (loggedIn) {
                // The preferences are written before the event is posted, so anything reading
                // SharedPreferencesHelper on receiving it finds the new phone.
                SharedPreferencesHelper.setSavePhone(getContext(), phone);
                SharedPreferencesHelper.setSaveName(getContext(), etName.getText().toString());
                EventBus.getDefault().post(new ShowLoginInfoBean(phone));
                countDownTimer.cancel();
                dismiss();
            }
            // On success this runs after dismiss; on failure it passes false while the dialog
            // stays open for another try.
            if (listener != null) {
                listener.onClick(this, loggedIn);
            }
        });
    }

    public void setConsultationListener(DialogListener<Boolean> listener) {
        this.listener = listener;
    }

    public void setContent(String name, String phone) {
        etName.setText(name);
        etPhone.setText(phone);
    }
}
