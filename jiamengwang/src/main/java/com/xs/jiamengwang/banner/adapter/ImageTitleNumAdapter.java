/*
 * Binds each DataBean page of a banner to an image, a title and a position label. Glide loads the
 * image into the view and shows a placeholder until it arrives.
 */
package com.xs.jiamengwang.banner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.xs.jiamengwang.R;
import com.xs.jiamengwang.banner.bean.DataBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 轮播图: 图片, 标题和 "序号/总数"
 */
public class ImageTitleNumAdapter extends BannerAdapter<DataBean, ImageTitleNumAdapter.BannerViewHolder> {
    /**
     * Context that Glide is given for loading images.
     */
    private Context context;

    public ImageTitleNumAdapter(List<DataBean> mDatas, Context context) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item itself.
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_image, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, DataBean data, int position, int size) {
        Glide.with(context).load(data.imageUrl).placeholder(R.drawable.ceshi).into(holder.imageView);
        // A null title is shown as empty text.
        holder.title.setText(data.title == null ? "" : data.title);
        // Uses the bean's own number, not the adapter position: number 2 with size 5 shows "2/5".
        holder.numIndicator.setText(data.number + "/" + size);
    }

    /**
     * Caches the three views, found once per item layout.
     */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title;
        TextView numIndicator;

        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_banner);
            title = view.findViewById(R.id.tv_banner_title);
            numIndicator = view.findViewById(R.id.tv_banner_num);
        }
    }
}
