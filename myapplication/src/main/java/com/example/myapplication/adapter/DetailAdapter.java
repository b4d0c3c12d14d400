/*
 * Fills the inner grid of one category group with the names of its detail entries. Tapping a name
 * opens KindActivity2 with that name and a type of "1". Every entry gets a holder, but rows past
 * the twelfth are hidden, so at most twelve names show. The constructor reads the window's display
 * metrics, which needs the context to be an Activity.
 */
package com.example.myapplication.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.myapplication.R;
import com.example.myapplication.activity.KindActivity2;
import com.example.myapplication.bean.TitleEntity;

import java.util.List;

public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * The list is held by reference and must not be null, since getItemCount calls size on it.
     */
    private List<TitleEntity.DetailEntity> mDatas;
    DisplayMetrics dm;


    public DetailAdapter(Context mContext, List<TitleEntity.DetailEntity> mDatas) {

        this.mContext = mContext;
        this.mDatas = mDatas;
        // The cast on the next line throws ClassCastException if the context given is not an
        // Activity.
        dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_all_kind2, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only the first 12 entries are shown; the rest are hidden
        if (position <= 11) {
            // a recycled holder may have been hidden for a later entry
            holder.layItem.setVisibility(View.VISIBLE);
            // entity is final so the click listener can capture it. Each bind sets a fresh
            // listener, replacing the one left by the holder's previous entry.
            final TitleEntity.DetailEntity entity = mDatas.get(position);
            holder.productName.setText(entity.getSname());
            holder.productName.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, KindActivity2.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("name", entity.getSname());
                    mContext.startActivity(intent);
                }
            });
        } else {
            // A hidden row keeps the text and listener of the entry it last showed, since neither
            // is reset here.
            holder.layItem.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        // The count includes hidden entries. With 15 entries, positions 12 to 14 are still bound
        // but set to GONE.
        return mDatas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView productName;
        LinearLayout layItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            productName = itemView.findViewById(R.id.tv_name_all);
            layItem = itemView.findViewById(R.id.lay_item);


        }


    }

}
