/*
 * Shows a web page in a WebView under a header title, both taken from the routed title and url
 * extras, and the back area closes the screen.
 */
package com.xs.jiamengwang.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.xs.jiamengwang.R;
import com.xs.jiamengwang.base.view.BaseActivity;

/**
 * 网页: 标题 title, 地址 url (用户协议, 企业入驻, 关于我们)
 */
@Route(path = "/boss/AboutActivity")
public class AboutActivity extends BaseActivity {
    @Autowired(name = "title")
    String title;
    @Autowired(name = "url")
    String url;

    @Override
    protected int layoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_head_content)).setText(title);
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.wv_about);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // The page loads once, when init runs, so url must already have been injected by then.
        webView.loadUrl(url);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dissLoading() {

    }
}
