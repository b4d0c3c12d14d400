/*
 * Dialog for leaving a message, with name, phone and content fields. Cancel dismisses it. OK
 * builds a ConsultationBean from the trimmed field texts and passes it to the listener without
 * closing the dialog, so the listener must dismiss it once it accepts the input. While no listener
 * is set, OK does nothing.
 */
package com.xs.jiamengwang.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.xs.jiamengwang.R;
import com.xs.jiamengwang.util.dialog.contract.DialogListener;

/**
 * 留言对话框: 姓名, 电话, 留言; 提交时把填写的内容交给 listener, 由它决定是否关闭
 */
public class ConsultationDialog extends Dialog {
    private EditText etName;
    private EditText etPhone;
    private EditText etContent;
    private DialogListener<ConsultationBean> listener;

    public ConsultationDialog(Context context) {
        super(context, R.style.TipsDialog);
        setContentView(R.layout.dialog_consultation);
        etName = findViewById(R.id.et_con_name);
        etPhone = findViewById(R.id.et_con_phone);
        etContent = findViewById(R.id.et_con_content);
        findViewById(R.id.tv_con_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_con_ok).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this, new ConsultationBean(etName.getText().toString().trim(),
                        etPhone.getText().toString().trim(), etContent.getText().toString().trim()));
            }
        });
    }

    public void setConsultationListener(DialogListener<ConsultationBean> listener) {
        this.listener = listener;
    }

    /**
     * Prefills only the name and phone; the overload below sets the message text separately.
     */
    public void setContent(String name, String phone) {
        etName.setText(name);
        etPhone.setText(phone);
    }

    public void setContent(String content) {
        etContent.setText(content);
    }
}
