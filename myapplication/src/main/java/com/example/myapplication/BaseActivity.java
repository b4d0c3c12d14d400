/*
 * Base activity that fixes the creation order for subclasses and ties each instance into shared
 * app services. onCreate sets analytics options, drops the title bar, restores saved state,
 * applies the status bar style and sets the layout. It then calls the subclass hooks doInitId,
 * doInitView and doLoadData in that order, before registering with ActivityManager and EventBus.
 * onDestroy undoes both registrations. Resume and pause report to the analytics agent. Helpers
 * offer view lookup, toasts, a popup, keyboard hiding and status hints.
 */
package com.example.myapplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.app.tool.HintUtil;
import com.app.tool.TipToast;
import com.example.myapplication.base.ActivityManager;
import com.example.myapplication.base.CallUtil;
import com.example.myapplication.base.EventBusUtil;
import com.example.myapplication.base.PermissionUtil;
import com.example.myapplication.base.StatusBarUtil;
import com.example.myapplication.util.MyToast;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * 项目基类，抽象部分
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Simple name of the concrete subclass, not of BaseActivity.
     */
    protected String className = getClass().getSimpleName();
    /**
     * The application context, set in onCreate; activity holds this instance for calls that need
     * an activity context.
     */
    protected Context context;
    protected BaseActivity activity;

    protected Toolbar toolbar;

    protected PermissionUtil permissionUtil;

    /**
     * Unchecked cast: the caller's target type decides T, so a mismatched id fails with
     * ClassCastException at the caller's assignment.
     */
    public <T> T $(int id) {
        return (T) this.findViewById(id);
    }

    /**
     * Activity复活时恢复数据
     *
     * @param savedInstanceState
     */
    protected void onStateRestore(@NonNull final Bundle savedInstanceState) {

    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this.getApplicationContext();
        this.activity = this;

        UMConfigure.setLogEnabled(true);
        UMConfigure.setEncryptEnabled(true);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // Session continuation interval of 1000 ms passed to the analytics agent.
        MobclickAgent.setSessionContinueMillis(1000L);

        //去除应用标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // onStateRestore runs before the layout is set, so an override must not touch views.
        if (savedInstanceState != null) {//不为空，说明上次应用初始化过Activity
            onStateRestore(savedInstanceState);//恢复数据状态
        }
        // Runs before any hook, so toolbar is passed as it stands then, null unless a subclass
        // assigned it earlier.
        this.iswhiteTitle(true);
        setContentViewBefore();
        //声明当前布局
        if (getLayoutResId() != 0) {
            // A layout id of 0 skips setContentView, leaving the content to setContentViewBefore
            // or the subclass.
            setContentView(getLayoutResId());
        }

        // The hooks run in this order, and permissionUtil and the registrations below are not yet
        // set while they run.
        doInitId();//初始化id
        doInitView();//初始化View
        doLoadData();//初始化数据
        //栈计数
        ActivityManager.getInstance().addActivity(this);
        //注册EventBus
        EventBusUtil.getInstance().register(this);
        //权限处理类
        permissionUtil = PermissionUtil.getInstance();
    }

    /**
     * 设置白色标题
     *
     * @param isTitleTextBlack
     */
    protected void iswhiteTitle(boolean isTitleTextBlack) {
        if (isTitleTextBlack) {
            StatusBarUtil.initStatusBar(this, toolbar, true);//白色
        } else {
            StatusBarUtil.initStatusBar(this, toolbar, false);//黑色
        }
    }

    /**
     * Finishes the activity whatever view was clicked.
     */
    public void OnClick(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @CallSuper
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @CallSuper
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @CallSuper
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @CallSuper
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @CallSuper
    @Override
    protected void onStart() {
        super.onStart();
    }

    @CallSuper
    @Override
    protected void onResume() {//onResume与onPause只能配对使用，否则Umeng Analysis统计不到

        super.onResume();
        // Also records this instance as ActivityManager's current activity each time it returns to
        // the foreground.
        MobclickAgent.onResume(this);
        ActivityManager.getInstance().setCurrentActivity(activity);
    }

    @CallSuper
    @Override
    protected void onPause() {//onResume与onPause只能配对使用，否则Umeng Analysis统计不到
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @CallSuper
    @Override
    protected void onStop() {
        super.onStop();
    }

    @CallSuper
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
        //反注册EventBus
        EventBusUtil.getInstance().unregister(this);

    }

    /**
     * 设置内容前初始化
     * 若有全局内容则可放在此处（用于继承）
     */
    protected void setContentViewBefore() {

    }

    /**
     * 声明当前布局ID
     *
     * @return 布局ID
     */
    protected abstract int getLayoutResId();

    /**
     * 初始化各种id值
     */
    protected abstract void doInitId();

    /**
     * 初始化控件相关（这里多为设置监听 点击触发等等）
     */
    protected abstract void doInitView();

    /**
     * 加载界面数据
     */
    protected abstract void doLoadData();

    public void showToast(String content) {
        MyToast.makeText(activity, content, Toast.LENGTH_SHORT).show();
    }

    PopupWindow popupWindow;

    /**
     * Each call inflates a fresh full-screen popup centered on the parent's window and replaces
     * the stored reference, so dismissPopWindow closes only the latest one.
     */
    public void showPopWindow(View parent) {
        //初始化view
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_window3, null);
        //初始化一个popupwindow
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//参数为contentView、宽、高
        popupWindow.setOutsideTouchable(true);//允许在外部触屏退出
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets touches reach the popup normally.
                return false;
            }
        });


        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void dismissPopWindow() {
        // Needs showPopWindow to have run first, since popupWindow starts null.
        popupWindow.dismiss();
    }

    @Override
    @CallSuper
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @CallSuper
    public void onLowMemory() {
        super.onLowMemory();
        // Also drops this instance from ActivityManager when the system reports low memory.
        ActivityManager.getInstance().removeActivity(this);
    }

    public void closeKeyBoard(final Activity activity) {
        try {
            // If no view has focus, getCurrentFocus returns null and the resulting exception is
            // caught and printed, so nothing happens.
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹窗显示
     *
     * @param type 0 错误  1 成功
     * @param str  内容
     */
    protected void Tip(final int type, final String str) {

        CallUtil.mainCall(() -> {
            if (type == TipToast.STATUS_SUCCESS) {
                // Prefixing "" turns a null str into "null", which is then shown; only an empty
                // str is skipped by HintUtil. Types other than 0 and 1 show nothing.
                HintUtil.showSuccessHint(activity, "" + str);
            }
            if (type == TipToast.STATUS_ERROR) {
                HintUtil.showErrorHint(activity, "" + str);
            }
        });
    }
}
