/*
 * Adapter base that owns the item list and leaves creating and binding rows to subclasses, passing
 * each position's item to onBind. setDatas replaces the list and addDatas appends to it; both then
 * redraw every row.
 */
package com.example.myapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据，子类只负责创建和绑定条目
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> mDatas = new ArrayList<>();

    /**
     * The context is accepted but not kept here; subclasses hold what they need.
     */
    public BaseRecyclerAdapter(Context context) {
    }

    /**
     * 替换全部数据
     */
    public void setDatas(List<T> datas) {
        // Items are copied into mDatas, so later changes to the caller's list do not reach the
        // adapter. A null argument just empties the list.
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * 追加一页数据
     */
    public void addDatas(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Positions map straight to mDatas indexes, with no offset for headers.
        onBind(holder, position, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBind(VH holder, int realPosition, T data);
}
