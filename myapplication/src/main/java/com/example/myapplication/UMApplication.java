/*
 * Application subclass whose onCreate only runs the platform's default startup.
 */
package com.example.myapplication;

import android.app.Application;

public class UMApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
