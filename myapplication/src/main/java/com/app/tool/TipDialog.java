/*
 * Builds a centered, non-cancelable confirm dialog with a message and confirm and cancel buttons.
 * Every constructor delegates to the five-argument one, passing 0 for an omitted string id and
 * null for an omitted listener. initView inflates, fills and wires the views and sizes the window.
 * Either button dismisses the dialog and then calls the optional DialogListener.
 */
package com.app.tool;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 自定义对话框
 */
public class TipDialog extends Dialog {

    /**
     * Kept as a field so setTvContent can change the message after construction.
     */
    TextView tvContent;

    private DialogListener listener;

    public TipDialog(Context context, String content) {
        this(context, content, 0, 0, null);
    }

    public TipDialog(Context context, String content, DialogListener listener) {
        this(context, content, 0, 0, listener);
    }

    public TipDialog(Context context, String content, int confirmStrId) {
        this(context, content, confirmStrId, 0, null);
    }

    public TipDialog(Context context, String content, int confirmStrId, DialogListener listener) {
        this(context, content, confirmStrId, 0, listener);
    }

    public TipDialog(Context context, String content, int confirmStrId,
                     int cancelStrId) {
        this(context, content, confirmStrId, cancelStrId, null);
    }

    public TipDialog(Context context, String content, int confirmStrId,
                     int cancelStrId, DialogListener listener) {
        super(context, R.style.Dialog);
        initView(context, content, confirmStrId, cancelStrId, listener);
    }

    private void initView(Context context, String content, int confirmStrId, int cancelStrId,
                          final DialogListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        tvContent = view.findViewById(R.id.tvContent);
        final TextView btnCancel = view.findViewById(R.id.tvCancl);
        final TextView btnConfirm = view.findViewById(R.id.tvConfirm);
        final LinearLayout llCancel = view.findViewById(R.id.llCancl);

        // A null or empty message clears the text.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        } else {
            tvContent.setText("");
        }
        // An id of 0 keeps the confirm label from the layout.
        if (confirmStrId != 0) {
            btnConfirm.setText(confirmStrId);
        }
        // With no cancel id, the whole cancel container is hidden, leaving a single-button dialog.
        if (cancelStrId != 0) {
            btnCancel.setText(cancelStrId);
        } else {
            llCancel.setVisibility(View.GONE);
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs; with a null listener a click
                // only dismisses.
                dismiss();
                if (listener != null) {
                    listener.onCancl();
                }
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfrim();
                }
            }
        });

        setContentView(view);

        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Width is three quarters of the ScreenUtil screen width, truncated; 1080 pixels gives
        // 810.
        lp.width = (int) (ScreenUtil.getScrrenWidth() * 0.75); // 设置宽度
        dialogWindow.setAttributes(lp);

        // Back presses and outside touches do not close it; only the two buttons do.
        setCancelable(false);
    }

    /**
     * onCancl fires from the cancel button and onConfrim from the confirm button, each after
     * dismissal.
     */
    public interface DialogListener {

        public void onCancl();

        public void onConfrim();

    }

    public void setTvContent(String content) {
        try {
            // Concatenating with an empty string turns a null argument into the text "null".
            tvContent.setText("" + content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
