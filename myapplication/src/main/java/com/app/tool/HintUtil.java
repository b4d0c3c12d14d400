/*
 * Shows one shared blocking loading dialog and short centered status toasts. The three showLoading
 * overloads fill in default text and image and funnel into the last one. hideLoading dismisses
 * whatever dialog the shared field holds. Both are synchronized on the class, so show and hide
 * calls do not interleave. showHint and showErrorHint go through TipToast with a success or error
 * icon.
 */
package com.app.tool;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 弹窗工具类
 */
public class HintUtil {
    /**
     * 弹窗
     */
    private static MyProgressDialog loading;

    /**
     * 显示请等待
     *
     * @param context
     */
    public synchronized static void showLoading(Context context) {
        showLoading(context, "正在加载");
    }

    /**
     * 显示请等待
     *
     * @param context
     * @param text   文字
     */
    public synchronized static void showLoading(Context context, String text) {
        showLoading(context, text, R.drawable.anim_wait_load);
    }

    /**
     * 显示请等待
     *
     * @param context
     * @param text   文字
     * @param imgId   图片资源
     */
    public synchronized static void showLoading(Context context, String text, int imgId) {
        try {
            if (null == context) {
                return;
            }
            // The shared field keeps the most recent dialog. A new one is built only when none is
            // showing, so while one is up, another caller's text and image are ignored until
            // hideLoading runs.
            if (loading == null || !loading.isShowing()) {
                loading = new MyProgressDialog(context, text, imgId);
                // Not cancelable, so the dialog stays until hideLoading is called.
                loading.setCancelable(false);
                loading.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏请等待
     */
    public synchronized static void hideLoading() {
        try {
            if (loading != null && loading.isShowing()) {
                loading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示提示
     *
     * @param context
     * @param content
     */
    public static void showHint(Context context, String content) {
        showSuccessHint(context, content);
    }

    public static void showSuccessHint(Context context, String content) {
        // A null context or null or empty text shows nothing.
        if (context == null || TextUtils.isEmpty(content)) {
            return;
        }
        TipToast.makeText(context, content, Toast.LENGTH_SHORT, TipToast.STATUS_SUCCESS).show();
    }

    public static void showErrorHint(Context context, String content) {
        if (context == null || TextUtils.isEmpty(content)) {
            return;
        }
        TipToast.makeText(context, content, Toast.LENGTH_SHORT, TipToast.STATUS_ERROR).show();
    }


}
