/*
 * Consultation form where the user picks an industry and an investment amount from dialogs, types
 * city, name, phone and message, and submits it through AllDataPresenter. Picks are kept as ids in
 * inId and money, and the agreement checkbox is mirrored into isCheck. The submit tap validates
 * the fields in a fixed order, then either submits at once when a phone is stored in
 * SharedPreferences or first opens a SelConsultationDialog whose listener submits after login. The
 * phone box is filled from stored preferences on resume and from sticky ShowLoginInfoBean events
 * while registered.
 */
package com.xs.jiamengwang.ui.fragment.ask;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xs.jiamengwang.R;
import com.xs.jiamengwang.base.view.BaseFragment;
import com.xs.jiamengwang.mvp.contract.ReturnDataListener;
import com.xs.jiamengwang.mvp.model.bean.AllPhoneMesBean;
import com.xs.jiamengwang.mvp.model.bean.ShowLoginInfoBean;
import com.xs.jiamengwang.mvp.presenter.AllDataPresenter;
import com.xs.jiamengwang.util.SharedPreferencesHelper;
import com.xs.jiamengwang.util.UIUtils;
import com.xs.jiamengwang.util.dialog.SelConsultationDialog;
import com.xs.jiamengwang.util.dialog.SelDialog;
import com.xs.jiamengwang.util.dialog.TipsDialog;
import com.xs.jiamengwang.util.dialog.contract.DialogListener;
import com.xs.jiamengwang.util.widget.WidgetTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AskFragment extends BaseFragment {


    @BindView(R.id.ask_type)
    WidgetTextView askType;
    @BindView(R.id.ask_money)
    WidgetTextView askMoney;
    @BindView(R.id.ask_city)
    EditText askCity;
    @BindView(R.id.ask_name)
    EditText askName;
    @BindView(R.id.ask_phone)
    EditText askPhone;
    @BindView(R.id.ask_text)
    EditText askText;
    @BindView(R.id.ask_ok)
    TextView askOk;
    @BindView(R.id.ask_checkbox)
    CheckBox askCheck;
    @BindView(R.id.ask_userx)
    TextView askUserx;
    @BindView(R.id.ask_my)
    ImageView askMy;
    private AllDataPresenter presenter;

    private SelDialog selDialog;
    /**
     * Id part of the chosen industry, set by the ask_type dialog; it stays empty until a pick is
     * made, and while empty it blocks submission.
     */
    private String inId;
    /**
     * Amount id from the ask_money dialog, under the same rule as inId.
     */
    private String money;
    /**
     * Tracks the agreement checkbox; it starts false, so the form can't be submitted until the box
     * is ticked.
     */
    private boolean isCheck;
    private TipsDialog tipsDialog;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        presenter = new AllDataPresenter();

        // Registered here and unregistered in onDestroy; because backLogin is sticky, the last
        // ShowLoginInfoBean posted before registration is delivered right away.
        EventBus.getDefault().register(this);
        // One TipsDialog is reused for every validation message, with each showDialog call passing
        // its own text.
        tipsDialog = new TipsDialog(getContext(), "手机格式有误", getActivity());
        askType.hideImg();
        askMoney.hideImg();
        //多选框事件
        askCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
            }
        });

    }

    @Override
    protected int getlayoutID() {
        return R.layout.fragment_ask;
    }

    @Override
    public void initData() {
        super.initData();


    }


    @Override
    public void onResume() {
        super.onResume();
        // A stored login phone overwrites whatever is in the phone box each time the fragment
        // resumes; with none stored, the box keeps its text.
        String phone = SharedPreferencesHelper.getUserPhone(getActivity());
        if (!TextUtils.isEmpty(SharedPreferencesHelper.getUserPhone(getActivity()))) {
            askPhone.setText(phone);
        }

    }

    /**
     * 登录回调
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void backLogin(ShowLoginInfoBean bean) {
        // The binding nulls askPhone on unbind while the subscription lasts until onDestroy, so an
        // event can arrive when there is no view to fill.
        if (askPhone != null) {
            try {
                askPhone.setText(bean.getPhone());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @OnClick({R.id.ask_type, R.id.ask_money, R.id.ask_ok, R.id.ask_userx, R.id.ask_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ask_type:

                selDialog = new SelDialog(getContext(), "industry");
                selDialog.setConsultationListener(new DialogListener() {
                    @Override
                    public void onClick(Dialog dialog, Object value) {
                        // The dialog returns 'label+id'; the text after the first '+' becomes inId
                        // and the text before it is shown, e.g. a value 'Food+12' gives inId '12'
                        // and label 'Food'. The value must contain a '+'.
                        String selection = (String) value;
                        inId = selection.substring(selection.indexOf("+") + 1);
                        String label = selection.substring(0, selection.indexOf("+"));
                        askType.getTvRight().setText(label);


                    }
                });
                selDialog.show();
                break;
            case R.id.ask_money:
                selDialog = new SelDialog(getContext(), "money");
                selDialog.setConsultationListener(new DialogListener() {
                    @Override
                    public void onClick(Dialog dialog, Object value) {
                        String selection = (String) value;
                        // Parsed the same way as the industry pick: the text after the first '+'
                        // goes to money and the text before it is shown.
                        money = selection.substring(selection.indexOf("+") + 1);
                        String label = selection.substring(0, selection.indexOf("+"));
                        askMoney.getTvRight().setText(label);


                    }
                });
                selDialog.show();
                break;
            case R.id.ask_ok:
                //收集条件

                if (TextUtils.isEmpty(inId)) {
                    try {
                        tipsDialog.showDialog("请选择意向投资行业");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                if (TextUtils.isEmpty(money)) {
                    try {
                        tipsDialog.showDialog("请选择意向投资金额");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                if (TextUtils.isEmpty(askCity.getText().toString())) {
                    try {
                        tipsDialog.showDialog("请输入地区");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                if (TextUtils.isEmpty(askName.getText().toString())) {
                    try {
                        tipsDialog.showDialog("请输入姓名");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                if (TextUtils.isEmpty(askText.getText().toString())) {
                    try {
                        tipsDialog.showDialog("请输入咨询内容");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                if (TextUtils.isEmpty(askPhone.getText().toString())) {
                    try {
                        tipsDialog.showDialog("请输入手机号码");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }

                // The format check runs only on a non-empty phone and shows both a toast and the
                // tips dialog.
                if (!UIUtils.isPhone(askPhone.getText().toString())) {
                    try {
                        UIUtils.toast("手机格式有误", false);
                        tipsDialog.showDialog("手机格式有误");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return;
                }

                if (!isCheck) {
                    try {
                        tipsDialog.showDialog("请确认用户协议");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return;
                }


                //先判断登录没，没登录就弹对话框 ，登录就直接提交

                if (TextUtils.isEmpty(SharedPreferencesHelper.getUserPhone(getContext()))) {
                    selConsultationDialog = new SelConsultationDialog(getContext());
                    selConsultationDialog.setConsultationListener(liuYanListener);
                    selConsultationDialog.setCancelable(true);
                    selConsultationDialog.setCanceledOnTouchOutside(true);
                    selConsultationDialog.show();
                    selConsultationDialog.setContent(askName.getText().toString(), askPhone.getText().toString());
                } else {
                    //直接提交
                    commitZiXun();

                }


                break;
            case R.id.ask_userx:
                // Opens the agreement page through ARouter, passing a title and a page address as
                // extras.
                ARouter.getInstance().build("/boss/AboutActivity")
                        .withString("title", "用户协议及隐私政策")
                        .withString("url", "http://www.brandapp.example/about/mob_law.htm")
                        .navigation();
                break;
            case R.id.ask_my:
                ARouter.getInstance().build("/boss/MeActivity")
                        .navigation();
                break;
        }
    }


    private SelConsultationDialog selConsultationDialog;
    //留言按纽监听
    private DialogListener<Boolean> liuYanListener = new DialogListener<Boolean>() {
        @Override
        public void onClick(Dialog dialog, Boolean loggedIn) {
            if (loggedIn) {
                commitZiXun();

            } else {
                UIUtils.toast("请重新登录", false);
            }
        }
    };


    /**
     * 提交资询
     */
    public void commitZiXun() {
        // Sends the literal 'no' followed by name, message, phone, industry id, amount id and
        // city, read from the views at call time. Only a non-null bean with code '200' shows the
        // success dialog; any other reply shows nothing.
        presenter.getUserAvmsgforBrand2("no", askName.getText().toString(), askText.getText().toString(), askPhone.getText().toString(), inId, money, askCity.getText().toString(), new ReturnDataListener<AllPhoneMesBean>() {
            @Override
            public void onResultData(AllPhoneMesBean bean) {
                if (bean != null && bean.getCode().equals("200")) {
                    tipsDialog.showDialog("提交成功");
                }
            }


        });


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:

                    break;
            }
        }
    };

}
