/*
 * Shows HomeBean items as item_home1 rows with a title, a price range and an image loaded by
 * Glide. Tapping a row opens DetailActivity with that item's project id. BaseRecyclerAdapter
 * drives the two overridden hooks: onCreateHolder inflates the row and builds a HomeView, whose
 * constructor fills its @BindView fields through ButterKnife, and onBind then only writes values
 * into those views.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.myapplication.R;
import com.example.myapplication.activity.DetailActivity;
import com.example.myapplication.bean.HomeBean;

public class HomeAdapter extends BaseRecyclerAdapter<HomeBean, HomeAdapter.HomeView> {
    Context context;
    LayoutInflater inflater;

    public HomeAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public HomeAdapter.HomeView onCreateHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to RecyclerView, while the
        // parent still lets the layout's params resolve.
        return new HomeAdapter.HomeView(inflater.inflate(R.layout.item_home1, parent, false));
    }

    @Override
    public void onBind(HomeAdapter.HomeView myHolder, int realPosition, final HomeBean data) {
        myHolder.tvTitleHome1.setText(data.getBrand_name());
        // Example: a minimum of 10 and a maximum of 20 show as "10-20万".
        myHolder.tvPriceHome1.setText(data.getMin_money() + "-" + data.getMax_money() + "万");
        Glide.with(context)
                .load(data.getM_search_list_img())
                .into(myHolder.imgHome1);

        // Each bind installs a new listener that captures the current data, so a recycled holder
        // never opens the previous item's project.
        myHolder.itemHome1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailActivity.class);
                // RecommendAdapter's click handler uses the same "pid" extra key.
                intent.putExtra("pid", data.getProject_id());
                context.startActivity(intent);
                Log.e("--pid--", data.getProject_id());
            }
        });
    }

    public class HomeView extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title_home1)
        TextView tvTitleHome1;
        @BindView(R.id.img_home1)
        ImageView imgHome1;
        @BindView(R.id.tv_price_home1)
        TextView tvPriceHome1;
        @BindView(R.id.item_home1)
        LinearLayout itemHome1;

        public HomeView(View itemView) {
            super(itemView);
            // This must run in the constructor so the fields are set before onBind reads them.
            ButterKnife.bind(this,itemView);
        }
    }
}
