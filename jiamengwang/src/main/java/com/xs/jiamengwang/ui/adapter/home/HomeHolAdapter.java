/*
 * Lists the brand entries of one BrandSearchBean in a RecyclerView. The item count comes from the
 * bean's object list. Each row inflates holder_hol_item, and HomeHolHolder fills it from the entry
 * at its position. A tap on the header opens the brand details route through ARouter with the
 * entry's bid. A tap on the consult row posts a LiuYanDialogBean carrying that bid on the default
 * EventBus.
 */
package com.xs.jiamengwang.ui.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.xs.jiamengwang.R;
import com.xs.jiamengwang.base.adapter.BaseRecyclerAdapter;
import com.xs.jiamengwang.mvp.model.bean.BrandSearchBean;
import com.xs.jiamengwang.mvp.model.bean.LiuYanDialogBean;

import org.greenrobot.eventbus.EventBus;

public class HomeHolAdapter extends BaseRecyclerAdapter {
    private Context mContext;
    /**
     * This is the source of every row; binding and click handling both index into its object list
     * by position.
     */
    private BrandSearchBean brandSearchBean;

    public HomeHolAdapter(Context context, BrandSearchBean bean) {
        super(context);
        brandSearchBean = bean;
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row to parent itself.
        return new HomeHolHolder(getLayoutInflater().inflate(R.layout.holder_hol_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The check keeps any other holder type from being cast, although onCreateViewHolder only
        // creates HomeHolHolder.
        if (holder instanceof HomeHolAdapter.HomeHolHolder) {
            ((HomeHolHolder) holder).bindData(position);
        }
    }
    @Override
    public int getItemCount() {
        // A null bean and a null list both give zero rows instead of an exception.
        if (brandSearchBean == null) return 0;
        if (brandSearchBean.getObject() == null)return 0;
        return brandSearchBean.getObject().size();
    }

    /**
     * The class is non-static so each row can read the adapter's brandSearchBean and mContext.
     */
    public class HomeHolHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_jia_ge)
        TextView tvJiaGe;
        @BindView(R.id.tv_jia_ge_h)
        TextView tvJiaGeH;
        @BindView(R.id.tv_view_number)
        TextView tvViewNumber;
        @BindView(R.id.tv_immediate_consultation)
        TextView tvImmediateConsultation;
        @BindView(R.id.rl_head)
        RelativeLayout rlHead;
        @BindView(R.id.ll_li_ji)
        LinearLayout llLiJi;

        public HomeHolHolder(@NonNull View itemView) {
            super(itemView);
            // This fills the @BindView fields and wires the @OnClick method through the matching
            // ViewBinding class.
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.ll_li_ji, R.id.rl_head})
        public void onViewClicked(View view) {
            // The position is read at click time, not bind time, so it follows rows that have
            // moved since they were bound.
            int position = getAdapterPosition();
            // The bid is looked up before the switch because both click targets need it.
            int bid = brandSearchBean.getObject().get(position).getBid();
            switch (view.getId()) {
                case R.id.rl_head:
                    ARouter.getInstance().build("/boss/BrandDetailsActivity")
                            .withInt("bid", bid)
                            .navigation();
                    break;
                case R.id.ll_li_ji://立即咨询，弹出留言对话框
                    EventBus.getDefault().post(new LiuYanDialogBean(bid));
                    break;
            }

        }

        public void bindData(int position) {
            // Rows are recycled, so both branches must set the visibility, or a VIP icon from an
            // earlier row would stay visible; GONE also frees the icon's space.
            if (brandSearchBean.getObject().get(position).isVip()) {//是VIP的话，显示，否则不显示
                ivIcon.setVisibility(View.VISIBLE);
            } else {
                ivIcon.setVisibility(View.GONE);
            }
            // The placeholder shows while the logo loads, and the bitmap transform rounds the
            // corners with a 20 px radius.
            Glide.with(mContext)
                    .load(brandSearchBean.getObject().get(position).getLogo()).placeholder(R.drawable.ceshi)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                    .
                            into(ivPic);
            tvTitle.setText(brandSearchBean.getObject().get(position).getBrandname());
            tvContent.setText(brandSearchBean.getObject().get(position).getService());
            tvJiaGe.setText(brandSearchBean.getObject().get(position).getSuminvest());
            tvViewNumber.setText(brandSearchBean.getObject().get(position).getMessageNum() + "人申请　" + brandSearchBean.getObject().get(position).getShopqts() + "家门店");
        }
    }
}
