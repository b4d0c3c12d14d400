package com.xs.jiamengwang.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.xs.jiamengwang.R;
import com.xs.jiamengwang.base.view.BaseActivity;
import com.xs.jiamengwang.mvp.model.bean.HangYeBean;
import com.xs.jiamengwang.mvp.presenter.AllDataPresenter;
import com.xs.jiamengwang.util.SharedPreferencesHelper;
import com.xs.jiamengwang.util.dialog.TipsDialog;

/**
 * 选盟意向第一步: 意向行业
 */
@Route(path = "/boss/InterestIndustryActivity")
public class InterestIndustryActivity extends BaseActivity {
    private AllDataPresenter presenter;
    private LinearLayout llItems;
    private TextView selected;
    private String industryId;

    @Override
    protected int layoutId() {
        return R.layout.activity_select_step;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_head_content)).setText("选盟意向");
        ((TextView) findViewById(R.id.tv_step_tip)).setText("请选择您的意向行业");
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        llItems = findViewById(R.id.ll_items);
        industryId = SharedPreferencesHelper.getUserIndustryId(this);
        TipsDialog tipsDialog = new TipsDialog(this, "请选择意向行业", this);
        findViewById(R.id.tv_next).setOnClickListener(v -> {
            if (TextUtils.isEmpty(industryId)) {
                tipsDialog.showDialog("请选择意向行业");
                return;
            }
            SharedPreferencesHelper.setUserIndustryId(this, industryId);
            ARouter.getInstance().build("/boss/InvestmentIndustryActivity").navigation();
        });
    }

    @Override
    public void initData() {
        super.initData();
        presenter.getUpdataIndustryInfo(data -> {
            if (data == null || data.getObject() == null || isFinishing()) {
                return;
            }
            for (HangYeBean.ObjectBean industry : data.getObject()) {
                TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.item_select, llItems, false);
                tv.setText(industry.getTitle());
                String id = "" + industry.getId();
                tv.setOnClickListener(v -> select(tv, id));
                if (id.equals(industryId)) {
                    select(tv, id);
                }
                llItems.addView(tv);
            }
        });
    }

    private void select(TextView tv, String id) {
        if (selected != null) {
            selected.setSelected(false);
        }
        selected = tv;
        tv.setSelected(true);
        industryId = id;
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
