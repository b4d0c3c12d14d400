/*
 * Shows one row per brand from a BrandSearchBean list, with a rounded logo, a VIP mark, the name,
 * the service, the investment total and an applicants and stores line. Tapping the row head opens
 * BrandDetailsActivity with the brand's bid. Tapping the consult button posts a LiuYanDialogBean
 * with that bid on the default EventBus, for whichever subscriber shows the message dialog.
 */
package com.xs.jiamengwang.ui.adapter.brand;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.xs.jiamengwang.R;
import com.xs.jiamengwang.base.adapter.BaseRecyclerAdapter;
import com.xs.jiamengwang.mvp.model.bean.BrandSearchBean;
import com.xs.jiamengwang.mvp.model.bean.LiuYanDialogBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 品牌页列表: 点击进入品牌详情, 立即咨询弹出留言对话框
 */
public class BrandAdapter extends BaseRecyclerAdapter {
    private List<BrandSearchBean.ObjectBean> list;

    public BrandAdapter(Context context, List<BrandSearchBean.ObjectBean> list) {
        super(context);
        this.list = list;
    }

    /**
     * Replaces the whole list and redraws every row. A null list shows nothing, since getItemCount
     * treats null as 0.
     */
    public void updataNotify(List<BrandSearchBean.ObjectBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.holder_hol_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BrandSearchBean.ObjectBean brand = list.get(position);
        View item = holder.itemView;
        // GONE rather than INVISIBLE, so rows that are not VIP reserve no space for the icon.
        item.findViewById(R.id.iv_icon).setVisibility(brand.isVip() ? View.VISIBLE : View.GONE);
        // RoundedCorners(20) rounds by 20 pixels, and the placeholder shows until the logo has
        // loaded.
        Glide.with(getContext()).load(brand.getLogo()).placeholder(R.drawable.ceshi)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into((ImageView) item.findViewById(R.id.iv_pic));
        ((TextView) item.findViewById(R.id.tv_title)).setText(brand.getBrandname());
        ((TextView) item.findViewById(R.id.tv_content)).setText(brand.getService());
        ((TextView) item.findViewById(R.id.tv_jia_ge)).setText(brand.getSuminvest());
        ((TextView) item.findViewById(R.id.tv_view_number)).setText(brand.getMessageNum() + "人申请　" + brand.getShopqts() + "家门店");
        // Listeners are set again on each bind, so a recycled row always acts on the brand it now
        // shows.
        item.findViewById(R.id.rl_head).setOnClickListener(v -> ARouter.getInstance().build("/boss/BrandDetailsActivity")
                .withInt("bid", brand.getBid()).navigation());
        item.findViewById(R.id.ll_li_ji).setOnClickListener(v -> EventBus.getDefault().post(new LiuYanDialogBean(brand.getBid())));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
