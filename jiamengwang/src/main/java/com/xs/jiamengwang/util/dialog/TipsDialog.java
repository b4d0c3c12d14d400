/*
 * Notice dialog that shows one message; its OK button only dismisses it.
 */
package com.xs.jiamengwang.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.xs.jiamengwang.R;

/**
 * 提示对话框: 一条消息和"确定"
 */
public class TipsDialog extends Dialog {
    private Activity activity;
    private TextView tvContent;

    public TipsDialog(Context context, String content, Activity activity) {
        super(context, R.style.TipsDialog);
        this.activity = activity;
        setContentView(R.layout.dialog_tips);
        tvContent = findViewById(R.id.tv_tips_content);
        tvContent.setText(content);
        findViewById(R.id.tv_tips_ok).setOnClickListener(v -> dismiss());
    }

    /**
     * The text is always updated, but the dialog is shown only when an activity was given and is
     * not finishing; showing a dialog over a finishing activity can fail with a window error.
     */
    public void showDialog(String content) {
        tvContent.setText(content);
        if (activity != null && !activity.isFinishing()) {
            show();
        }
    }
}
