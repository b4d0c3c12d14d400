/*
 * Turns each KindBean into one item_kind row. onCreateHolder inflates the row and builds a
 * KindView, whose constructor fills its view fields through ButterKnife. onBind then loads the
 * image with Glide and writes the brand name, tag, price range and applicant count. The Context
 * passed to the constructor is used for inflating, image loading and starting DetailActivity.
 */
package com.example.myapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.myapplication.R;
import com.example.myapplication.activity.DetailActivity;
import com.example.myapplication.base.CustomImageView12;
import com.example.myapplication.bean.KindBean;

/**
 * Binds KindBean items into item_kind rows with image, title, tag, price range and applicant
 * count. A tap opens DetailActivity.
 */
public class KindAdapter extends BaseRecyclerAdapter<KindBean, KindAdapter.KindView> {
    Context context;
    LayoutInflater layoutInflater;

    public KindAdapter(Context context) {
        super(context);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public KindAdapter.KindView onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // still lets the row's layout params resolve against it.
        return new KindAdapter.KindView(layoutInflater.inflate(R.layout.item_kind, parent, false));
    }

    @Override
    public void onBind(KindAdapter.KindView myHolder, int realPosition, final KindBean data) {
        // Calling into() on a recycled view replaces that view's earlier Glide request, so an old
        // image load does not land on the new item.
        Glide.with(context)
                .load(data.getM_search_list_img())
                .into(myHolder.imgKind);

        myHolder.tvTitleKind.setText(data.getBrand_name());
        myHolder.tvDetailKind.setText(data.getTag());
        // Uses "~" rather than HomeAdapter's "-". A min of 3 and a max of 8 give "3~8万".
        myHolder.tvPriceKind.setText(data.getMin_money() + "~" + data.getMax_money() + "万");
        // A message_num of 12 shows as "12人已申请".
        myHolder.tvNumKind.setText(data.getMessage_num() + "人已申请");

        // Set on every bind so a reused row opens its current item.
        myHolder.layKind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailActivity.class);
                // The project id goes under the key "pid", the same key RecommendAdapter uses when
                // it opens DetailActivity.
                intent.putExtra("pid", data.getProject_id());
                context.startActivity(intent);
            }
        });
    }

    public void setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {

    }

    /**
     * Fields stay non-private because KindAdapter$KindView_ViewBinding assigns them directly.
     */
    public class KindView extends RecyclerView.ViewHolder {
        @BindView(R.id.img_kind)
        CustomImageView12 imgKind;
        @BindView(R.id.tv_title_kind)
        TextView tvTitleKind;
        @BindView(R.id.tv_detail_kind)
        TextView tvDetailKind;
        @BindView(R.id.tv_price_kind)
        TextView tvPriceKind;
        @BindView(R.id.tv_num_kind)
        TextView tvNumKind;
        @BindView(R.id.lay_kind)
        LinearLayout layKind;

        public KindView(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView; until this runs those fields are null, so
            // it must stay in the constructor before any bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
