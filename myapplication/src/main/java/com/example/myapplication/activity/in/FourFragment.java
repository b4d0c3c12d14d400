/*
 * Project list tab. configViews attaches FourAdapter to a RecyclerView, posts the first load, and
 * makes pull-to-refresh run the same load. Each load shows a full-window loading popup and posts
 * an empty parameter map to the project list endpoint. On success the response's data field is
 * parsed with Gson into FourBean items that replace the adapter's list. On failure the loading
 * popup is swapped for an error popup that the user can dismiss.
 */
package com.example.myapplication.activity.in;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.myapplication.R;
import com.example.myapplication.adapter.FourAdapter;
import com.example.myapplication.bean.FourBean;
import com.example.myapplication.request.MyHttpCallBack;
import com.example.myapplication.request.MyHttpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目页：项目列表，下拉刷新
 */
public class FourFragment extends BaseLazyFragment {
    TextView tvTitle;
    SwipeRefreshLayout smrl;
    FourAdapter fourAdapter;
    PopupWindow popupWindow, popupWindow2;

    @Override
    protected int setLayout() {
        return R.layout.activity_kind;
    }

    @Override
    protected void configViews() {
        tvTitle = findById(R.id.tvTitle);
        tvTitle.setText("项目");
        smrl = findById(R.id.smrl_kind);
        RecyclerView rvFour = findById(R.id.rv_kind);
        rvFour.setLayoutManager(new LinearLayoutManager(getActivity()));
        fourAdapter = new FourAdapter(getActivity());
        rvFour.setAdapter(fourAdapter);
        rvFour.setVisibility(View.VISIBLE);
        // Posting delays the first load until tvTitle is attached to a window, because
        // showPopWindow anchors the popup to tvTitle.
        tvTitle.post(new Runnable() {
            @Override
            public void run() {
                dataProject();
            }
        });
        smrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dataProject();
                // The spinner is stopped after a fixed 1000 ms, whether or not the request has
                // finished.
                smrl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (smrl != null && smrl.isRefreshing()) {
                            smrl.setRefreshing(false);
                        }
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void configData() {
    }

    /**
     * 项目列表
     */
    public void dataProject() {
        // Each call creates a new loading popup and stores it in popupWindow. The callbacks
        // dismiss whichever popup the field holds when they run.
        showPopWindow();
        MyHttpUtils.post(getActivity(), "http://appapi.shop.example/project_list.php", new HashMap<String, String>(), new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                // The error popup that follows tells the user that pulling down retries the load.
                popupWindow.dismiss();
                showTitleWindow();
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // Expects a JSON object with a data key. getString throws JSONException when the
                // key is missing, and onResponse declares that exception.
                JSONObject jsonObject = new JSONObject(response);
                List<FourBean> data = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<FourBean>>() {
                }.getType());
                // setDatas replaces the list rather than appending, so a refresh shows only the
                // newest result.
                fourAdapter.setDatas(data);
                popupWindow.dismiss();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 加载中
     */
    public void showPopWindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_window3, null);
        // Matching the parent on both sides makes the loading popup cover the window. Unlike the
        // error popup, it is created without focus.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
    }

    /**
     * 加载失败提示
     */
    public void showTitleWindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_window, null);
        // The trailing true makes this popup focusable, so it takes key and touch input while
        // shown.
        popupWindow2 = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        ((TextView) contentView.findViewById(R.id.tv_popup)).setText("网络加载失败，请下拉刷新再次加载");
        // Inside the popup, only tv_popup1 closes it.
        contentView.findViewById(R.id.tv_popup1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow2.dismiss();
            }
        });
        popupWindow2.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
    }
}
