/*
 * MeFragment drives the profile page. It fills the login text from the stored phone number or from
 * a login event, and turns taps on its entries into page navigation. The like and brand entries
 * first ask the presenter for member info. That callback stores the industry id, cost and zone,
 * then posts a code to the handler, which opens either the target page or the login page with the
 * tapped index. The entry and about items open one about route with a fixed title and address. The
 * EventBus registration made in initView lasts until onDestroy.
 */
package com.xs.jiamengwang.ui.fragment.me;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xs.jiamengwang.R;
import com.xs.jiamengwang.base.view.BaseFragment;
import com.xs.jiamengwang.mvp.contract.ReturnDataListener;
import com.xs.jiamengwang.mvp.model.bean.MemberInfoBean;
import com.xs.jiamengwang.mvp.model.bean.ShowLoginInfoBean;
import com.xs.jiamengwang.mvp.presenter.AllDataPresenter;
import com.xs.jiamengwang.util.SharedPreferencesHelper;
import com.xs.jiamengwang.util.widget.WidgetTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment {

    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.wtv_hp_like)
    WidgetTextView wtvHpLike;
    @BindView(R.id.wtv_hp_brand)
    WidgetTextView wtvHpBrand;
    @BindView(R.id.wtv_hp_entry)
    WidgetTextView wtvHpEntry;
    @BindView(R.id.wtv_hp_about)
    WidgetTextView wtvHpAbout;
    /**
     * Created in initView; getUserInfo calls through it, so it must not run before initView.
     */
    private AllDataPresenter presenter;


    @Override
    protected int getlayoutID() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // Registering as a subscriber makes EventBus hand any sticky ShowLoginInfoBean posted
        // earlier to backLogin at once, as well as the ones posted later.
        presenter = new AllDataPresenter();
        //注册
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The stored phone replaces the login text only when it is non-empty. Otherwise the
        // layout's own text stays.
        String phone = SharedPreferencesHelper.getUserPhone(getActivity());
        if (!TextUtils.isEmpty(SharedPreferencesHelper.getUserPhone(getActivity()))) {
            tvLogin.setText(phone);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String phone = SharedPreferencesHelper.getUserPhone(getActivity());
        if (TextUtils.isEmpty(SharedPreferencesHelper.getUserPhone(getActivity()))) {
        }

    }

    /**
     * The sticky event runs on the main thread, so it can set tvLogin directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void backLogin(ShowLoginInfoBean showLoginInfoBean) {
        // tvLogin is null whenever the bindings are cleared. Events can still arrive then, because
        // unregistering waits until onDestroy.
        if (tvLogin != null) {
            try {

                tvLogin.setText(showLoginInfoBean.getPhone());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A tap on tv_login matches its case but does nothing. The two about pages share one route and
     * differ only in their title and url extras.
     */
    @OnClick({R.id.tv_login, R.id.wtv_hp_like, R.id.wtv_hp_brand, R.id.wtv_hp_entry, R.id.wtv_hp_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                break;
            case R.id.wtv_hp_like:
                // getUserInfo returns at once; any navigation happens later, from the handler,
                // once the member-info callback arrives.
                getUserInfo(1);

                break;
            case R.id.wtv_hp_brand:
                getUserInfo(2);

                break;
            case R.id.wtv_hp_entry:
                ARouter.getInstance().build("/boss/AboutActivity").withString("title","企业入驻")
                        .withString("url", "http://www.brand-portal.example/about/mob_company.htm").navigation();
                break;
            case R.id.wtv_hp_about:
                ARouter.getInstance().build("/boss/AboutActivity").withString("title","关于我们")
                        .withString("url", "http://www.brand-portal.example/about/mob_about.htm").navigation();
                break;
        }
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(int index) {
        // index 1 leads to the interest-industry page and any other value to the brands page. On a
        // null result or a total of 0, the login page opens with that index instead.
        presenter.getUpdataMemberInfo(new ReturnDataListener<MemberInfoBean>() {
            // Example: tapping the brand entry gives index 2. If the result has a total of 0, the
            // inner else branch sends what=0 with arg1=2, and the handler opens the login page
            // with index 2. A null result takes the same path.
            @Override
            public void onResultData(MemberInfoBean obj) {
                // The message is used only on the paths that go to login.
                Message message = Message.obtain();
                if (obj != null) {
                    if (obj.getTotal() != 0) {
                        // These calls assume getObject() is non-null whenever total is not 0.
                        SharedPreferencesHelper.setUserIndustryId(getActivity(), obj.getObject().getIndustryId());
                        SharedPreferencesHelper.setUserCost(getActivity(), obj.getObject().getCost());
                        SharedPreferencesHelper.setUserZone(getActivity(), obj.getObject().getZone());
                        // All three preferences are written before the navigation code is posted,
                        // so they are saved by the time the handler acts.
                        if (index==1){
                            handler.sendEmptyMessage(1);
                        }else {
                            handler.sendEmptyMessage(2);
                        }

                    } else {
                        if (index==1){
                            message.what=0;
                            message.arg1=1;
                            handler.sendMessage(message);
                        }else {
                            message.what=0;
                            message.arg1=2;
                            handler.sendMessage(message);
                        }
                    }
                } else {
                    if (index==1){
                        message.what=0;
                        message.arg1=1;
                        handler.sendMessage(message);
                    }else {
                        message.what=0;
                        message.arg1=2;
                        handler.sendMessage(message);
                    }
                }
            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * every ARouter call runs there whatever thread the presenter's callback comes back on. Codes:
     * 0 = login page (arg1 is the index), 1 = interest-industry page, 2 = brands page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {



                case 0:
                    // arg1 (1 or 2) is passed on as the "index" extra.
                    ARouter.getInstance().build("/boss/LoginActivity").withInt("index",msg.arg1).navigation();

                    break;
                case 1:
                    ARouter.getInstance().build("/boss/InterestIndustryActivity").navigation();
                    break;
                case 2:
                    ARouter.getInstance().build("/boss/BrandsConcernActivity").navigation();
                    break;


            }
        }
    };

    /**
     * Unregistering stops every further ShowLoginInfoBean delivery, sticky or not, to this
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //反注册
        EventBus.getDefault().unregister(this);
    }


}
