/*
 * getItemCount is fixed at 0, so RecyclerView never creates or binds a row here and any list using
 * this adapter stays empty.
 */
package com.xs.jiamengwang.ui.adapter.home;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xs.jiamengwang.R;
import com.xs.jiamengwang.base.adapter.BaseRecyclerAdapter;

/**
 * 品牌详情页的列表适配器; 详情页只创建它, 没有给它数据, 所以没有条目
 */
public class BrandDetailsAdapter extends BaseRecyclerAdapter {

    public BrandDetailsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows would use item_select, the same layout the selection steps inflate for their
        // options.
        return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_select, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
