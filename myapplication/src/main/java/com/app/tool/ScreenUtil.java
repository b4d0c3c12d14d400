/*
 * Reads the screen width in pixels from the system display metrics.
 */
package com.app.tool;

import android.content.res.Resources;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {

    /**
     * 屏幕宽度（像素）
     */
    public static int getScrrenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
