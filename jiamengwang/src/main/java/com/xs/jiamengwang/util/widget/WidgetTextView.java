/*
 * Compound row that inflates widget_text_view into itself. It shows a left title and a right text
 * taken from the wtv_left and wtv_right XML attributes, plus an image on the right. Callers change
 * the right text through getTvRight and can remove the image with hideImg.
 */
package com.xs.jiamengwang.util.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xs.jiamengwang.R;

/**
 * 一行: 左边标题(wtv_left), 右边内容(wtv_right)和箭头
 */
public class WidgetTextView extends LinearLayout {
    private TextView tvLeft;
    private TextView tvRight;
    private ImageView ivRight;

    public WidgetTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_text_view, this, true);
        tvLeft = findViewById(R.id.wtv_tv_left);
        tvRight = findViewById(R.id.wtv_tv_right);
        ivRight = findViewById(R.id.wtv_iv_right);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WidgetTextView);
        tvLeft.setText(a.getString(R.styleable.WidgetTextView_wtv_left));
        tvRight.setText(a.getString(R.styleable.WidgetTextView_wtv_right));
        // Recycling returns the TypedArray to the system's pool, so it must not be read after this
        // line.
        a.recycle();
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public void hideImg() {
        ivRight.setVisibility(View.GONE);
    }
}
