/*
 * An image view that clips its drawing to a rectangle with 12-pixel rounded corners before the
 * normal image drawing runs.
 */
package com.example.myapplication.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆角（12px）图片
 */
public class CustomImageView12 extends AppCompatImageView {
    private static final float RADIUS = 12;
    private final Path path = new Path();

    public CustomImageView12(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reset and rebuilt on every draw, so the clip follows the current width and
        // height after a resize.
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), RADIUS, RADIUS, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
