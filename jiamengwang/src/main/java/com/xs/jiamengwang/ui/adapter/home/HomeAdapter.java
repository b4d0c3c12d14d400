/*
 * Home list of exactly four rows, each with its own view type equal to its position. Row 0 is a
 * banner fed by list. Rows 1 to 3 share one layout holding a nested RecyclerView whose layout
 * manager and title depend on the row. Their inner adapter is rebuilt from bannerBeanIcon,
 * bannerBean or brandSearchBean on every bind. Each updata method swaps in new data and refreshes
 * only its own row.
 */
package com.xs.jiamengwang.ui.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.xs.jiamengwang.R;
import com.xs.jiamengwang.banner.adapter.ImageTitleNumAdapter;
import com.xs.jiamengwang.banner.bean.DataBean;
import com.xs.jiamengwang.base.adapter.BaseRecyclerAdapter;
import com.xs.jiamengwang.mvp.model.bean.BannerBean;
import com.xs.jiamengwang.mvp.model.bean.BrandSearchBean;
import com.xs.jiamengwang.mvp.model.bean.GoFragmentBean;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 首页列表: 0 轮播图(广告组 1), 1 行业图标(广告组 4), 2 推荐品牌(广告组 2), 3 品牌列表
 */
public class HomeAdapter extends BaseRecyclerAdapter {
    private List<DataBean> list;
    private BannerBean bannerBean;
    private BannerBean bannerBeanIcon;
    private BrandSearchBean brandSearchBean;

    public HomeAdapter(Context context, List<DataBean> list, BannerBean bannerBean, BannerBean bannerBeanIcon, BrandSearchBean brandSearchBean) {
        super(context);
        this.list = list;
        this.bannerBean = bannerBean;
        this.bannerBeanIcon = bannerBeanIcon;
        this.brandSearchBean = brandSearchBean;
    }

    public void updataNotify(List<DataBean> list) {
        this.list = list;
        // Rebinding row 0 gives the banner a new adapter built from this list.
        notifyItemChanged(0);
    }

    public void updataBannerBeanIcon(BannerBean bean) {
        this.bannerBeanIcon = bean;
        notifyItemChanged(1);
    }

    public void updataBannerBeanNotify(BannerBean bean) {
        this.bannerBean = bean;
        notifyItemChanged(2);
    }

    public void updataBrand(BrandSearchBean bean) {
        this.brandSearchBean = bean;
        notifyItemChanged(3);
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type keeps holders from moving between rows, so the
        // banner holder is never bound at position 3, for example.
        return position;
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so all four rows exist before any of their data has arrived.
        return 4;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_home_banner, parent, false)) {
            };
        }
        View view = getLayoutInflater().inflate(R.layout.item_home_list, parent, false);
        RecyclerView rv = view.findViewById(R.id.rv_home_list);
        // Nested scrolling is off so the inner list moves with the outer one instead of scrolling
        // on its own.
        rv.setNestedScrollingEnabled(false);
        // Row 3 is a vertical list, row 1 a 4-column grid and row 2 a 2-column grid.
        rv.setLayoutManager(viewType == 3 ? new LinearLayoutManager(getContext()) : new GridLayoutManager(getContext(), viewType == 1 ? 4 : 2));
        ((TextView) view.findViewById(R.id.tv_home_list_title)).setText(viewType == 1 ? "热门行业" : viewType == 2 ? "推荐品牌" : "品牌加盟");
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            Banner banner = holder.itemView.findViewById(R.id.banner_home);
            // A fresh ImageTitleNumAdapter on every bind makes the banner show whatever list holds
            // at that moment.
            banner.setAdapter(new ImageTitleNumAdapter(list, getContext()));
            banner.setIndicator(new CircleIndicator(getContext()));
            // 3000 ms between banner pages.
            banner.setLoopTime(3000);
            return;
        }
        RecyclerView rv = holder.itemView.findViewById(R.id.rv_home_list);
        if (position == 1) {
            // Creating the inner adapter from the current field on each bind is how the data from
            // an updata method reaches the nested list.
            rv.setAdapter(new IconAdapter(getContext(), bannerBeanIcon));
        } else if (position == 2) {
            rv.setAdapter(new HomeThreeAdapter(getContext(), bannerBean));
        } else {
            rv.setAdapter(new HomeHolAdapter(getContext(), brandSearchBean));
        }
    }

    /**
     * 行业图标, 点击去品牌页并按该行业显示
     */
    static class IconAdapter extends BaseRecyclerAdapter {
        /**
         * The icon group's data; when it, or its object list, is null, no icons are shown.
         */
        private BannerBean bean;

        IconAdapter(Context context, BannerBean bean) {
            super(context);
            this.bean = bean;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_home_icon, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // getItemCount bounds position by the object list's size, so this get stays in range.
            BannerBean.ObjectBean item = bean.getObject().get(position);
            Glide.with(getContext()).load(item.getImgurl()).placeholder(R.drawable.ic_industry).into((ImageView) holder.itemView.findViewById(R.id.iv_home_icon));
            ((TextView) holder.itemView.findViewById(R.id.tv_home_icon)).setText(item.getShowname());
            // The tap only posts the item's link in a GoFragmentBean, and whichever EventBus
            // subscriber receives it does the switching.
            holder.itemView.setOnClickListener(v -> EventBus.getDefault().post(new GoFragmentBean(item.getLink())));
        }

        @Override
        public int getItemCount() {
            // For example, an object list of 8 gives 8 icons, which fill two lines of the 4-column
            // grid.
            return bean == null || bean.getObject() == null ? 0 : bean.getObject().size();
        }
    }
}
