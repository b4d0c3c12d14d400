/*
 * Entry screen that at once opens MainActivity with the extra type "1", which picks the home tab,
 * then finishes itself.
 */
package com.example.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 启动页：打开首页标签
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class).putExtra("type", "1"));
        finish();
    }
}
