/*
 * Shows each industry name as one grid cell and, on a tap, starts KindActivity2 for that name. The
 * data type is String, so each item is the name itself. onCreateHolder inflates a cell, and onBind
 * sets its text and its click handler.
 */
package com.example.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.myapplication.R;
import com.example.myapplication.activity.KindActivity2;

/**
 * 热门行业网格：点击按名称搜索
 */
public class HotAdapter extends BaseRecyclerAdapter<String, HotAdapter.HotView> {
    Context context;
    LayoutInflater layoutInflater;

    public HotAdapter(Context context) {
        super(context);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public HotView onCreateHolder(ViewGroup parent, int viewType) {
        return new HotView(layoutInflater.inflate(R.layout.item_all_kind2, parent, false));
    }

    @Override
    public void onBind(HotView holder, int position, final String name) {
        holder.tvName.setText(name);
        // The listener is replaced on every bind and captures the final name parameter, so a
        // reused cell opens the list for the name it shows now.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, KindActivity2.class);
                // The name travels as the "name" extra beside type "1", and both extras are
                // strings.
                intent.putExtra("type", "1");
                intent.putExtra("name", name);
                context.startActivity(intent);
            }
        });
    }

    public class HotView extends RecyclerView.ViewHolder {
        TextView tvName;

        public HotView(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name_all);
        }
    }
}
