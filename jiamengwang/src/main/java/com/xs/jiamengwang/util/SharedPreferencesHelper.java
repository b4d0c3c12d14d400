/*
 * Stores the logged-in user's phone and name, plus the member fields industry id, cost and zone,
 * as strings in the private preferences file user_info. Each public setter and getter is tied to
 * one fixed key through the shared put and get helpers, so every value lives in the same file.
 */
package com.xs.jiamengwang.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存登录的手机号, 姓名和会员信息(行业, 金额, 地区)
 */
public class SharedPreferencesHelper {
    private static final String FILE_NAME = "user_info";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so a
        // get right after a put already sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    private static String get(Context context, String key) {
        // A key that was never set reads back as an empty string rather than null.
        return sp(context).getString(key, "");
    }

    public static void setSavePhone(Context context, String phone) {
        put(context, "phone", phone);
    }

    public static String getUserPhone(Context context) {
        return get(context, "phone");
    }

    public static void setSaveName(Context context, String name) {
        put(context, "name", name);
    }

    public static String getUserName(Context context) {
        return get(context, "name");
    }

    public static void setUserIndustryId(Context context, String industryId) {
        put(context, "industryId", industryId);
    }

    public static String getUserIndustryId(Context context) {
        return get(context, "industryId");
    }

    public static void setUserCost(Context context, String cost) {
        put(context, "cost", cost);
    }

    public static String getUserCost(Context context) {
        return get(context, "cost");
    }

    public static void setUserZone(Context context, String zone) {
        put(context, "zone", zone);
    }

    public static String getUserZone(Context context) {
        return get(context, "zone");
    }
}
