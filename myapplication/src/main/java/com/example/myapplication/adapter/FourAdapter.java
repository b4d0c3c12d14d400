/*
 * Lists projects from FourBean entries. Each row loads an image with Glide and shows the brand
 * name, a price range, a line of counts plus one tag, and up to four labels. Tapping the row opens
 * DetailActivity with the project id. Rows are inflated from item_four, and their views are found
 * in the holder's constructor. Each bind sets the visibility of every label view, so a recycled
 * row does not keep a label from its previous entry.
 */
package com.example.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.myapplication.R;
import com.example.myapplication.activity.DetailActivity;
import com.example.myapplication.bean.FourBean;

public class FourAdapter extends BaseRecyclerAdapter<FourBean, FourAdapter.FourView> {
    /**
     * This runs once, after the base constructor, and keeps getItemCount as it stands then; it is
     * not refreshed when data changes later.
     */
    int number = getItemCount();
    Context context;
    LayoutInflater layoutInflater;

    public FourAdapter(Context context) {
        super(context);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public FourView onCreateHolder(ViewGroup parent, int viewType) {
        return new FourView(layoutInflater.inflate(R.layout.item_four, parent, false));
    }

    @Override
    public void onBind(FourView holder, int position, final FourBean bean) {
        // Glide, tied to the context, loads the design image into imgFour; a new into call on the
        // same view replaces its earlier request.
        Glide.with(context).
                load(bean.getDesign_img())
                .into(holder.imgFour);
        holder.tvTitle.setText(bean.getBrand_name());
        // The price reads as min-max followed by the unit, e.g. min 5 and max 10 give "￥5-10万".
        holder.tvPrice.setText("￥" + bean.getMin_money() + "-" + bean.getMax_money() + "万");
        // The tag string needs at least two comma-separated parts, or tags[1] throws
        // ArrayIndexOutOfBoundsException. For example, "a,b,c" shows "b".
        String[] tags = bean.getTag().split(",");
        // The counts and the second tag are joined with dot separators, e.g. 120, 8 and tag "a,b"
        // give "120人申请加盟 · 8家店铺 · b".
        holder.tvDetail.setText(bean.getMessage_num() + "人申请加盟" + " · " + bean.getJoin_store() + "家店铺" + " · " + tags[1]);
        holder.layFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DetailActivity.class);
                // The project id travels under the "pid" extra, and the same value is logged.
                intent.putExtra("pid", bean.getProject_id());
                context.startActivity(intent);
                Log.e("--pid--", bean.getProject_id());
            }
        });
        // Labels come from list indexes 0, 1, 3 and 4, so the list needs at least five entries;
        // index 2 is never shown. An empty string hides the matching view.
        if (bean.getLabel().get(0).length() == 0) {
            holder.tvLabel1.setVisibility(View.GONE);
        } else {
            holder.tvLabel1.setVisibility(View.VISIBLE);
            holder.tvLabel1.setText(bean.getLabel().get(0));
        }
        if (bean.getLabel().get(1).length() == 0) {
            holder.tvLabel2.setVisibility(View.GONE);
        } else {
            holder.tvLabel2.setVisibility(View.VISIBLE);
            holder.tvLabel2.setText(bean.getLabel().get(1));
        }
        if (bean.getLabel().get(3).length() == 0) {
            holder.tvLabel3.setVisibility(View.GONE);
        } else {
            holder.tvLabel3.setVisibility(View.VISIBLE);
            holder.tvLabel3.setText(bean.getLabel().get(3));
        }
        if (bean.getLabel().get(4).length() == 0) {
            holder.tvLabel4.setVisibility(View.GONE);
        } else {
            holder.tvLabel4.setVisibility(View.VISIBLE);
            holder.tvLabel4.setText(bean.getLabel().get(4));
        }
        // Only the position one less than number gets new wrap-content params with a bottom
        // margin. setMargins takes pixels, so 50 is not scaled by screen density.
        if (position == number - 1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 50);
            holder.layFour.setLayoutParams(params);
        }

    }

    public class FourView extends RecyclerView.ViewHolder {
        LinearLayout layFour;
        ImageView imgFour;
        TextView tvTitle, tvPrice, tvDetail, tvLabel1, tvLabel2, tvLabel3, tvLabel4;

        /**
         * All nine views are looked up once here, so onBind does no lookups; a missing id leaves
         * its field null.
         */
        public FourView(View itemView) {
            super(itemView);
            layFour = itemView.findViewById(R.id.lay_four);
            imgFour = itemView.findViewById(R.id.img_four);
            tvTitle = itemView.findViewById(R.id.tv_name_four);
            tvPrice = itemView.findViewById(R.id.tv_price_four);
            tvDetail = itemView.findViewById(R.id.tv_detail_four);
            tvLabel1 = itemView.findViewById(R.id.tv_lable1);
            tvLabel2 = itemView.findViewById(R.id.tv_lable2);
            tvLabel3 = itemView.findViewById(R.id.tv_lable3);
            tvLabel4 = itemView.findViewById(R.id.tv_lable4);
        }
    }
}
