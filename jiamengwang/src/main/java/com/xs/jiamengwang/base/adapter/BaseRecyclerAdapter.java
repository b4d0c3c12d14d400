/*
 * Base for RecyclerView adapters that keeps the Context and one LayoutInflater made from it, so
 * subclasses need not create an inflater for every view holder.
 */
package com.xs.jiamengwang.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 适配器基类, 提供 Context 和 LayoutInflater
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }
}
