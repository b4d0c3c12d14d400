/*
 * Sets up each fragment's view in a fixed order. It also owns a single loading dialog that can be
 * shown and dismissed, and is dismissed together with the view.
 */
package com.xs.jiamengwang.base.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.xs.jiamengwang.R;

/**
 * Fragment 基类: 在 onCreateView 里设置布局, 绑定控件, 然后依次调用 initPresenter, initView, initData
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    /**
     * 加载框, 请求结束时由 AllDataPresenter 关闭
     */
    protected Dialog loadingDialog;

    protected abstract int getlayoutID();

    protected abstract void initPresenter();

    protected abstract void initView();

    public void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(getlayoutID(), container, false);
        // Bound to the inflated view, so initView can use the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initPresenter();
        initView();
        initData();
        return view;
    }

    public void showLoadingDialog() {
        // Created once on first use and then reused; it needs getActivity, so call this only while
        // the fragment is attached.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(getActivity(), R.style.LoadingDialog);
            loadingDialog.setContentView(R.layout.dialog_loading);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // Calling again while the dialog is up does not show it a second time.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed with the view so it does not outlive the fragment's screen.
        dismissDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
