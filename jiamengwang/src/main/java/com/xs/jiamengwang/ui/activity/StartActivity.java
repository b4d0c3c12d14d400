/*
 * Splash screen that waits 1500 ms on the main looper, then opens MainActivity and closes itself.
 */
package com.xs.jiamengwang.ui.activity;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.xs.jiamengwang.R;
import com.xs.jiamengwang.base.view.BaseActivity;

/**
 * 启动页, 停留片刻后进入首页
 */
@Route(path = "/boss/StartActivity")
public class StartActivity extends BaseActivity {
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected int layoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void init() {
        // Posting to the main looper runs the navigation and finish on the UI thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ARouter.getInstance().build("/boss/MainActivity").navigation();
                // finish takes the splash off the back stack, so pressing back from MainActivity
                // does not return here.
                finish();
            }
        }, 1500);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dissLoading() {

    }
}
