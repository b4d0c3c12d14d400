/*
 * Shows the full category screen: a vertical list of categories and a four-column grid of hot
 * entries, both filled from one POST request. doInitView wires both adapters, then posts initData
 * to the title view so the request starts once the view is attached and the loading popup can be
 * anchored to it. initData shows a full-screen loading popup; the callback either hides it and
 * shows a retry prompt, or hides it, reveals the content layout and passes the parsed "data" and
 * "hot" arrays to the two adapters. Pulling to refresh clears the category list and repeats the
 * request, and the spinner is stopped after one second.
 */
package com.example.myapplication.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.myapplication.BaseActivity;
import com.example.myapplication.R;
import com.example.myapplication.adapter.AllAdapter;
import com.example.myapplication.adapter.HotAdapter;
import com.example.myapplication.bean.TitleEntity;
import com.example.myapplication.request.MyHttpCallBack;
import com.example.myapplication.request.MyHttpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllKindActivity extends BaseActivity {

    TextView tvTitle,tvAll;
    RecyclerView recyclerView,rvHot;
    AllAdapter allAdapter;
    HotAdapter hotAdapter;
    PopupWindow popupWindow,popupWindow2;
    LinearLayout layAllKind;
    SwipeRefreshLayout smrl;

    /**
     * Reassigned for each element of the "data" array in onResponse, so after parsing it holds the
     * "child" list of the last element only.
     */
    List<TitleEntity.DetailEntity> detail = new ArrayList<>();
    /**
     * Replaced by a fresh list on each successful response; the refresh handler clears it before
     * requesting again.
     */
    List<TitleEntity> allList = new ArrayList<>();
    List<String> hotList = new ArrayList<>();

    String TAG = "全部分类";

    @Override
    protected void doInitId() {
        tvTitle = $(R.id.tvTitle);
        recyclerView = $(R.id.rv_all_kind);
        rvHot = $(R.id.rv_hot);
        tvAll = $(R.id.tv_all);
        layAllKind = $(R.id.lay_all_kind);
        smrl = $(R.id.smrl_all_kind);
    }

    @Override
    protected void doLoadData() {

    }

    @Override
    protected void doInitView() {
        tvTitle.setText("全部分类");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        allAdapter = new AllAdapter(this);
        recyclerView.setAdapter(allAdapter);

        // Four columns, so hot entries wrap after every fourth item: 9 entries fill three rows of
        // 4, 4 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rvHot.setLayoutManager(gridLayoutManager);
        hotAdapter = new HotAdapter(this);
        rvHot.setAdapter(hotAdapter);

        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens KindActivity with type "4" and the same title text as this screen.
                Intent intent = new Intent(AllKindActivity.this, KindActivity.class);
                intent.putExtra("name","全部分类");
                intent.putExtra("type","4");
                startActivity(intent);
            }
        });

        // Deferring with post waits until tvTitle is attached, which showAtLocation in
        // showPopWindow needs because it uses that view's window.
        tvTitle.post(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });

        smrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The list is cleared before the new request, and the adapter gets the new
                    // list only when onResponse runs.
                    allList.clear();
                    initData();
                    // The spinner stops after a fixed 1000 ms, whether or not the request has
                    // returned by then.
                    smrl.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //判断刷新控件handler
                            if (smrl != null && smrl.isRefreshing()) {
                                smrl.setRefreshing(false);
                            }
                        }
                    }, 1000);
                }
            });
    }

    protected void initData() {
        // Each call builds a new popup and overwrites popupWindow, so dismissPopWindow closes only
        // the most recent one.
        showPopWindow();
        // An empty map: the request carries no form fields.
        HashMap<String, String> param = new HashMap<>();
        MyHttpUtils.post(activity, "http://app.jmw.com.cn/SearchList/getAllIndustry.php", param, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(TAG,"http://app.jmw.com.cn/SearchList/getAllIndustry.php");
                dismissPopWindow();
                showTitleWindow();
            }

            @Override
            public void onResponse(String result) throws JSONException {
                dismissPopWindow();
                // The content layout is made visible only on a successful response.
                layAllKind.setVisibility(View.VISIBLE);
                JSONObject json = new JSONObject(result);
                Gson gson = new Gson();
                Type listType = new TypeToken<List<TitleEntity>>() {}.getType();
                // The "data" string is parsed by Gson into TitleEntity objects. If the key is
                // missing, getString throws JSONException, which this method declares.
                allList = gson.fromJson(json.getString("data"), listType);
                allAdapter.setDatas(allList);

                Gson gsonHot = new Gson();
                Type listTypeHot = new TypeToken<List<String>>() {}.getType();
                // "hot" is a plain array of strings, one per grid cell.
                hotList = gsonHot.fromJson(json.getString("hot"), listTypeHot);
                hotAdapter.setDatas(hotList);
                // The same "data" array is read again with org.json so that each element's "child"
                // array can be parsed into DetailEntity objects.
                JSONArray data = json.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject result_json_data = (JSONObject) data.get(i);
                    detail = gson.fromJson(result_json_data.getString("child"), new TypeToken<List<TitleEntity.DetailEntity>>() {}.getType());
                    Log.e("--Detail--",""+detail);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * A full-screen, focusable loading overlay centred in the window that holds tvTitle.
     */
    public void showPopWindow() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_window3, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
    }

    @Override
    public void dismissPopWindow() {
        popupWindow.dismiss();
    }

    /**
     * A failure overlay that asks the user to pull down to reload. Its second text view closes it,
     * and popupWindow2 is replaced on each failure.
     */
    public void showTitleWindow(){
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window, null);
        popupWindow2 = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow2.setOutsideTouchable(true);
        popupWindow2.setFocusable(true);
        popupWindow2.setTouchable(true);
        TextView tvPop = contentView.findViewById(R.id.tv_popup);
        TextView tvPop1 = contentView.findViewById(R.id.tv_popup1);
        tvPop.setText("网络加载失败，请下拉刷新再次加载");
        tvPop1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow2.dismiss();
            }
        });
        popupWindow2.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_all_kind;
    }
}
