/*
 * Fixes the setup order for every activity: layout, view binding, route parameter injection, then
 * the subclass hooks.
 */
package com.xs.jiamengwang.base.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Activity 基类: 设置布局, 绑定控件, 注入路由参数, 然后依次调用 initPresenter, init, initData
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;

    protected abstract int layoutId();

    protected abstract void init();

    protected abstract void initPresenter();

    public abstract void showLoading();

    public abstract void dissLoading();

    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        // Binding needs the views that setContentView just created.
        unbinder = ButterKnife.bind(this);
        // Injected before the hooks, so init can read routed fields.
        ARouter.getInstance().inject(this);
        // Runs before init so init can use the presenter.
        initPresenter();
        init();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder stays null if onCreate did not reach binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
