/*
 * Static helpers built on the application Context from App: short or long toasts, a check that a
 * string is an 11-digit mobile number, and conversion from dp to pixels.
 */
package com.xs.jiamengwang.util;

import android.content.Context;
import android.widget.Toast;

import com.xs.jiamengwang.App;

import java.util.regex.Pattern;

public class UIUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static Context getContext() {
        return App.getContext();
    }

    /**
     * @param isLong true 为长时间显示
     */
    public static void toast(String msg, boolean isLong) {
        Toast.makeText(getContext(), msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * 11 位手机号, 1 开头, 第二位 3-9
     */
    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static int dp2px(int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // plus 0.5 gives 28 px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
