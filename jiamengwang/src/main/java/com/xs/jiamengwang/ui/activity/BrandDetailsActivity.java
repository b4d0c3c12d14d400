/*
 * Shows one franchise brand's details, looked up by the bid field, and lets the user leave a
 * consultation message for it. init registers with EventBus, builds the presenter and dialog, and
 * requests the brand. Each presenter callback posts a Message to handler, and its what code picks
 * the step: 0 fills the views, 1 and 2 report whether the message was saved, and 3 and 4 store the
 * member's name before opening login or the dialog. A consult click sets the message text, fetches
 * member info and then opens ConsultationDialog. The dialog's submit comes back through onClick,
 * which validates the input and sends it via commitZiXun.
 */
package com.xs.jiamengwang.ui.activity;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xs.jiamengwang.R;
import com.xs.jiamengwang.banner.adapter.ImageTitleNumAdapter;
import com.xs.jiamengwang.banner.bean.DataBean;
import com.xs.jiamengwang.base.view.BaseActivity;
import com.xs.jiamengwang.mvp.contract.ReturnDataListener;
import com.xs.jiamengwang.mvp.model.bean.AllPhoneMesBean;
import com.xs.jiamengwang.mvp.model.bean.BackLoginBean;
import com.xs.jiamengwang.mvp.model.bean.MemberInfoBean;
import com.xs.jiamengwang.mvp.model.bean.ShowBrandBean;
import com.xs.jiamengwang.mvp.presenter.AllDataPresenter;
import com.xs.jiamengwang.ui.adapter.home.BrandDetailsAdapter;
import com.xs.jiamengwang.util.SharedPreferencesHelper;
import com.xs.jiamengwang.util.UIUtils;
import com.xs.jiamengwang.util.dialog.ConsultationBean;
import com.xs.jiamengwang.util.dialog.ConsultationDialog;
import com.xs.jiamengwang.util.dialog.contract.DialogListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrandDetailsActivity extends BaseActivity implements DialogListener<ConsultationBean> {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.rl_collection)
    RelativeLayout rlCollection;
    @BindView(R.id.tv_head_content)
    TextView tvHeadContent;
    @BindView(R.id.tv_immediate_consultation)
    TextView tvImmediateConsultation;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_di)
    TextView tvDi;
    @BindView(R.id.tv_zhu)
    TextView tvZhu;
    @BindView(R.id.tv_gan)
    TextView tvGan;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_men)
    TextView tvMen;
    @BindView(R.id.tv_zhi)
    TextView tvZhi;
    @BindView(R.id.tv_jia)
    TextView tvJia;
    @BindView(R.id.tv_tou)
    TextView tvTou;
    @BindView(R.id.tv_more_content)
    TextView tvMoreContent;
    @BindView(R.id.ll_zi_xun)
    LinearLayout llZiXun;
    @BindView(R.id.ll_xun_wen)
    LinearLayout llXunWen;
    @BindView(R.id.ll_you_hui)
    LinearLayout llYouHui;

    /**
     * Brand id passed to getShowBrand and getUserAvmsgforBrand. The ARouter injector in this
     * package writes it directly, so it must not be private; it stays 0 if nothing sets it.
     */
    int bid;

    private AllDataPresenter presenter;

    private ConsultationDialog conDialog;

    /**
     * Message text placed into the dialog by showDialogLogin; each consult click sets it before
     * member info is fetched.
     */
    private String strContent = "";

    private BrandDetailsAdapter adapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_brand_details;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        presenter = new AllDataPresenter();
        tvHeadContent.setText("舌尖上的小面");
        conDialog = new ConsultationDialog(this);
        adapter = new BrandDetailsAdapter(this);
        // The collection button is hidden on this page, so only the back and consult views are
        // reachable.
        rlCollection.setVisibility(View.GONE);
        loadShowBrand();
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

    public void loadShowBrand() {
        // Only a non-null response with a non-null object is posted; any other result leaves the
        // views with their layout defaults.
        presenter.getShowBrand(bid, new ReturnDataListener<ShowBrandBean>() {
            @Override
            public void onResultData(ShowBrandBean obj) {
                if(obj!=null){
                    if(obj.getObject()!=null){
                        Message message= Message.obtain();
                        message.what=0;
                        message.obj=obj;
                        handler.sendMessage(message);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Makes this activity the dialog's listener, so confirming the dialog arrives at
        // onClick(Dialog, ConsultationBean).
        conDialog.setConsultationListener(this);
    }

    /**
     * Sticky, so a BackLoginBean posted before this activity registered is still delivered, on the
     * main thread, when register runs in init.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void backLogin(BackLoginBean bean){
        showDialogLogin();
    }

    public void showDialogLogin() {
        // A sticky event delivered during register in init arrives before conDialog is created,
        // and this check then skips showing the dialog instead of throwing.
        if(conDialog!=null){
            conDialog.show();
            // The saved name and phone prefill the dialog first; the second setContent overload
            // then fills the message text from strContent.
            conDialog.setContent(SharedPreferencesHelper.getUserName(BrandDetailsActivity.this),
                    SharedPreferencesHelper.getUserPhone(BrandDetailsActivity.this));
            conDialog.setContent(strContent);
        }
    }

    @OnClick({R.id.ll_zi_xun, R.id.ll_xun_wen, R.id.ll_you_hui,R.id.rl_back,R.id.rl_collection,R.id.tv_immediate_consultation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_zi_xun:
                strContent="我想加盟,请与我联系";
                getUserInfo();
                break;
            case R.id.ll_xun_wen:
                strContent="我想加盟,请与我联系";
                getUserInfo();
                break;
            case R.id.ll_you_hui:
                strContent="我想加盟,请与我联系";
                getUserInfo();
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_immediate_consultation:
                strContent="我想加盟,请与我联系";
                getUserInfo();
                break;
        }
    }

    /**
     * Created without a Looper argument, the handler binds to the looper of the thread that
     * constructs the activity, so the presenter callbacks' messages are handled there and can
     * touch views. Each case catches and logs exceptions, so a bad payload does not end the
     * activity.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    try{
                        showData((ShowBrandBean)msg.obj);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try{
                        // Message 1 carries the dialog that was submitted, so dismissal happens on
                        // the handler's thread only after the server accepted the message.
                        Dialog dialog =(Dialog)msg.obj;
                        dialog.dismiss();
                        UIUtils.toast("留言成功",false);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try{
                        UIUtils.toast("留言失败,请重试",false);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try{
                        // A missing member object or a null name both store "" as the saved name.
                        // After that, the code routes to /boss/LoginActivity with index 3.
                        MemberInfoBean obj=(MemberInfoBean)msg.obj;
                        if(obj.getObject()!=null){
                            if(obj.getObject().getName()!=null){
                                SharedPreferencesHelper.setSaveName(BrandDetailsActivity.this
                                        ,obj.getObject().getName());
                            }else{
                                SharedPreferencesHelper.setSaveName(BrandDetailsActivity.this,"");
                            }
                        }else{
                            SharedPreferencesHelper.setSaveName(BrandDetailsActivity.this,"");
                        }
                        ARouter.getInstance().build("/boss/LoginActivity").withInt("index",3).navigation();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    try{
                        // Same name storage as case 3, done first so that showDialogLogin reads
                        // the name just saved.
                        MemberInfoBean obj=(MemberInfoBean)msg.obj;
                        if(obj.getObject()!=null){
                            if(obj.getObject().getName()!=null){
                                SharedPreferencesHelper.setSaveName(BrandDetailsActivity.this
                                        ,obj.getObject().getName());
                            }else{
                                SharedPreferencesHelper.setSaveName(BrandDetailsActivity.this,"");
                            }
                        }else{
                            SharedPreferencesHelper.setSaveName(BrandDetailsActivity.this,"");
                        }
                        showDialogLogin();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    public void showData(ShowBrandBean bean){
        // Appending "" converts each value to text; a null becomes the word "null".
        tvHeadContent.setText(bean.getObject().getBrandname()+"");
        tvTitle.setText(bean.getObject().getBrandname()+"");
        tvDi.setText(bean.getObject().getOrigin()+"");
        tvZhu.setText(bean.getObject().getRuntype()+"");
        tvGan.setText(bean.getObject().getHitn()+"");
        // Fixed unit suffixes follow the raw numbers; for example, a suminvest of 5 shows as "5万".
        tvPhone.setText(bean.getObject().getMessageNum()+"人");
        tvMen.setText(bean.getObject().getShopquts()+"家");
        tvZhi.setText(bean.getObject().getDirectshopquts()+"家");
        tvJia.setText(bean.getObject().getJoinshopquts()+"家");
        tvTou.setText(bean.getObject().getSuminvest()+"万");
        //简介
        RichText.from(bean.getObject().getIntroduce())
                .bind(this)
                .showBorder(false)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .into(tvMoreContent);
        //banner数据
        String[]strImg=bean.getObject().getShowimgs();
        // Each image URL becomes one banner item numbered from 1, so three images carry 1, 2 and
        // 3.
        List<DataBean> list = new ArrayList<>();
        // A null image array throws here. The handler's catch logs it, and the text fields set
        // above stay filled.
        for (int i=0;i<strImg.length;i++){
            list.add(new DataBean(strImg[i],"",(i+1),""));
        }
        banner.setAdapter(new ImageTitleNumAdapter(list,this));
        banner.setIndicator(new CircleIndicator(this));
        banner.removeIndicator();
        banner.setLoopTime(3000);
        banner.isAutoLoop(false);
    }

    public void getUserInfo() {
        // A null response posts nothing, so the dialog does not open. Either value of getTotal
        // leads to message 4, which stores the name and shows the dialog.
        presenter.getUpdataMemberInfo(new ReturnDataListener<MemberInfoBean>() {
            @Override
            public void onResultData(MemberInfoBean obj) {
                if (obj != null) {
                    Message message = Message.obtain();
                    if (obj.getTotal() != 0) {
                        message.what = 4;
                    } else {
                        message.what = 4;
                    }
                    message.obj = obj;
                    handler.sendMessage(message);
                }
            }
        });
    }

    @Override
    public void onClick(Dialog dialog, ConsultationBean bean) {
        // Name, phone and content must all be non-empty. Any empty field gives the same toast and
        // leaves the dialog open for correction.
        if (!TextUtils.isEmpty(bean.getName())) {
            if (!TextUtils.isEmpty(bean.getPhone())) {
                if (!TextUtils.isEmpty(bean.getContent())) {
                    commitZiXun(bean,dialog);
                }else{
                    UIUtils.toast("请把留言信息填写完整",false);
                }
            }else{
                UIUtils.toast("请把留言信息填写完整",false);
            }
        }else{
            UIUtils.toast("请把留言信息填写完整",false);
        }
    }

    public void commitZiXun(ConsultationBean bean,Dialog dialog){
        // Sends the literal "no" first, then name, bid, content and phone. Only a code of "200"
        // counts as success and posts message 1 with the dialog; any other code or a null response
        // posts message 2.
        presenter.getUserAvmsgforBrand("no", bean.getName(),bid
        ,bean.getContent(),bean.getPhone(), new ReturnDataListener<AllPhoneMesBean>() {
            @Override
            public void onResultData(AllPhoneMesBean obj) {
                if(obj!=null){
                    if (obj.getCode().equals("200")) {
                        Message message= Message.obtain();
                        message.what=1;
                        message.obj=dialog;
                        handler.sendMessage(message);
                    }else{
                        handler.sendEmptyMessage(2);
                    }
                }else{
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init; without it, EventBus would keep delivering to, and
        // holding, a finished activity.
        EventBus.getDefault().unregister(this);
    }
}
