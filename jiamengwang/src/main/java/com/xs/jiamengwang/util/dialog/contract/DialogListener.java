/*
 * Callback that hands the caller a dialog together with the value chosen in it.
 */
package com.xs.jiamengwang.util.dialog.contract;

import android.app.Dialog;

/**
 * 对话框确定按钮的回调
 */
public interface DialogListener<T> {
    void onClick(Dialog dialog, T value);
}
