/*
 * First selection step: lists industries from getUpdataIndustryInfo as options, preselects the one
 * whose id was stored earlier, stores the chosen id and moves on to InvestmentIndustryActivity.
 */
package com.xs.jiamengwang.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.xs.jiamengwang.mvp.model.bean.HangYeBean;
import com.xs.jiamengwang.util.SharedPreferencesHelper;

/**
 * 选盟意向第一步: 意向行业
 */
@Route(path = "/boss/InterestIndustryActivity")
public class InterestIndustryActivity extends SelectStepActivity {

    @Override
    protected String subject() {
        return "意向行业";
    }

    @Override
    protected String savedValue() {
        return SharedPreferencesHelper.getUserIndustryId(this);
    }

    @Override
    protected void saveValue(String value) {
        SharedPreferencesHelper.setUserIndustryId(this, value);
    }

    @Override
    protected String nextPath() {
        return "/boss/InvestmentIndustryActivity";
    }

    @Override
    public void initData() {
        super.initData();
        presenter.getUpdataIndustryInfo(data -> {
            // The isFinishing check stops rows being added once the screen is closing.
            if (data == null || data.getObject() == null || isFinishing()) {
                return;
            }
            for (HangYeBean.ObjectBean industry : data.getObject()) {
                // The numeric id becomes the option's string value, so id 7 gives "7", which is
                // what gets compared with the stored id.
                addItem(industry.getTitle(), "" + industry.getId());
            }
        });
    }
}
