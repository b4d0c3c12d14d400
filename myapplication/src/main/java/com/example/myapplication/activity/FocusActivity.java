/*
 * Shows one of two in-memory lists of 20 placeholder entries, chosen by the "type" intent extra:
 * "1" shows the follow list and "2" shows the footprint list. Nothing is fetched; both lists are
 * built in doInitView and handed to a FocusAdapter.
 */
package com.example.myapplication.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.myapplication.BaseActivity;
import com.example.myapplication.R;
import com.example.myapplication.adapter.FocusAdapter;

import java.util.ArrayList;
import java.util.List;

public class FocusActivity extends BaseActivity {

    TextView tvTitle;
    RecyclerView rvFocus;
    FocusAdapter adapter;

    List<String> data1 = new ArrayList<>();
    List<String> data2 = new ArrayList<>();

    @Override
    protected void doInitId() {
        tvTitle = $(R.id.tvTitle);
        rvFocus = $(R.id.rv_focus);
    }

    @Override
    protected void doLoadData() {

    }

    @Override
    protected void doInitView() {
        // Both lists get entries numbered 1 to 20, e.g. 我的关注1 through 我的关注20.
        for (int i = 1; i <= 20; i++) {
            data1.add("我的关注" + i);
            data2.add("我的足迹" + i);
        }

        LinearLayoutManager manager = new LinearLayoutManager(FocusActivity.this);
        manager.setInitialPrefetchItemCount(1);
        rvFocus.setLayoutManager(manager);

        // Any value other than "1" or "2" leaves rvFocus without an adapter, so the list stays
        // empty.
        if (getIntent().getStringExtra("type").equals("1")) {
            tvTitle.setText("我的关注");
            adapter = new FocusAdapter(FocusActivity.this);
            adapter.setDatas(data1);
            rvFocus.setAdapter(adapter);

        } else if (getIntent().getStringExtra("type").equals("2")) {
            tvTitle.setText("我的足迹");
            adapter = new FocusAdapter(FocusActivity.this);
            adapter.setDatas(data2);
            rvFocus.setAdapter(adapter);

        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_focus;
    }
}
