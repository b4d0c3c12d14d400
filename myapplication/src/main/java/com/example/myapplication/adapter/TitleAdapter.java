/*
 * Shows a list of sections, each row holding a title and a nested four-column grid that
 * DetailAdapter fills from that section's children. The list is typed as Object, but every element
 * must be a TitleEntity because onBindViewHolder casts it. The constructor keeps the caller's list
 * reference, so the count and contents follow that list.
 */
package com.example.myapplication.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.myapplication.R;
import com.example.myapplication.bean.TitleEntity;

import java.util.List;

public class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.MyViewHolder> {
    private Context mContext;
    private List<Object> mData;

    public TitleAdapter(Context mContext, List<Object> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_all_kind, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Any element that is not a TitleEntity throws ClassCastException here.
        TitleEntity bean = (TitleEntity) mData.get(position);
        holder.businessName.setText(bean.getSname());

        // Every bind builds a new DetailAdapter and GridLayoutManager, so a recycled row never
        // shows the previous section's children, at the cost of new objects each time a row is
        // bound.
        DetailAdapter adapter = new DetailAdapter(mContext, bean.getChild());
        holder.productList.setLayoutManager(new GridLayoutManager(mContext, 4));
        holder.productList.setAdapter(adapter);
        holder.productList.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // The count reads the shared list directly, so the caller must notify the adapter after
        // changing it.
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView businessName;
        RecyclerView productList;

        public MyViewHolder(View itemView) {
            super(itemView);
            businessName = itemView.findViewById(R.id.tv_title_all);
            productList = itemView.findViewById(R.id.rv_item_all);
        }
    }

}
