/*
 * Base for a single-choice step. Subclasses supply the subject text, how the value is read and
 * saved, and the next route, and they call addItem once their option data arrives. value starts as
 * the saved value and each tap on an option replaces it. The next button saves value and routes
 * onward only when it is non-empty.
 */
package com.xs.jiamengwang.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xs.jiamengwang.R;
import com.xs.jiamengwang.base.view.BaseActivity;
import com.xs.jiamengwang.mvp.presenter.AllDataPresenter;
import com.xs.jiamengwang.util.dialog.TipsDialog;

/**
 * 选盟意向的一步: 从一列选项里选一个, 存下后去下一步
 */
public abstract class SelectStepActivity extends BaseActivity {
    protected AllDataPresenter presenter;
    private LinearLayout llItems;
    /**
     * The one highlighted option, null until something is selected.
     */
    private TextView selected;
    private String value;

    /** 这一步选的是什么, 如 "意向行业" */
    protected abstract String subject();

    protected abstract String savedValue();

    protected abstract void saveValue(String value);

    protected abstract String nextPath();

    @Override
    protected int layoutId() {
        return R.layout.activity_select_step;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_head_content)).setText("选盟意向");
        ((TextView) findViewById(R.id.tv_step_tip)).setText("请选择您的" + subject());
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        llItems = findViewById(R.id.ll_items);
        // Loading the saved value before any options exist lets addItem preselect a match, and
        // lets next proceed even if no option is tapped.
        value = savedValue();
        TipsDialog tipsDialog = new TipsDialog(this, "请选择" + subject(), this);
        findViewById(R.id.tv_next).setOnClickListener(v -> {
            if (TextUtils.isEmpty(value)) {
                tipsDialog.showDialog("请选择" + subject());
                return;
            }
            // This step is not finished, so going back from the next step returns here.
            saveValue(value);
            ARouter.getInstance().build(nextPath()).navigation();
        });
    }

    /** 加一个选项; 它的值是已存下的值时, 选中它 */
    protected void addItem(String title, String itemValue) {
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.item_select, llItems, false);
        tv.setText(title);
        tv.setOnClickListener(v -> select(tv, itemValue));
        // itemValue must not be null, because equals is called on it. With value "3", only the
        // option whose value is "3" starts selected.
        if (itemValue.equals(value)) {
            select(tv, itemValue);
        }
        llItems.addView(tv);
    }

    private void select(TextView tv, String itemValue) {
        if (selected != null) {
            selected.setSelected(false);
        }
        selected = tv;
        tv.setSelected(true);
        value = itemValue;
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
}
