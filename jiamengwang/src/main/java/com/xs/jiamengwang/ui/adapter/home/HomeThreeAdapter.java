/*
 * RecyclerView adapter that shows one tile per entry in the object list of a BannerBean given at
 * construction. Each tile's holder is a non-static inner class, so it reads the adapter's
 * bannerBean and mContext directly. onBindViewHolder hands the position to bindData, which loads
 * the entry's image through Glide with a CornerTransform and sets its showname as the caption. A
 * tap looks up the same list at the tile's current adapter position and passes the link, parsed as
 * an int, to ARouter under the key bid.
 */
package com.xs.jiamengwang.ui.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.xs.jiamengwang.R;
import com.xs.jiamengwang.base.adapter.BaseRecyclerAdapter;
import com.xs.jiamengwang.mvp.model.bean.BannerBean;
import com.xs.jiamengwang.util.CornerTransform;
import com.xs.jiamengwang.util.UIUtils;

/**
 * One tile per BannerBean entry. Tapping a tile opens the brand whose id is stored in that entry's
 * link.
 */
public class HomeThreeAdapter extends BaseRecyclerAdapter {
    private Context mContext;
    /**
     * Only the constructor assigns this field, so getItemCount, bindData and the click handler all
     * read the same list.
     */
    private BannerBean bannerBean;
    private String[] imageUrls = new String[]{
            "https://img.zcool.cn/community/011ad05e27a173a801216518a5c505.jpg",
            "https://img.zcool.cn/community/0148fc5e27a173a8012165184aad81.jpg",
            "https://img.zcool.cn/community/013c7d5e27a174a80121651816e521.jpg",
            "https://img.zcool.cn/community/01b8ac5e27a173a80120a895be4d85.jpg"
    };


    public HomeThreeAdapter(Context mContext, BannerBean bannerBean) {
        super(mContext);
        this.mContext = mContext;
        this.bannerBean = bannerBean;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // still passed so the layout's params are resolved against it.
        return new HomeThreeItemHolder(getLayoutInflater().inflate(R.layout.item_home_three, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A holder of any other type is left unbound.
        if (holder instanceof HomeThreeItemHolder) {
            ((HomeThreeItemHolder) holder).bindData(position);
        }
    }

    @Override
    public int getItemCount() {
        // A missing bean counts as zero tiles, like a missing or empty list below.
        if (bannerBean == null) return 0;
        // A null list and an empty list both give zero tiles.
        if (bannerBean.getObject() == null || bannerBean.getObject().size() == 0)
            return 0;
        return bannerBean.getObject().size();
    }

    public class HomeThreeItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_head)
        LinearLayout llHead;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_bottom_content)
        TextView tvBottomContent;

        public HomeThreeItemHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the three @BindView fields and wires the ll_head click through the generated
            // binding.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.ll_head)
        public void onViewClicked() {
            // Read at tap time so the entry matches the tile's current position.
            int position = getAdapterPosition();
            // getLink() must hold a decimal integer such as "15". Otherwise Integer.valueOf throws
            // NumberFormatException.
            int bid = Integer.valueOf(bannerBean.getObject().get(position).getLink());
            ARouter.getInstance().build("/boss/BrandDetailsActivity")
                    .withInt("bid", bid)
                    .navigation();
        }

        public void bindData(int position) {
            // Only bannerBean is checked here; bindData is reached only for positions below
            // getItemCount, which is zero when the list is null or empty.
            if (bannerBean != null) {
                // The 8 passed through UIUtils.dp2px sets the corner size for the tile image.
                CornerTransform cornerTransform = new CornerTransform(getContext(), UIUtils.dp2px(8));
                cornerTransform.setExceptCorner(false, false, false, false);
                // With memory caching skipped and disk caching off, every bind fetches the image
                // again from its URL.
                Glide.with(mContext)
                        .load(bannerBean.getObject().get(position).getImgurl())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(cornerTransform).into(ivIcon);
                // Concatenating "" turns the value into a String, so a null showname shows as the
                // text null.
                tvBottomContent.setText(bannerBean.getObject().get(position).getShowname()+"");
            }
        }
    }
}
