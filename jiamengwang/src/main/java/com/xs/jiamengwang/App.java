/*
 * Keeps the application context in a static field for code without its own Context, and
 * initializes ARouter at startup.
 */
package com.xs.jiamengwang;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 应用入口: 初始化路由
 */
public class App extends Application {
    /**
     * Null until onCreate runs.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        ARouter.init(this);
    }

    public static Context getContext() {
        return context;
    }
}
