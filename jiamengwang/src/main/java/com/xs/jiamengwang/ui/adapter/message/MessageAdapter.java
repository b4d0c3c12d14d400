/*
 * Shows brand messages in a RecyclerView, one item_message row per entry with the brand name, the
 * message content and the time it was added. The adapter keeps a reference to the caller's list.
 * updataNotify swaps that list and redraws every row. getItemCount treats a null list as empty, so
 * the adapter can be built before any data arrives.
 */
package com.xs.jiamengwang.ui.adapter.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xs.jiamengwang.R;
import com.xs.jiamengwang.base.adapter.BaseRecyclerAdapter;
import com.xs.jiamengwang.mvp.model.bean.BrandMessageForAppBean;

import java.util.List;

/**
 * 全部消息: 品牌, 留言内容, 时间
 */
public class MessageAdapter extends BaseRecyclerAdapter {
    private List<BrandMessageForAppBean.ObjectBean> list;

    public MessageAdapter(Context context, List<BrandMessageForAppBean.ObjectBean> list) {
        super(context);
        this.list = list;
    }

    /**
     * Replaces the whole list instead of merging, so notifyDataSetChanged rebinds every visible
     * row; passing null leaves the view with no rows.
     */
    public void updataNotify(List<BrandMessageForAppBean.ObjectBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The empty anonymous subclass is needed only because RecyclerView.ViewHolder is abstract;
        // the row views are looked up again on each bind rather than cached.
        return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_message, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BrandMessageForAppBean.ObjectBean message = list.get(position);
        View item = holder.itemView;
        ((TextView) item.findViewById(R.id.tv_msg_brand)).setText(message.getBrandname());
        ((TextView) item.findViewById(R.id.tv_msg_content)).setText(message.getContent());
        ((TextView) item.findViewById(R.id.tv_msg_time)).setText(message.getAddtime());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
