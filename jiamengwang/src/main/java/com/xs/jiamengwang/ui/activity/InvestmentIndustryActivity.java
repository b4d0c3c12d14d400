package com.xs.jiamengwang.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.xs.jiamengwang.R;
import com.xs.jiamengwang.base.view.BaseActivity;
import com.xs.jiamengwang.mvp.model.bean.RetrievalConditionBean;
import com.xs.jiamengwang.mvp.presenter.AllDataPresenter;
import com.xs.jiamengwang.util.SharedPreferencesHelper;
import com.xs.jiamengwang.util.dialog.TipsDialog;

/**
 * 选盟意向第二步: 投资金额
 */
@Route(path = "/boss/InvestmentIndustryActivity")
public class InvestmentIndustryActivity extends BaseActivity {
    private AllDataPresenter presenter;
    private LinearLayout llItems;
    private TextView selected;
    private String cost;

    @Override
    protected int layoutId() {
        return R.layout.activity_select_step;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_head_content)).setText("选盟意向");
        ((TextView) findViewById(R.id.tv_step_tip)).setText("请选择您的投资金额");
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        llItems = findViewById(R.id.ll_items);
        cost = SharedPreferencesHelper.getUserCost(this);
        TipsDialog tipsDialog = new TipsDialog(this, "请选择投资金额", this);
        findViewById(R.id.tv_next).setOnClickListener(v -> {
            if (TextUtils.isEmpty(cost)) {
                tipsDialog.showDialog("请选择投资金额");
                return;
            }
            SharedPreferencesHelper.setUserCost(this, cost);
            ARouter.getInstance().build("/boss/LastContactInfoActivity").navigation();
        });
    }

    @Override
    public void initData() {
        super.initData();
        presenter.getRetrievalCondition("money", data -> {
            if (data == null || data.getObject() == null || isFinishing()) {
                return;
            }
            for (RetrievalConditionBean.ObjectBean amount : data.getObject()) {
                TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.item_select, llItems, false);
                tv.setText(amount.getTitle());
                tv.setOnClickListener(v -> select(tv, amount.getName()));
                if (amount.getName().equals(cost)) {
                    select(tv, cost);
                }
                llItems.addView(tv);
            }
        });
    }

    private void select(TextView tv, String name) {
        if (selected != null) {
            selected.setSelected(false);
        }
        selected = tv;
        tv.setSelected(true);
        cost = name;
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
