/*
 * Shows a list of strings, inflating item_popup_list for each row and using the string as its
 * text.
 */
package com.example.myapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.myapplication.R;

/**
 * 我的关注/我的足迹列表
 */
public class FocusAdapter extends BaseRecyclerAdapter<String, FocusAdapter.FocusView> {
    /**
     * Created once from the constructor's context and reused for every row.
     */
    LayoutInflater layoutInflater;

    public FocusAdapter(Context context) {
        super(context);
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public FocusView onCreateHolder(ViewGroup parent, int viewType) {
        return new FocusView(layoutInflater.inflate(R.layout.item_popup_list, parent, false));
    }

    @Override
    public void onBind(FocusView holder, int position, String text) {
        holder.tvText.setText(text);
    }

    public class FocusView extends RecyclerView.ViewHolder {
        TextView tvText;

        public FocusView(View itemView) {
            super(itemView);
            // The cast needs the root of item_popup_list to be a TextView; otherwise creating a
            // holder throws ClassCastException.
            tvText = (TextView) itemView;
        }
    }
}
