/*
 * Wraps another adapter and adds one footer row after its items, with a spinner and a text that
 * follow loadState. Positions before the last one go straight to the inner adapter, and the last
 * position is the footer. setLoadState redraws the whole list after each change.
 */
package com.example.myapplication.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.myapplication.R;

/**
 * 给列表加一个加载更多的脚：1 正在加载，2 加载完成，3 加载到底
 */
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int LOADING = 1;
    public static final int LOADING_COMPLETE = 2;
    public static final int LOADING_END = 3;
    /**
     * -1 is reserved for the footer, so the inner adapter must never return -1 as a view type.
     */
    private static final int TYPE_FOOTER = -1;

    private final RecyclerView.Adapter adapter;
    private int loadState = LOADING_COMPLETE;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 inner items getItemCount is 6, so position 5 is the footer and positions 0 to 4
        // use the inner adapter's types.
        return position + 1 == getItemCount() ? TYPE_FOOTER : adapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FootViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_refresh_footer, parent, false));
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, so a footer holder is never passed to the inner adapter.
        if (holder instanceof FootViewHolder) {
            FootViewHolder foot = (FootViewHolder) holder;
            foot.pbLoading.setVisibility(loadState == LOADING ? View.VISIBLE : View.GONE);
            // Any state other than LOADING or LOADING_END, including LOADING_COMPLETE, shows the
            // pull-up hint.
            foot.tvLoading.setText(loadState == LOADING ? "正在加载..." : loadState == LOADING_END ? "没有更多了" : "上拉加载更多");
        } else {
            adapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // The footer is counted even when the inner adapter is empty, so the list always has at
        // least one row.
        return adapter.getItemCount() + 1;
    }

    /**
     * 设置加载状态并刷新
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // A full refresh rebinds every row, not only the footer.
        notifyDataSetChanged();
    }

    private class FootViewHolder extends RecyclerView.ViewHolder {
        ProgressBar pbLoading;
        TextView tvLoading;

        FootViewHolder(View itemView) {
            super(itemView);
            pbLoading = itemView.findViewById(R.id.pb_loading);
            tvLoading = itemView.findViewById(R.id.tv_loading);
        }
    }
}
