/*
 * Turns a Unix timestamp in seconds into a date-time string and gives back the input unchanged
 * when it cannot parse it.
 */
package com.example.myapplication.base;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class DateUtil {

    /**
     * 秒级时间戳转为 yyyy-MM-dd HH:mm，无法解析时原样返回
     */
    public static String timedate(String time) {
        try {
            long seconds = Long.parseLong(time.trim());
            // Seconds are scaled to milliseconds for Date, so 60 becomes 60000 ms, one minute past
            // the epoch, formatted in the default time zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
        } catch (NumberFormatException | NullPointerException e) {
            return time;
        }
    }
}
