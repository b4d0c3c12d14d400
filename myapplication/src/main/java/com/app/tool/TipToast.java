/*
 * Wraps a Toast with a custom centered view that shows a message and a status icon. makeText
 * builds and configures everything in the constructor, so callers only chain show().
 */
package com.app.tool;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class TipToast {
    /**
     * Created in the constructor and never replaced.
     */
    private Toast mToast;

    public static final int STATUS_ERROR = 0;
    public static final int STATUS_SUCCESS = 1;

    private TipToast(Context context, CharSequence text, int duration, int status) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toast_tip, null);
        TextView textView = view.findViewById(R.id.tvTip);
        ImageView imageView = view.findViewById(R.id.ivStatus);
        LinearLayout linearLayout = view.findViewById(R.id.llContent);
        textView.setText(text);
        // Status values other than the two constants leave the icon as the layout defines it.
        if (status == STATUS_ERROR) {
            imageView.setImageResource(R.mipmap.tip_error);
        } else if (status == STATUS_SUCCESS) {
            imageView.setImageResource(R.mipmap.tip_success);
        }
        // The side of the square content box scales 220 units of a 750-wide design to the real
        // screen width and rounds to nearest. At 1080 pixels, 1080/750*220 = 316.8, plus 0.5 gives
        // 317.
        int size = (int) ((ScreenUtil.getScrrenWidth() / 750.0 * 220.0) + 0.5);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        linearLayout.setLayoutParams(layoutParams);
        this.mToast = new Toast(context);
        this.mToast.setDuration(duration);
        this.mToast.setView(view);
        setGravity(Gravity.CENTER, 0, 0);
    }

    public static TipToast makeText(Context context, CharSequence text, int duration, int status) {
        return new TipToast(context, text, duration, status);
    }

    public void show() {
        // Exceptions from showing are printed and swallowed, so show never throws.
        try {
            if (null != this.mToast) {
                this.mToast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        if (null != this.mToast) {
            this.mToast.setGravity(gravity, xOffset, yOffset);
        }
    }
}
