/*
 * Shows a list of category groups. Each row gets a title from its TitleEntity and a nested
 * four-column grid, whose cells come from that entity's child list through a DetailAdapter.
 * Holders are inflated from item_all_kind, and ButterKnife fills their two view fields when each
 * holder is created.
 */
package com.example.myapplication.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.myapplication.R;
import com.example.myapplication.bean.TitleEntity;

public class AllAdapter extends BaseRecyclerAdapter<TitleEntity, AllAdapter.AllView> {
    /**
     * The context is kept for building the nested adapter and grid layout manager on every bind.
     */
    Context context;
    LayoutInflater layoutInflater;

    public AllAdapter(Context context) {
        super(context);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public AllView onCreateHolder(ViewGroup parent, int viewType) {
        return new AllView(layoutInflater.inflate(R.layout.item_all_kind, parent, false));
    }

    @Override
    public void onBind(AllView holder, int position, TitleEntity bean) {
        holder.tvTitleAll.setText(bean.getSname());
        // A new DetailAdapter and GridLayoutManager are made on each bind, so a recycled row never
        // shows the grid of the group it held before.
        DetailAdapter detailAdapter = new DetailAdapter(context, bean.getChild());
        holder.rvItemAll.setLayoutManager(new GridLayoutManager(context, 4));
        holder.rvItemAll.setAdapter(detailAdapter);
        holder.rvItemAll.setVisibility(View.VISIBLE);


    }

    public class AllView extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title_all)
        TextView tvTitleAll;
        @BindView(R.id.rv_item_all)
        RecyclerView rvItemAll;


        public AllView(View itemView) {
            super(itemView);
            // This fills tvTitleAll and rvItemAll through the generated binding class; the fields
            // are null until this call returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
