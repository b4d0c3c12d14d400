/*
 * Collects feedback text and submits it through AllDataPresenter.getFeedback, showing a tip dialog
 * when the field is empty. A response with code "200" shows a success toast and closes the screen.
 * Any other result, null included, shows a failure toast and leaves the text in place for a retry.
 * presenter is created in initPresenter, which must have run before the commit button is pressed.
 */
package com.xs.jiamengwang.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.xs.jiamengwang.R;
import com.xs.jiamengwang.base.view.BaseActivity;
import com.xs.jiamengwang.mvp.presenter.AllDataPresenter;
import com.xs.jiamengwang.util.UIUtils;
import com.xs.jiamengwang.util.dialog.TipsDialog;

/**
 * 参与反馈
 */
@Route(path = "/boss/FeedActivity")
public class FeedActivity extends BaseActivity {
    private AllDataPresenter presenter;
    private TipsDialog tipsDialog;
    private EditText etFeed;

    @Override
    protected int layoutId() {
        return R.layout.activity_feed;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_head_content)).setText("参与反馈");
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        tipsDialog = new TipsDialog(this, "请输入反馈内容", this);
        etFeed = findViewById(R.id.et_feed);
        findViewById(R.id.tv_feed_commit).setOnClickListener(v -> commit());
    }

    private void commit() {
        // Trimming makes input of only spaces count as empty, and the trimmed text is what gets
        // sent.
        String content = etFeed.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            tipsDialog.showDialog("请输入反馈内容");
            return;
        }
        presenter.getFeedback(content, data -> {
            if (data != null && "200".equals(data.getCode())) {
                UIUtils.toast("反馈成功", false);
                finish();
            } else {
                UIUtils.toast("反馈失败,请重试", false);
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
