/*
 * Fragment base that inflates the subclass layout into rootView and, once the view exists, calls
 * configData and then configViews. findById searches rootView, so it works only after
 * onCreateView.
 */
package com.example.myapplication.activity.in;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.tool.HintUtil;

/**
 * Fragment基类：子类给出布局，先准备数据（configData）再初始化控件（configViews）
 */
public abstract class BaseLazyFragment extends Fragment {
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(setLayout(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Data setup runs before the views are configured, so configData cannot rely on views
        // found in configViews.
        configData();
        configViews();
    }

    public <T extends View> T findById(int id) {
        return rootView.findViewById(id);
    }

    public void dismissProgressDialog() {
        HintUtil.hideLoading();
    }

    protected abstract int setLayout();

    protected abstract void configViews();

    protected abstract void configData();
}
