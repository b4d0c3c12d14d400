/*
 * Paints the status bar white or black, and the toolbar too when one is given, and makes the
 * status bar icons dark on white.
 */
package com.example.myapplication.base;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * 状态栏
 */
public class StatusBarUtil {

    /**
     * @param white true 白色状态栏（深色文字），false 黑色状态栏（浅色文字）
     */
    public static void initStatusBar(Activity activity, Toolbar toolbar, boolean white) {
        activity.getWindow().setStatusBarColor(white ? Color.WHITE : Color.BLACK);
        View decor = activity.getWindow().getDecorView();
        // Writing 0 clears the light-status-bar flag and also every other system UI flag set on
        // the decor view.
        decor.setSystemUiVisibility(white ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
        if (toolbar != null) {
            toolbar.setBackgroundColor(white ? Color.WHITE : Color.BLACK);
        }
    }
}
