/*
 * Category tab that reuses the all-categories layout. It hides tv_all, shows lay_all_kind, turns
 * off swipe refresh, and sets up a list of industry sections plus a hot-industry grid. A single
 * request to the industry endpoint fills AllAdapter with TitleEntity items from the data field and
 * HotAdapter with strings from the hot field.
 */
package com.example.myapplication.activity.in;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.myapplication.R;
import com.example.myapplication.adapter.AllAdapter;
import com.example.myapplication.adapter.HotAdapter;
import com.example.myapplication.bean.TitleEntity;
import com.example.myapplication.request.MyHttpCallBack;
import com.example.myapplication.request.MyHttpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类页：与全部分类页相同的行业分区和热门行业
 */
public class TwoFragment extends BaseLazyFragment {
    AllAdapter allAdapter;
    HotAdapter hotAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_all_kind;
    }

    @Override
    protected void configViews() {
        TextView tvTitle = findById(R.id.tvTitle);
        tvTitle.setText("分类");
        findById(R.id.tv_all).setVisibility(View.GONE);
        findById(R.id.lay_all_kind).setVisibility(View.VISIBLE);
        // Refresh is off because nothing here reloads; the data is requested only once each time
        // the view is created.
        findById(R.id.smrl_all_kind).setEnabled(false);
        RecyclerView recyclerView = findById(R.id.rv_all_kind);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        allAdapter = new AllAdapter(getActivity());
        recyclerView.setAdapter(allAdapter);
        RecyclerView rvHot = findById(R.id.rv_hot);
        // The hot industries are laid out four to a row.
        rvHot.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        hotAdapter = new HotAdapter(getActivity());
        rvHot.setAdapter(hotAdapter);
        // Failures are ignored, so both lists stay empty and no message is shown.
        MyHttpUtils.post(getActivity(), "http://appapi.shop.example/SearchList/getAllIndustry.php", new HashMap<String, String>(), new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject json = new JSONObject(result);
                Gson gson = new Gson();
                List<TitleEntity> all = gson.fromJson(json.getString("data"), new TypeToken<List<TitleEntity>>() {
                }.getType());
                allAdapter.setDatas(all);
                // The hot field is parsed after the section list is already set, so a missing hot
                // key throws but leaves the sections filled.
                List<String> hot = gson.fromJson(json.getString("hot"), new TypeToken<List<String>>() {
                }.getType());
                hotAdapter.setDatas(hot);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    protected void configData() {
    }
}
