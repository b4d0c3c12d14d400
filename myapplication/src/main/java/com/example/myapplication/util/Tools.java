/*
 * Reads the current screen width in pixels from the context's display metrics.
 */
package com.example.myapplication.util;

import android.content.Context;

/**
 * 工具类
 */
public class Tools {

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
