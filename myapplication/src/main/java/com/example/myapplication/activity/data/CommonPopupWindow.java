/*
 * Base for popups built from a layout resource. The constructor inflates the content view, lets
 * subclasses look up views and attach listeners through initView and initEvent, then wraps the
 * view in a focusable PopupWindow and applies initWindow's defaults.
 */
package com.example.myapplication.activity.data;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 通用PopupWindow：构造时依次调用 initView、initEvent、initWindow
 */
public abstract class CommonPopupWindow {
    protected View contentView;
    protected PopupWindow mInstance;

    public CommonPopupWindow(Context context, int layoutRes, int width, int height) {
        contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        // initView and initEvent run before mInstance is created and during the superclass
        // constructor, so overrides must not use mInstance or subclass fields that have
        // initializers.
        initView();
        initEvent();
        mInstance = new PopupWindow(contentView, width, height, true);
        initWindow();
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return mInstance;
    }

    protected abstract void initView();

    protected abstract void initEvent();

    /**
     * Subclasses that override this lose the transparent background and the touch settings unless
     * they call super.
     */
    protected void initWindow() {
        mInstance.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mInstance.setOutsideTouchable(true);
        mInstance.setTouchable(true);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mInstance.showAtLocation(parent, gravity, x, y);
    }
}
