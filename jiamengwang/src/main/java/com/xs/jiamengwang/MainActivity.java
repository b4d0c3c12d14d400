/*
 * Hosts four fragments in one container and switches between them with the tab buttons, keeping
 * all four added and only hiding or showing them. It also listens on EventBus: one event jumps to
 * the brand tab, and another opens a message dialog for a brand. That dialog is prefilled from the
 * member info request and stored preferences. Its submit sends the message through
 * AllDataPresenter, using the brand id saved when the dialog opened.
 */
package com.xs.jiamengwang;

import android.app.Dialog;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.xs.jiamengwang.base.view.BaseActivity;
import com.xs.jiamengwang.mvp.model.bean.GoFragmentBean;
import com.xs.jiamengwang.mvp.model.bean.LiuYanDialogBean;
import com.xs.jiamengwang.mvp.presenter.AllDataPresenter;
import com.xs.jiamengwang.ui.fragment.ask.AskFragment;
import com.xs.jiamengwang.ui.fragment.brand.BrandFragment;
import com.xs.jiamengwang.ui.fragment.home.HomeFragment;
import com.xs.jiamengwang.ui.fragment.me.MeFragment;
import com.xs.jiamengwang.util.SharedPreferencesHelper;
import com.xs.jiamengwang.util.UIUtils;
import com.xs.jiamengwang.util.dialog.ConsultationBean;
import com.xs.jiamengwang.util.dialog.ConsultationDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页: 首页, 品牌, 咨询, 我的 四个 tab
 */
@Route(path = "/boss/MainActivity")
public class MainActivity extends BaseActivity {
    /**
     * Index i in this array is the button for fragments[i], so both orders must match.
     */
    private static final int[] TAB_IDS = {R.id.tv_tab_home, R.id.tv_tab_brand, R.id.tv_tab_ask, R.id.tv_tab_me};
    private Fragment[] fragments;
    /**
     * -1 until the first showTab, so nothing is hidden on the first call.
     */
    private int current = -1;
    private AllDataPresenter presenter;
    private ConsultationDialog conDialog;
    /**
     * Brand id from the last LiuYanDialogBean, read later by commitZiXun.
     */
    private int bid;

    @Override
    protected int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        fragments = new Fragment[]{new HomeFragment(), new BrandFragment(), new AskFragment(), new MeFragment()};
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            ft.add(R.id.fl_main, fragment).hide(fragment);
        }
        // commitNow adds all fragments synchronously, so the showTab transaction right after finds
        // them in place.
        ft.commitNow();
        for (int i = 0; i < TAB_IDS.length; i++) {
            int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> showTab(index));
        }
        showTab(0);
        conDialog = new ConsultationDialog(this);
        conDialog.setConsultationListener(this::commitZiXun);
        // Registered last, so events arrive only after the fragments and the dialog exist.
        EventBus.getDefault().register(this);
    }

    public void showTab(int index) {
        // Tapping the current tab again is ignored.
        if (index == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            ft.hide(fragments[current]);
            findViewById(TAB_IDS[current]).setSelected(false);
        }
        ft.show(fragments[index]).commit();
        findViewById(TAB_IDS[index]).setSelected(true);
        current = index;
    }

    //首页行业图标: 去品牌页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goBrand(GoFragmentBean bean) {
        // Index 1 is BrandFragment in the fragments array.
        showTab(1);
    }

    //首页立即咨询: 留言对话框
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showLiuYan(LiuYanDialogBean bean) {
        bid = bean.getBid();
        // presenter was created in initPresenter, which BaseActivity calls before init. The dialog
        // shows even when the request fails and data is null. The stored name is only overwritten
        // when the reply carries one.
        presenter.getUpdataMemberInfo(data -> {
            if (data != null && data.getObject() != null && data.getObject().getName() != null) {
                SharedPreferencesHelper.setSaveName(this, data.getObject().getName());
            }
            conDialog.show();
            conDialog.setContent(SharedPreferencesHelper.getUserName(this), SharedPreferencesHelper.getUserPhone(this));
            conDialog.setContent("我想加盟,请与我联系");
        });
    }

    private void commitZiXun(Dialog dialog, ConsultationBean bean) {
        // All three fields must be non-empty; otherwise a toast is shown and no request is sent.
        if (TextUtils.isEmpty(bean.getName()) || TextUtils.isEmpty(bean.getPhone()) || TextUtils.isEmpty(bean.getContent())) {
            UIUtils.toast("请把留言信息填写完整", false);
            return;
        }
        presenter.getUserAvmsgforBrand("no", bean.getName(), bid, bean.getContent(), bean.getPhone(), data -> {
            // Only code "200" counts as success and closes the dialog; a null reply or any other
            // code keeps it open for a retry.
            if (data != null && "200".equals(data.getCode())) {
                dialog.dismiss();
                UIUtils.toast("留言成功", false);
            } else {
                UIUtils.toast("留言失败,请重试", false);
            }
        });
    }

    @Override
    protected void initPresenter() {
        presenter = new AllDataPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dissLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
