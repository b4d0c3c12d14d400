/*
 * Renders LeaveBean items as item_leave rows showing the user's avatar via Glide, a name, a
 * formatted time and the message content. The LeaveView constructor looks up each view once with
 * findViewById, so onBind only sets values on views that already exist. BaseRecyclerAdapter drives
 * creation and binding through the two overridden hooks.
 */
package com.example.myapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.myapplication.R;
import com.example.myapplication.base.DateUtil;
import com.example.myapplication.bean.LeaveBean;

public class LeaveAdapter extends BaseRecyclerAdapter<LeaveBean, LeaveAdapter.LeaveView> {
    Context context;
    LayoutInflater layoutInflater;

    public LeaveAdapter(Context context) {
        super(context);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public LeaveView onCreateHolder(ViewGroup parent, int viewType) {
        return new LeaveView(layoutInflater.inflate(R.layout.item_leave, parent, false));
    }

    @Override
    public void onBind(LeaveView myHolder, int realPosition, LeaveBean data) {
        // Glide's into() replaces any earlier load on the same ImageView, so a recycled holder
        // does not get a stale avatar from its previous item.
        Glide.with(context)
                .load(data.getUserLogo())
                .into(myHolder.imgHead);
        myHolder.tvName.setText(data.getRealname());
        // DateUtil.timedate converts the bean's raw time value into the display text.
        myHolder.tvTime.setText(DateUtil.timedate(data.getTime()));
        myHolder.tvDetail.setText(data.getContent());
    }

    public class LeaveView extends RecyclerView.ViewHolder {
        ImageView imgHead;
        TextView tvName, tvTime, tvDetail;

        /**
         * The lookups run once per holder, and recycled holders reuse these references for every
         * later bind.
         */
        public LeaveView(View itemView) {
            super(itemView);
            imgHead = itemView.findViewById(R.id.img_head_leave);
            tvName = itemView.findViewById(R.id.tv_name_leave);
            tvTime = itemView.findViewById(R.id.tv_time_leave);
            tvDetail = itemView.findViewById(R.id.tv_detail_leave);
        }
    }
}
