/*
 * Shows the profile menu. The header reads the saved phone from SharedPreferencesHelper to show
 * either the number plus a logout item, or a login prompt. Menu taps do one of three things: route
 * straight to info pages, log out by blanking the stored phone and name, or ask the presenter
 * whether member info exists. That reply becomes Handler messages that open either the login
 * screen with an index or the chosen feature. EventBus registration starts in init and ends in
 * onDestroy, and ShowLoginInfoBean events from the login screen refresh the header in between.
 */
package com.xs.jiamengwang.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.xs.jiamengwang.R;
import com.xs.jiamengwang.base.view.BaseActivity;
import com.xs.jiamengwang.mvp.contract.ReturnDataListener;
import com.xs.jiamengwang.mvp.model.bean.MemberInfoBean;
import com.xs.jiamengwang.mvp.model.bean.ShowLoginInfoBean;
import com.xs.jiamengwang.mvp.presenter.AllDataPresenter;
import com.xs.jiamengwang.util.SharedPreferencesHelper;
import com.xs.jiamengwang.util.widget.WidgetTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/boss/MeActivity")
public class MeActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_head_content)
    TextView tvHeadContent;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.wtv_hp_brand)
    WidgetTextView wtvHpBrand;
    @BindView(R.id.wtv_hp_like)
    WidgetTextView wtvHpLike;
    @BindView(R.id.wtv_hp_entry)
    WidgetTextView wtvHpEntry;
    @BindView(R.id.wtv_hp_about)
    WidgetTextView wtvHpAbout;
    @BindView(R.id.wtv_hp_logout)
    WidgetTextView wtvHpLogout;

    private AllDataPresenter presenter;

    private Context mContext;


    @Override
    protected int layoutId() {
        return R.layout.activity_me;
    }

    @Override
    protected void init() {
        // The presenter is created here, since initPresenter is empty on this screen.
        presenter = new AllDataPresenter();
        mContext = this;
        // Registered here and unregistered in onDestroy; backLogin only receives events between
        // those two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initData() {
        super.initData();
        tvHeadContent.setText("我的");
        // initData sets the number only when one is saved and leaves the logout item alone;
        // onResume repeats the check and also handles the logged-out case.
        String phone = SharedPreferencesHelper.getUserPhone(mContext);
        if (!TextUtils.isEmpty(SharedPreferencesHelper.getUserPhone(mContext))) {
            tvLogin.setText(phone);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a login or logout done on another screen shows when the user
        // returns. An empty saved phone counts as logged out.
        String phone = SharedPreferencesHelper.getUserPhone(mContext);
        if (!TextUtils.isEmpty(SharedPreferencesHelper.getUserPhone(mContext))) {
            tvLogin.setText(phone);
            wtvHpLogout.setVisibility(View.VISIBLE);
        } else {
            tvLogin.setText("登录/注册");
            wtvHpLogout.setVisibility(View.GONE);
        }
    }

    /**
     * Subscribed as sticky on the main thread. It writes the event's phone into the header and
     * shows logout; the null check skips the update while views are unbound, and exceptions are
     * only printed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void backLogin(ShowLoginInfoBean showLoginInfoBean) {
        if (null != tvLogin) {
            try {
                tvLogin.setText(showLoginInfoBean.getPhone());
                wtvHpLogout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.rl_back, R.id.wtv_hp_logout, R.id.tv_login, R.id.wtv_hp_like,
            R.id.wtv_hp_brand, R.id.wtv_hp_entry,R.id.wtv_hp_feed, R.id.wtv_hp_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_login:
                ARouter.getInstance().build("/boss/LoginActivity")
                        .navigation();
                break;
            // Items 1, 2 and 3 go through getUserInfo, which opens the feature only when the
            // server reports member info, and otherwise routes to login.
            case R.id.wtv_hp_like:
                //选盟意向
                getUserInfo(1);
                break;
            case R.id.wtv_hp_brand:
                //关注品牌
                getUserInfo(2);
                break;
            case R.id.wtv_hp_feed:
                //参与反馈
                getUserInfo(3);
                break;
            case R.id.wtv_hp_entry:
                //企业入驻
                ARouter.getInstance().build("/boss/AboutActivity")
                        .withString("title", "企业入驻")
                        .withString("url", "http://www.franchise.example/about/mob_company.htm")
                        .navigation();
                break;
            case R.id.wtv_hp_about:
                ARouter.getInstance().build("/boss/AboutActivity")
                        .withString("title", "关于我们")
                        .withString("url", "http://www.franchise.example/about/mob_about.htm")
                        .navigation();
                break;
            case R.id.wtv_hp_logout:
                // Logout blanks the stored phone and name, which the resume check then reads as
                // logged out. The industry, cost and zone saved by getUserInfo are left as they
                // are.
                SharedPreferencesHelper.setSavePhone(mContext, "");
                SharedPreferencesHelper.setSaveName(mContext, "");
                tvLogin.setText("登录/注册");
                wtvHpLogout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Handler on the thread that built this activity. what 0 opens LoginActivity with arg1 as its
     * index extra; 1, 2 and 3 open the interest, brand and feedback screens.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //关注品牌,选盟意向未登录,跳转登录界面
                    ARouter.getInstance().build("/boss/LoginActivity")
                            .withInt("index", msg.arg1)
                            .navigation();
                    break;
                case 1:
                    //选盟意向,行业修改
                    ARouter.getInstance().build("/boss/InterestIndustryActivity")
                            .navigation();
                    break;
                case 2:
                    //关注品牌
                    ARouter.getInstance().build("/boss/BrandsConcernActivity")
                            .navigation();
                    break;
                case 3:
                    //参与反馈
                    ARouter.getInstance().build("/boss/FeedActivity")
                            .navigation();
                    break;
            }
        }
    };

    //查询用户是否填写了个人信息
    public void getUserInfo(int type) {
        // A null reply or total 0 means no member info: it sends what 0 with arg1 1 for type 1,
        // and 2 for any other type, including 3. Otherwise industry id, cost and zone are saved,
        // then type 1 sends what 1, type 3 sends what 3 and anything else sends what 2. For
        // example, type 3 with total 0 opens login with index 2.
        presenter.getUpdataMemberInfo(new ReturnDataListener<MemberInfoBean>() {
            @Override
            public void onResultData(MemberInfoBean data) {
                // Obtained before branching; the paths that use sendEmptyMessage leave this
                // message unsent.
                Message msg = Message.obtain();
                if (null != data) {
                    if (data.getTotal() == 0) {
                        if (type == 1) {
                            //选盟意向
                            msg.what = 0;
                            msg.arg1 = 1;
                            handler.sendMessage(msg);
                        } else {
                            //关注品牌
                            msg.what = 0;
                            msg.arg1 = 2;
                            handler.sendMessage(msg);
                        }
                    } else {
                        // Saved before any message is sent, so preferences already hold these
                        // values when the handler routes.
                        SharedPreferencesHelper.setUserIndustryId(mContext, data.getObject().getIndustryId());
                        SharedPreferencesHelper.setUserCost(mContext, data.getObject().getCost());
                        SharedPreferencesHelper.setUserZone(mContext, data.getObject().getZone());
                        if (type == 1) {
                            //选盟意向
                            handler.sendEmptyMessage(1);
                        } else if (type == 3){
                            //参与反馈
                            handler.sendEmptyMessage(3);
                        }else {
                            //关注品牌
                            handler.sendEmptyMessage(2);
                        }
                    }
                } else {
                    if (type == 1) {
                        //选盟意向
                        msg.what = 0;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                    } else {
                        //关注品牌
                        msg.what = 0;
                        msg.arg1 = 2;
                        handler.sendMessage(msg);
                    }
                }
            }
        });
    }

    /**
     * No loading indicator is shown while getUserInfo waits for its reply.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void dissLoading() {

    }

    @Override
    public void onDestroy() {
        // Ends the registration made in init; without it EventBus would keep delivering events to
        // this destroyed activity.
        super.onDestroy();
        // 解除注册EventBus
        EventBus.getDefault().unregister(this);
    }
}
