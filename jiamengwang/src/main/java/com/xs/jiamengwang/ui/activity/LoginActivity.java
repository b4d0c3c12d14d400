/*
 * Runs a phone-number login screen: the user types a phone number, requests an SMS code, enters
 * the code and submits. Text watchers enable the code button only for a well-formed phone number
 * and the login button only for non-empty code text. Click handling rechecks the agreement box and
 * the phone format before calling the presenter. Presenter callbacks never touch views or navigate
 * directly; they post numbered messages to a Handler, which shows toasts, routes to the next
 * screen and finishes this activity. The routed-in index both pre-ticks the agreement box and
 * chooses where a successful login goes.
 */
package com.xs.jiamengwang.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.xs.jiamengwang.R;
import com.xs.jiamengwang.base.view.BaseActivity;
import com.xs.jiamengwang.mvp.contract.ReturnDataListener;
import com.xs.jiamengwang.mvp.model.bean.AllPhoneMesBean;
import com.xs.jiamengwang.mvp.model.bean.BackLoginBean;
import com.xs.jiamengwang.mvp.model.bean.LoginMesBean;
import com.xs.jiamengwang.mvp.model.bean.ShowLoginInfoBean;
import com.xs.jiamengwang.mvp.presenter.AllDataPresenter;
import com.xs.jiamengwang.util.CountDownTimerUtils;
import com.xs.jiamengwang.util.SharedPreferencesHelper;
import com.xs.jiamengwang.util.UIUtils;
import com.xs.jiamengwang.util.dialog.TipsDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * App 登录页面
 */
@Route(path = "/boss/LoginActivity")
public class LoginActivity extends BaseActivity {

    /**
     * Entry mode set by the caller. Values 1, 2 and 3 pre-tick the agreement and fix the route
     * after login, while any other value, including the default 0, lets the server's total decide.
     */
    @Autowired(name = "index")
    int index;
    @BindView(R.id.iv_login_title)
    ImageView loginTitle;
    @BindView(R.id.login_image_phone)
    ImageView loginImagePhone;
    @BindView(R.id.login_ed_phone)
    EditText loginEdPhone;
    @BindView(R.id.login_image_pad)
    ImageView loginImagePad;
    @BindView(R.id.login_ed_pad)
    EditText loginEdPad;
    @BindView(R.id.login_verification)
    TextView loginVerification;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.login_head)
    LinearLayout loginHead;
    @BindView(R.id.login_checkbox)
    CheckBox loginCheckbox;
    @BindView(R.id.ll_login_bottom)
    LinearLayout llLoginBottom;
    @BindView(R.id.tv_user_x)
    TextView tvUserX;

    /**
     * Created in init with a 60000 ms span and a 1000 ms step on the code button, and started by
     * yanZeng just before each code request.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    private TipsDialog tipsDialog;
    private AllDataPresenter presenter;

    /**
     * Mirrors the agreement checkbox; the login click stops with a tip while it is false.
     */
    private boolean isCheck;

    /**
     * READ_PHONE_STATE is the only permission asked for, and REQUEST_PERMISSION_CODE tags that
     * request.
     */
    private static String[] PERMISSIONS_PHONE_STATE = {
            Manifest.permission.READ_PHONE_STATE};
    private static int REQUEST_PERMISSION_CODE = 2;

    @Override
    protected int layoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        // One dialog is built here and reused; each check passes its own message to showDialog.
        tipsDialog = new TipsDialog(LoginActivity.this,
                "手机格式有误", LoginActivity.this);

        mCountDownTimerUtils =
                new CountDownTimerUtils(LoginActivity.this, loginVerification, 60000, 1000);
    }

    /**
     * Asks only above API 21 and only while the permission is not yet granted, so a granted
     * permission is not requested again.
     */
    private void requestPermissions() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS_PHONE_STATE, REQUEST_PERMISSION_CODE);
            }
        }
    }

    @Override
    protected void initPresenter() {
        // Every request on this screen, code sending and login alike, goes through this one
        // presenter.
        presenter = new AllDataPresenter();
    }


    @Override
    public void initData() {
        super.initData();
        // For index 1, 2 or 3 the agreement starts accepted. isCheck and the checkbox are set
        // together because the change listener below is not attached yet and would not copy this
        // change.
        if (index == 1 || index == 2 || index == 3) {
            isCheck = true;
            loginCheckbox.setChecked(isCheck);
        }
        // Login starts disabled; only the code field's watcher in editYanZhen enables it, once any
        // text is typed.
        tvLogin.setEnabled(false);
        tvLogin.setTextColor(getResources().getColor(R.color.white));
        editYanZhen();
        // Keeps isCheck in step with later taps by the user.
        loginCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
            }
        });
        requestPermissions();
    }

    /**
     * Attaches the two watchers that gate the buttons. The phone field toggles the code button by
     * UIUtils.isPhone, and the code field toggles the login button on length alone. Only
     * afterTextChanged does work, and each branch sets background, text colour and enabled state
     * together, so the look always matches whether the button can be clicked.
     */
    public void editYanZhen() {
        loginEdPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (UIUtils.isPhone(s.toString())) {
                    loginVerification.setBackgroundResource(R.drawable.border_yanz_y);
                    loginVerification.setTextColor(getResources().getColorStateList(R.drawable.border_yanz_t));
                    loginVerification.setEnabled(true);
                } else {
                    loginVerification.setBackgroundResource(R.drawable.border_yanz_n);
                    loginVerification.setTextColor(getResources().getColor(R.color.white));
                    loginVerification.setEnabled(false);
                }
            }
        });
        loginEdPad.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A single typed character enables login. The code's format is left to the server,
                // whose non-200 reply shows the wrong-code toast.
                if (s.toString().length() > 0) {
                    tvLogin.setBackgroundResource(R.drawable.border_yanz_y);
                    tvLogin.setTextColor(getResources().getColorStateList(R.drawable.border_yanz_t));
                    tvLogin.setEnabled(true);
                } else {
                    tvLogin.setBackgroundResource(R.drawable.border_yanz_n);
                    tvLogin.setTextColor(getResources().getColor(R.color.white));
                    tvLogin.setEnabled(false);
                }
            }
        });

    }

    //短信请求发送
    public void getPhoneMes() {
        String phone = loginEdPhone.getText().toString();
        // Reads the phone again at call time. A reply code of "200" posts message 0 (sent) and
        // "404" posts message 1 (failed); any other code or a null reply shows nothing.
        presenter.getPhoneMes(phone, new ReturnDataListener<AllPhoneMesBean>() {
            @Override
            public void onResultData(AllPhoneMesBean data) {
                if (null != data) {
                    if (data.getCode().equals("200")) {
                        handler.sendEmptyMessage(0);
                    } else if (data.getCode().equals("404")) {
                        handler.sendEmptyMessage(1);
                    }
                }
            }
        });
    }

    public String getLoginEdPhone() {
        // Read fresh on each call, so validation and the request always see the field's current
        // text.
        return loginEdPhone.getText().toString();
    }

    public String getLoginEdPad() {
        return loginEdPad.getText().toString();
    }

    public void getLoginMes() {
        String phone = getLoginEdPhone();
        // phone is read once, before the request; the event and the saved phone carry that
        // submitted number.
        presenter.getLoginRe(phone, getLoginEdPad(), new ReturnDataListener<LoginMesBean>() {
            @Override
            public void onResultData(LoginMesBean data) {
                if (null != data) {
                    // On "200" the phone is saved and ShowLoginInfoBean is posted, so registered
                    // subscribers such as MeActivity.backLogin show the number before this screen
                    // closes.
                    if (data.getCode().equals("200")) {
                        SharedPreferencesHelper.setSavePhone(LoginActivity.this, phone);
                        EventBus.getDefault().post(new ShowLoginInfoBean(phone));
                        // index outranks the server: modes 1, 2 and 3 send messages 5, 4 and 6
                        // whatever total is. Only other index values look at getTotal; for example
                        // index 0 with total 0 sends message 3 (interest screen), and index 0 with
                        // total 5 sends message 4 (main screen).
                        if (index == 1) {
                            //注册成功未填写信息,跳往选盟意向
                            handler.sendEmptyMessage(5);
                        } else if (index == 2) {
                            //登录成功未填写信息,me界面
                            handler.sendEmptyMessage(4);
                        } else if (index == 3) {
                            //登录成功未填写信息,me界面
                            handler.sendEmptyMessage(6);
                        } else {
                            if (data.getTotal() == 0) {
                                //登录成功,注册成功,兴趣行业
                                handler.sendEmptyMessage(3);
                            } else {
                                //登录成功,me界面
                                handler.sendEmptyMessage(4);
                            }
                        }
                    } else {
                        // Any code other than "200" shows the wrong-code toast; a null reply does
                        // nothing at all.
                        handler.sendEmptyMessage(2);
                    }
                }
            }
        });
    }

    /**
     * Checks the phone before asking for a code, with separate tips for an empty and a malformed
     * number. The countdown starts before the request goes out, so it runs even when the send
     * later fails.
     */
    public void yanZeng() {
        if (TextUtils.isEmpty(getLoginEdPhone())) {
            tipsDialog.showDialog("请输入手机号码");
            return;
        }
        if (!UIUtils.isPhone(getLoginEdPhone())) {
            tipsDialog.showDialog("手机格式有误");
            return;
        }
        mCountDownTimerUtils.start();
        getPhoneMes();
    }

    @OnClick({R.id.login_verification, R.id.tv_login, R.id.tv_user_x})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_verification:
                yanZeng();
                break;
            case R.id.tv_login:
                // Consent is checked first, then phone format. The code field needs no check here,
                // because its watcher keeps the button disabled while it is empty.
                if (!isCheck) {
                    tipsDialog.showDialog("请确认用户协议");
                    return;
                }
                if (!UIUtils.isPhone(getLoginEdPhone())) {
                    tipsDialog.showDialog("手机格式有误");
                    return;
                }
                getLoginMes();
                break;
            case R.id.tv_user_x:
                ARouter.getInstance().build("/boss/AboutActivity")
                        .withString("title", "用户协议及隐私政策")
                        .withString("url", "http://www.franchise.example/about/mob_law.htm")
                        .navigation();
                break;
        }
    }

    /**
     * Handles each step on the thread that built this Handler when the activity was constructed.
     * Values of what: 0 code sent, 1 send failed, 2 wrong code, 3 new-user toast then interest
     * screen, 4 login toast then main screen, 5 interest screen with no toast, 6 BackLoginBean
     * event then close.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        UIUtils.toast("验证码已发送", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        UIUtils.toast("验证码发送失败", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        UIUtils.toast("请输入正确的验证码", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        UIUtils.toast("注册成功", false);
                        ARouter.getInstance().build("/boss/InterestIndustryActivity")
                                .navigation();
                        // finish follows the route call, so when navigation throws, the catch
                        // leaves this screen open instead of closing it.
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    try {
                        UIUtils.toast("登录成功", false);
                        ARouter.getInstance().build("/boss/MainActivity")
                                .navigation();
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    try {
                        ARouter.getInstance().build("/boss/InterestIndustryActivity")
                                .navigation();
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 6:
                    try {
                        // Case 6 opens nothing itself; it broadcasts BackLoginBean and closes,
                        // leaving any follow-up to subscribers.
                        EventBus.getDefault().post(new BackLoginBean());
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * The loading hooks are empty, so this screen shows no progress while a request is pending.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void dissLoading() {

    }
}
