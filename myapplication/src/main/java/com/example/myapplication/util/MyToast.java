/*
 * Passes through to Toast.makeText; the caller must still call show on the returned toast.
 */
package com.example.myapplication.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司
 */
public class MyToast {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
