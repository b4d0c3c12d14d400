/*
 * Second selection step: fetches the "money" retrieval conditions as investment-amount options,
 * preselects the stored cost, saves the chosen value as the user's cost and moves on to
 * LastContactInfoActivity.
 */
package com.xs.jiamengwang.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.xs.jiamengwang.mvp.model.bean.RetrievalConditionBean;
import com.xs.jiamengwang.util.SharedPreferencesHelper;

/**
 * 选盟意向第二步: 投资金额
 */
@Route(path = "/boss/InvestmentIndustryActivity")
public class InvestmentIndustryActivity extends SelectStepActivity {

    @Override
    protected String subject() {
        return "投资金额";
    }

    @Override
    protected String savedValue() {
        return SharedPreferencesHelper.getUserCost(this);
    }

    @Override
    protected void saveValue(String value) {
        SharedPreferencesHelper.setUserCost(this, value);
    }

    @Override
    protected String nextPath() {
        return "/boss/LastContactInfoActivity";
    }

    @Override
    public void initData() {
        super.initData();
        presenter.getRetrievalCondition("money", data -> {
            if (data == null || data.getObject() == null || isFinishing()) {
                return;
            }
            for (RetrievalConditionBean.ObjectBean amount : data.getObject()) {
                // Each option shows its title but carries its name as the value, so the stored
                // cost is the name, not the displayed text.
                addItem(amount.getTitle(), amount.getName());
            }
        });
    }
}
