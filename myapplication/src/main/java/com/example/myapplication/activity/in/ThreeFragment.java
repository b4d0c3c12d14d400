/*
 * Collects an investment-intention form: industry and amount are picked from two bottom list
 * popups, sex is toggled between two image views, and city, name and phone number are typed in.
 * configViews sets the default sex and builds both list popups, configData fills the lists those
 * popups display, and onCreateView binds the annotated views, which onDestroyView releases. The
 * text1 and text2 fields carry the pending choice between a popup's list, its prompt and its
 * Confirm button. The Next button checks each field and saves one AVObject record in the
 * background, then shows a success or failure popup that dims the activity window until it is
 * dismissed.
 */
package com.example.myapplication.activity.in;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.SaveCallback;
import com.example.myapplication.R;
import com.example.myapplication.activity.data.CommonPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class ThreeFragment extends BaseLazyFragment {
    @BindView(R.id.tv_test)
    TextView tvTest;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.edt_city)
    EditText edtCity;
    @BindView(R.id.img_sex1)
    ImageView imgSex1;
    @BindView(R.id.img_sex2)
    ImageView imgSex2;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_number)
    EditText edtNumber;
    /**
     * Each holds the prompt shown at the top of its list popup, then the last tapped item; Confirm
     * copies it into tvIndustry or tvMoney.
     */
    String text1 = "请选择意向行业";
    String text2 = "请选择意向金额";
    View threeFragment;
    /**
     * data1 holds the industry options and data2 the amount ranges; a tapped list position indexes
     * straight into the matching list.
     */
    private List<String> data1, data2;
    /**
     * popupWindow is the success popup, popupWindow2 the failure popup and popupWindow3 the
     * empty-field hint; each is rebuilt every time it is shown, so the field always refers to the
     * latest one.
     */
    PopupWindow popupWindow, popupWindow2, popupWindow3;
    private CommonPopupWindow window1, window2;
    /**
     * Both popup initializers assign tvCancel, tvConfirm and dataList, so after configViews these
     * fields refer to the views of whichever popup was built last.
     */
    TextView tvCancel, tvConfirm, tvPrompt1, tvPrompt2;
    private ListView dataList;
    /**
     * Position of the last item tapped in either list popup.
     */
    int choose;
    /**
     * Candidate AVObject class names; the submit branch of onViewClicked passes one of them to the
     * record it creates.
     */
    String huawei = "HuaweiObject";
    String qihu = "Object_360";
    String xiaomi = "XiaomiObject";
    String meizu = "MeizuObject";
    String baidu = "BaiduObject";
    String tencent = "TencentObject";
    String ali = "AliObject";
    /**
     * Filled from the form only when Next passes every empty-field check.
     */
    String money, name, industry, city, number, sex;
    Unbinder unbinder;

    @Override
    protected void configViews() {
        // Root view used as the anchor when showing the list popups and the empty-field hint.
        threeFragment = findById(R.id.fragment_three);
        imgSex1.setSelected(true);
        imgSex2.setSelected(false);
        // Default matches imgSex1 being selected; the success popup restores this same state when
        // it clears the form.
        sex = "先生";
        initPopupWindow1();
        initPopupWindow2();
    }

    @Override
    protected void configData() {
        // Industry options in display order.
        data1 = new ArrayList<>();
        data1.add("餐饮");
        data1.add("教育");
        data1.add("幼儿");
        data1.add("视力保健");
        data1.add("美容");
        data1.add("酒店");
        data1.add("汽车");
        data1.add("金融");
        data1.add("干洗");
        data1.add("服饰");
        data1.add("家居");
        data1.add("建材");
        data1.add("家纺");
        data1.add("珠宝");
        data1.add("超市");
        data1.add("零售");
        data1.add("酒水");
        data1.add("环保");
        data1.add("食品");
        data1.add("饰品");
        data1.add("娱乐");
        data1.add("五金");
        data1.add("服务");
        data1.add("家电");
        data1.add("数码");
        data1.add("健身");
        data1.add("宠物店");
        data1.add("新兴业");
        data1.add("精品");
        // Amount ranges in ascending order.
        data2 = new ArrayList<>();
        data2.add("1万元以下");
        data2.add("1万~10万");
        data2.add("10万~20万");
        data2.add("20万~30万");
        data2.add("30万~40万");
        data2.add("40万~50万");
        data2.add("50万~60万");
        data2.add("60万~70万");
        data2.add("70万~80万");
        data2.add("80万~90万");
        data2.add("90万~100万");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view returned by the base class; the Unbinder is kept so onDestroyView
        // can release the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; calling unbind a second time throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_three;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.lay_industry, R.id.lay_money, R.id.lay_sex1, R.id.lay_sex2, R.id.tv_next_three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_industry:
                // Slides the industry list in from the bottom and dims the activity window to 0.3
                // alpha with FLAG_DIM_BEHIND; the popup's dismiss listener puts alpha back to 1.0
                // and clears the flag.
                window1.getPopupWindow().setAnimationStyle(R.style.animTranslate);
                window1.showAtLocation(threeFragment, Gravity.BOTTOM, 0, 0);
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 0.3f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
                break;
            case R.id.lay_money:
                // Same dimming as the industry branch, undone by window2's dismiss listener.
                window2.getPopupWindow().setAnimationStyle(R.style.animTranslate);
                window2.showAtLocation(threeFragment, Gravity.BOTTOM, 0, 0);
                WindowManager.LayoutParams lp2 = getActivity().getWindow().getAttributes();
                lp2.alpha = 0.3f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp2);
                break;
            case R.id.lay_sex1:
                // Exactly one sex image is selected at a time, and the matching label is later
                // appended to the name.
                imgSex1.setSelected(true);
                imgSex2.setSelected(false);
                sex = "先生";
                break;
            case R.id.lay_sex2:
                imgSex1.setSelected(false);
                imgSex2.setSelected(true);
                sex = "女士";
                break;
            case R.id.tv_next_three:

                // Fields are checked in the order industry, amount, city, name, number, and the
                // first empty one shows the hint and stops, so one click shows at most one hint.
                // Only a length of zero fails, so a field holding only spaces passes.
                if (tvIndustry.getText().length() == 0) {
                    //吐司小提示
                    showEmptyFieldHint();
                    return;
                }
                if (tvMoney.getText().length() == 0) {
                    //吐司小提示
                    showEmptyFieldHint();
                    return;
                }
                if (edtCity.getText().length() == 0) {
                    //吐司小提示
                    showEmptyFieldHint();
                    return;
                }
                if (edtName.getText().length() == 0) {
                    //吐司小提示
                    showEmptyFieldHint();
                    return;
                }
                if (edtNumber.getText().length() == 0) {
                    //吐司小提示
                    showEmptyFieldHint();
                    return;
                }
                money = tvMoney.getText().toString();
                // The sex label is stored as part of the name; for example, typing abc with the
                // second option selected stores abc女士.
                name = edtName.getText().toString() + sex;
                industry = tvIndustry.getText().toString();
                city = edtCity.getText().toString();
                number = edtNumber.getText().toString();
                // Each form value goes under its own key in a new record; no existing record is
                // updated.
                final AVObject record = new AVObject(xiaomi);
                record.put("fee", money);
                record.put("name", name);
                record.put("BrandName", industry);
                record.put("Address", city);
                record.put("PhoneNumber", number);
                // The save runs in the background; done fires later with a null exception on
                // success, which then shows the popup that clears the form, while a failure leaves
                // the input in place for another try.
                record.saveInBackground(new SaveCallback() {
                    public void done(AVException e) {
                        // Nothing to show once the user has left and the fragment is detached.
                        if (getActivity() == null) return;
                        if (e == null) {
                            showSuccessPopup();
                        } else {
                            showFailurePopup();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 初始化PopupWindow
     */
    private void initPopupWindow1() {
        // The popup height is 60% of the screen height, truncated to an int; a 1920 px tall screen
        // gives (int) 1152.0 = 1152.
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        int screenheight = d.heightPixels;
        window1 = new CommonPopupWindow(getActivity(), R.layout.popup_list, ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenheight * 0.6)) {
            @Override
            protected void initView() {
                View view = getContentView();
                tvCancel = view.findViewById(R.id.tv_cancel);
                tvConfirm = view.findViewById(R.id.tv_confirm);
                dataList = view.findViewById(R.id.data_list);
                // The adapter is given whatever list data1 refers to when initView runs.
                dataList.setAdapter(new ArrayAdapter<>(ThreeFragment.this.getActivity(), R.layout.item_popup_list, data1));
                tvPrompt1 = view.findViewById(R.id.tv_prompt);
                tvPrompt1.setText(text1);
            }

            @Override
            protected void initEvent() {
                dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A tap only updates text1 and the prompt; tvIndustry changes only on
                        // Confirm. After Cancel, the tapped choice stays in text1 and the prompt,
                        // and a later Confirm applies it.
                        choose = position;
                        text1 = data1.get(choose);
                        tvPrompt1.setText(text1);
                    }
                });
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window1.getPopupWindow().dismiss();
                        tvIndustry.setText(text1);
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window1.getPopupWindow().dismiss();
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                // Restores full alpha and clears FLAG_DIM_BEHIND however the popup closes, whether
                // by Confirm, Cancel or other means, undoing what onViewClicked applied.
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = ThreeFragment.this.getActivity().getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        ThreeFragment.this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        ThreeFragment.this.getActivity().getWindow().setAttributes(lp);
                    }
                });
            }
        };
    }

    /**
     * 初始化PopupWindow
     */
    private void initPopupWindow2() {
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        int screenheight = d.heightPixels;
        // Same layout and 60% height as the industry popup, but listing data2 and writing into
        // tvMoney.
        window2 = new CommonPopupWindow(getActivity(), R.layout.popup_list, ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenheight * 0.6)) {
            @Override
            protected void initView() {
                View view = getContentView();
                tvCancel = view.findViewById(R.id.tv_cancel);
                tvConfirm = view.findViewById(R.id.tv_confirm);
                dataList = view.findViewById(R.id.data_list);
                dataList.setAdapter(new ArrayAdapter<>(ThreeFragment.this.getActivity(), R.layout.item_popup_list, data2));
                tvPrompt2 = view.findViewById(R.id.tv_prompt);
                tvPrompt2.setText(text2);
            }

            @Override
            protected void initEvent() {
                dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // As with the industry list, a tap only stages the choice in text2 and the
                        // prompt until Confirm.
                        choose = position;
                        text2 = data2.get(choose);
                        tvPrompt2.setText(text2);
                    }
                });
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window2.getPopupWindow().dismiss();
                        tvMoney.setText(text2);
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window2.getPopupWindow().dismiss();
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = ThreeFragment.this.getActivity().getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        ThreeFragment.this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        ThreeFragment.this.getActivity().getWindow().setAttributes(lp);
                    }
                });
            }
        };
    }

    /**
     * Focusable success popup; tapping its text dismisses it and resets the whole form to its
     * starting state, including emptying text1 and text2, so a Confirm pressed in a list popup
     * before any new tap writes an empty string.
     */
    private void showSuccessPopup() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_window, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tvPopup1 = view.findViewById(R.id.tv_popup1);
        tvPopup1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                text1 = "";
                text2 = "";
                tvIndustry.setText("");
                tvMoney.setText("");
                imgSex1.setSelected(true);
                imgSex2.setSelected(false);
                sex = "先生";
                edtCity.setText("");
                edtName.setText("");
                edtNumber.setText("");
            }
        });
        addBackground(popupWindow);
        View view1 = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_three, null);
        popupWindow.showAtLocation(view1, Gravity.CENTER, 0, 0);
    }

    /**
     * Failure popup with only a dismiss action; the typed values stay so the user can press Next
     * again.
     */
    private void showFailurePopup() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_window2, null, false);
        popupWindow2 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tvPopup2 = view.findViewById(R.id.tv_popup2);
        tvPopup2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow2.dismiss();
            }
        });
        addBackground(popupWindow2);
        View view1 = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_three, null);
        popupWindow2.showAtLocation(view1, Gravity.CENTER, 0, 0);
    }

    //popupwindow背景
    private void addBackground(PopupWindow window) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Full-screen hint shown over the fragment; it is rebuilt on each call, and the delayed
     * dismiss targets whatever popupWindow3 refers to when it runs.
     */
    public void showEmptyFieldHint() {
        View popview = LayoutInflater.from(getActivity()).inflate(R.layout.popup_window4, null);
        popupWindow3 = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow外部区域是否可触摸
        popupWindow3.setOutsideTouchable(true); //设置非PopupWindow区域可触摸
        popupWindow3.setFocusable(true);
        popupWindow3.setTouchable(true); //设置PopupWindow可触摸
        TextView textView = popview.findViewById(R.id.tv_null);
        // 2000毫秒后关闭提示窗
        textView.postDelayed(new Runnable() {
            public void run() {
                popupWindow3.dismiss();
            }
        }, 2000);
        popupWindow3.showAtLocation(threeFragment, Gravity.CENTER, 0, 0);
    }

}
