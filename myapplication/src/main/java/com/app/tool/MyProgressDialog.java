/*
 * Builds a loading dialog in code with the Dialog style: a centred vertical layout that shows an
 * image above a text label, and starts the image's frame animation when the resource is one.
 */
package com.app.tool;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 加载对话框：动画图片加文字
 */
public class MyProgressDialog extends Dialog {

    public MyProgressDialog(Context context, String text, int imgId) {
        super(context, R.style.Dialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Padding values are raw pixels, not dp, so the gap looks smaller on dense screens.
        layout.setPadding(40, 40, 40, 40);
        ImageView image = new ImageView(context);
        image.setImageResource(imgId);
        TextView textView = new TextView(context);
        textView.setText(text);
        layout.addView(image);
        layout.addView(textView);
        setContentView(layout);
        // Only an AnimationDrawable animates; any other drawable is shown still. The animation
        // starts here in the constructor, before the dialog is shown.
        Drawable drawable = image.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }
}
