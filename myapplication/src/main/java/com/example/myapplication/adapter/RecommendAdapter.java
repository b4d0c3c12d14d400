/*
 * Binds RecommendBeanXX items into item_home2 rows. Type "1" items carry a project whose image,
 * brand name, title, message count, price range and up to three support labels fill the row, and a
 * tap opens DetailActivity with the project id. Type "2" items collapse the row's content layout
 * instead. Holders are recycled, so the type "1" branch resets the layout's visibility and all
 * three labels before it uses them.
 */
package com.example.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.myapplication.R;
import com.example.myapplication.activity.DetailActivity;
import com.example.myapplication.bean.RecommendBeanXX;

public class RecommendAdapter extends BaseRecyclerAdapter<RecommendBeanXX, RecommendAdapter.RecommendView> {
    Context context;
    LayoutInflater layoutInflater;

    public RecommendAdapter(Context context) {
        super(context);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecommendAdapter.RecommendView onCreateHolder(ViewGroup parent, int viewType) {
        return new RecommendAdapter.RecommendView(layoutInflater.inflate(R.layout.item_home2, parent, false));
    }

    @Override
    public void onBind(RecommendAdapter.RecommendView myHolder, int realPosition, final RecommendBeanXX data) {
        // A type other than "1" or "2" matches neither branch and leaves the holder showing
        // whatever it showed before. A null type throws NullPointerException from equals.
        if (data.getType().equals("1")) {
            // a recycled holder may have been hidden by a type "2" item
            myHolder.layHome2.setVisibility(View.VISIBLE);
            // The id is copied into a final local so the anonymous click listener below can
            // capture it.
            final String pid = data.getProject().getProject_id();
            Glide.with(context)
                    .load(data.getProject().getM_search_list_img())
                    .into(myHolder.imgView);
            myHolder.tvName.setText(data.getProject().getBrand_name());
            myHolder.tvDetail.setText(data.getProject().getTitle());
            myHolder.tvNumber.setText(data.getProject().getMessage_num());
            // The separator is "~", unlike HomeAdapter's "-", so for example 5 and 8 show as
            // "5~8万".
            myHolder.tvPrice.setText(data.getProject().getMin_money() + "~" + data.getProject().getMax_money() + "万");
            // Up to three support_v1 entries become labels, and any entries past the third are not
            // shown. Labels left over from a recycled holder's project are hidden first.
            myHolder.tvLable1.setVisibility(View.GONE);
            myHolder.tvLable2.setVisibility(View.GONE);
            myHolder.tvLable3.setVisibility(View.GONE);
            // Example: two entries take the second branch, which shows labels 1 and 2 with the
            // names at index 0 and 1 while label 3 stays hidden from the reset. Five entries take
            // the last branch and show indices 0 to 2. An empty list matches no branch, so all
            // three labels stay hidden.
            if (data.getProject().getSupport_v1().size() == 1) {
                myHolder.tvLable1.setVisibility(View.VISIBLE);
                myHolder.tvLable1.setText(data.getProject().getSupport_v1().get(0).getName());
            } else if (data.getProject().getSupport_v1().size() == 2) {
                myHolder.tvLable1.setVisibility(View.VISIBLE);
                myHolder.tvLable2.setVisibility(View.VISIBLE);
                myHolder.tvLable1.setText(data.getProject().getSupport_v1().get(0).getName());
                myHolder.tvLable2.setText(data.getProject().getSupport_v1().get(1).getName());
            } else if (data.getProject().getSupport_v1().size() >= 3) {
                myHolder.tvLable1.setVisibility(View.VISIBLE);
                myHolder.tvLable2.setVisibility(View.VISIBLE);
                myHolder.tvLable3.setVisibility(View.VISIBLE);
                myHolder.tvLable1.setText(data.getProject().getSupport_v1().get(0).getName());
                myHolder.tvLable2.setText(data.getProject().getSupport_v1().get(1).getName());
                myHolder.tvLable3.setText(data.getProject().getSupport_v1().get(2).getName());
            }

            // Each bind replaces the listener, so a recycled row always opens its current project.
            myHolder.layHome2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("pid", pid);
                    context.startActivity(intent);
                }
            });

        } else if (data.getType().equals("2")) {
            // Only layHome2 is hidden and its old texts and listener stay on it, but a later type
            // "1" bind sets visibility, texts and listener again before the row is shown.
            myHolder.layHome2.setVisibility(View.GONE);
        }
    }

    public class RecommendView extends RecyclerView.ViewHolder {
        ImageView imgView;
        TextView tvName, tvDetail, tvNumber, tvPrice, tvLable1, tvLable2, tvLable3;
        LinearLayout layHome2;

        /**
         * Each field is looked up once here, and tvNumber comes from the id tv_people_home1.
         */
        public RecommendView(View itemView) {
            super(itemView);
            layHome2 = itemView.findViewById(R.id.lay_home2);
            imgView = itemView.findViewById(R.id.img_home2);
            tvName = itemView.findViewById(R.id.tv_title_home2);
            tvDetail = itemView.findViewById(R.id.tv_detail_home2);
            tvLable1 = itemView.findViewById(R.id.tv_home_lable1);
            tvLable2 = itemView.findViewById(R.id.tv_home_lable2);
            tvLable3 = itemView.findViewById(R.id.tv_home_lable3);
            tvNumber = itemView.findViewById(R.id.tv_people_home1);
            tvPrice = itemView.findViewById(R.id.tv_price_home2);
        }
    }
}
