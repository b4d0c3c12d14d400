/*
 * Final selection step: prefills zone and name from preferences, requires both to be non-empty,
 * then sends them with the stored industry id and cost through getSaveMemberInfo. On a "200"
 * response it stores zone and name, opens MainActivity and closes. Any other response shows a
 * failure toast and stays on this screen. The two earlier steps supply the industry id and cost
 * read here.
 */
package com.xs.jiamengwang.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.xs.jiamengwang.R;
import com.xs.jiamengwang.base.view.BaseActivity;
import com.xs.jiamengwang.mvp.presenter.AllDataPresenter;
import com.xs.jiamengwang.util.SharedPreferencesHelper;
import com.xs.jiamengwang.util.UIUtils;
import com.xs.jiamengwang.util.dialog.TipsDialog;

/**
 * 选盟意向最后一步: 意向地区和姓名, 保存会员信息
 */
@Route(path = "/boss/LastContactInfoActivity")
public class LastContactInfoActivity extends BaseActivity {
    private AllDataPresenter presenter;
    private EditText etZone;
    private EditText etName;
    private TipsDialog tipsDialog;

    @Override
    protected int layoutId() {
        return R.layout.activity_last_contact_info;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_head_content)).setText("选盟意向");
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        etZone = findViewById(R.id.et_zone);
        etName = findViewById(R.id.et_name);
        etZone.setText(SharedPreferencesHelper.getUserZone(this));
        etName.setText(SharedPreferencesHelper.getUserName(this));
        tipsDialog = new TipsDialog(this, "请输入意向地区", this);
        findViewById(R.id.tv_commit).setOnClickListener(v -> commit());
    }

    private void commit() {
        String zone = etZone.getText().toString().trim();
        String name = etName.getText().toString().trim();
        // Zone is checked before name, so when both are empty only the zone tip appears.
        if (TextUtils.isEmpty(zone)) {
            tipsDialog.showDialog("请输入意向地区");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            tipsDialog.showDialog("请输入姓名");
            return;
        }
        // Industry id and cost are read at submit time, so they reflect whatever the two earlier
        // steps last saved.
        presenter.getSaveMemberInfo(SharedPreferencesHelper.getUserIndustryId(this), SharedPreferencesHelper.getUserCost(this),
                zone, name, data -> {
                    if (data != null && "200".equals(data.getCode())) {
                        // Preferences change only after a "200" response, so a failed save keeps
                        // the earlier stored values.
                        SharedPreferencesHelper.setUserZone(this, zone);
                        SharedPreferencesHelper.setSaveName(this, name);
                        UIUtils.toast("保存成功", false);
                        ARouter.getInstance().build("/boss/MainActivity").navigation();
                        finish();
                    } else {
                        UIUtils.toast("保存失败,请重试", false);
                    }
                });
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
