/*
 * Builds a home screen from three independent HTTP loads: brand items for a horizontal list,
 * banner slides, and recommended projects for a vertical list. Each load replaces its own list
 * field and passes it to its adapter or to the banner. configViews posts the first round of loads,
 * wires pull-to-refresh to clear the lists and repeat them, and sizes the banner. The brand load
 * opens a full-screen loading popup that its callbacks close, and on failure opens a second popup.
 * Banner taps and two category tiles start other activities, with extras taken from the loaded
 * data or from fixed values.
 */
package com.example.myapplication.activity.in;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.myapplication.R;
import com.example.myapplication.activity.DetailActivity;
import com.example.myapplication.activity.KindActivity;
import com.example.myapplication.adapter.HomeAdapter;
import com.example.myapplication.adapter.RecommendAdapter;
import com.example.myapplication.bean.BannerBean;
import com.example.myapplication.bean.HomeBean;
import com.example.myapplication.bean.RecommendBeanXX;
import com.example.myapplication.request.MyHttpCallBack;
import com.example.myapplication.request.MyHttpUtils;
import com.example.myapplication.util.GlideImageLoader;
import com.example.myapplication.util.Tools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OneFragment extends BaseLazyFragment {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_one1)
    RecyclerView rvOne1;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.smrl)
    SwipeRefreshLayout smrl;
    @BindView(R.id.lay_banner)
    LinearLayout layBanner;
    @BindView(R.id.rv_one2)
    RecyclerView rvOne2;
    @BindView(R.id.lay_one)
    LinearLayout layOne;
    /**
     * Held from onCreateView until onDestroyView, where unbinding sets the view fields above to
     * null.
     */
    Unbinder unbinder;
    /**
     * Each response replaces its list rather than adding to it; bannerList must keep the same
     * order as the banner's image URLs so click positions map to the right item.
     */
    List<HomeBean> data1 = new ArrayList<>();
    List<RecommendBeanXX> data2 = new ArrayList<>();
    List<BannerBean> bannerList = new ArrayList<>();


    HomeAdapter homeAdapter;
    RecommendAdapter recommendAdapter;

    /**
     * Prefix for log tags, so failure logs are tagged with this value followed by onFailure.
     */
    String TAG = "首页";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills the annotated view fields and attaches the two tile click handlers on the
        // returned view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, so HTTP callbacks that arrive later must check
        // getView() before touching them.
        unbinder.unbind();
    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_one;
    }

    @Override
    protected void configViews() {
        // The loading popup is anchored to tvTitle, which needs a window; a runnable posted to the
        // view runs once it is attached, so the loads start then rather than during setup.
        tvTitle.post(new Runnable() {
            @Override
            public void run() {
                dataBrand();
                dataBanner();
                dataRecommended();
            }
        });
        smrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing drops stale items first; each load then swaps in a fresh list from its
                // response.
                data1.clear();
                data2.clear();
                bannerList.clear();
                dataBrand();
                dataBanner();
                dataRecommended();
                // The spinner stops after a fixed 1000 ms, not when the loads finish; the null
                // check covers a view destroyed within that second.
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


        // Sizes the banner area to the full screen width and half that height, a 2:1 ratio; on a
        // 1080 px wide screen it becomes 1080 by 540.
        ViewGroup.LayoutParams params = layBanner.getLayoutParams();
        params.width = Tools.getScreenWidth(getActivity());
        params.height = Tools.getScreenWidth(getActivity()) / 2;
        layBanner.setLayoutParams(params);


        homeAdapter = new HomeAdapter(getActivity());
        // Brand items scroll sideways in a single row.
        rvOne1.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvOne1.setAdapter(homeAdapter);


        recommendAdapter = new RecommendAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // This count is used only when this list is nested inside another scrolling RecyclerView;
        // it asks for one item to be prefetched.
        manager.setInitialPrefetchItemCount(1);
        rvOne2.setLayoutManager(manager);
        rvOne2.setAdapter(recommendAdapter);

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes bannerList, which dataBanner fills in the same order as the
                // image URLs given to the banner. A refresh empties the list while the old images
                // still show, so a tap before the new response does nothing.
                if (position >= bannerList.size()) return;
                // The project id is passed to DetailActivity under the pid key.
                String projectId = bannerList.get(position).getProject_id();
                Intent intent = new Intent(getContext(), DetailActivity.class);
                intent.putExtra("pid", projectId);
                startActivity(intent);
            }
        });
    }

    /**
     * Left empty because all loading starts from configViews.
     */
    @Override
    protected void configData() {

    }


    public void initBanner(List<String> list) {
        // Each call passes the whole URL list again and restarts the banner, so a refresh replaces
        // the old slides with the new ones.
        banner.setIndicatorGravity(6)
                .setImages(list)
                .setImageLoader(new GlideImageLoader())
                .start();
    }

    /**
     * 轮播数据
     */
    public void dataBanner() {
        HashMap<String, String> params = new HashMap<>();
        MyHttpUtils.post(getActivity(), "http://appapi.shop.example/bannerApi.php?version=2", params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(TAG + "onFailure", msg + "");
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // The banner is gone once the view is destroyed.
                if (getView() == null) return;
                // The slides are the JSON array under the data key; malformed JSON or a missing
                // key throws JSONException out of onResponse.
                JSONObject jsonObject = new JSONObject(response);
                Gson gson = new Gson();
                Type type = new TypeToken<List<BannerBean>>() {
                }.getType();
                // Replaced wholesale so its positions match the URL list built next, one URL per
                // banner item in the same order.
                bannerList = gson.fromJson(jsonObject.getString("data"), type);

                List<String> lists = new ArrayList<>();
                for (int i = 0; i < bannerList.size(); i++) {
                    lists.add(bannerList.get(i).getImgurl());
                }
                initBanner(lists);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 品牌
     */
    public void dataBrand() {
        // Opened before the request; onFailure and both outcomes of onResponse close it.
        showPopWindow();
        HashMap<String, String> params = new HashMap<>();
        MyHttpUtils.post(getActivity(), "http://appapi.shop.example/like_project.php?version=1", params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(TAG + "onFailure", msg + "");
                // On failure the loading popup is swapped for a notice asking the user to pull
                // down to refresh, unless the view is destroyed and there is no screen for it.
                dismissPopWindow();
                if (getView() == null) return;
                showTitleWindow();
            }


            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                // Any code other than 1 closes the loading popup and leaves the adapter and the
                // hidden section as they were.
                if (jsonObject.getInt("code") != 1) {
                    dismissPopWindow();
                    return;
                }
                Gson gson = new Gson();
                Type type = new TypeToken<List<HomeBean>>() {
                }.getType();
                // The data key holds the brand array; the adapter receives the newly parsed list.
                data1 = gson.fromJson(jsonObject.getString("data"), type);
                homeAdapter.setDatas(data1);
                dismissPopWindow();
                // The bound views are null once the view is destroyed.
                if (getView() == null) return;
                // The brand section becomes visible only after a response with code 1.
                layOne.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 推荐项目
     */
    public void dataRecommended() {
        HashMap<String, String> params = new HashMap<>();
        MyHttpUtils.post(getActivity(), "http://appapi.shop.example/v1/recommend_project.php", params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e(TAG + "onFailure", msg + "");
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // Unlike the other two endpoints, the whole response body is parsed as the array,
                // with no code or data wrapper around it.
                Type type = new TypeToken<List<RecommendBeanXX>>() {
                }.getType();
                Gson gson = new Gson();
                data2 = gson.fromJson(response, type);
                recommendAdapter.setDatas(data2);
            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * Both tiles open KindActivity; name carries the fixed title text and type selects the
     * category, "2" for the food tile and "3" for the hotel tile.
     */
    @OnClick({R.id.lay_food, R.id.lay_hotel})
    public void onViewClicked(View view) {
        Intent intent = new Intent(getActivity(), KindActivity.class);
        switch (view.getId()) {
            case R.id.lay_food:
                intent.putExtra("name", "大众美食");
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.lay_hotel:
                intent.putExtra("name", "良选专区");
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
        }
    }

    /**
     * Shared by showPopWindow and dismissPopWindow; dismissPopWindow expects showPopWindow to have
     * set it first.
     */
    PopupWindow popupWindow;


    /**
     * 展示popup
     */
    public void showPopWindow() {
        // Inflated with no parent because the popup window itself hosts the view.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_window3, null);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        // Being focusable lets the popup receive key events such as Back.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Centered in the window that tvTitle belongs to, with no offset.
        popupWindow.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
    }

    /**
     * 关闭popup
     */
    public void dismissPopWindow() {
        popupWindow.dismiss();
    }


    /**
     * Kept apart from popupWindow so the failure notice can be shown after the loading popup has
     * been closed.
     */
    PopupWindow popupWindow2;

    /**
     * 展示加载失败提示
     */
    public void showTitleWindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_window, null);
        popupWindow2 = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow2.setOutsideTouchable(true);
        popupWindow2.setFocusable(true);
        popupWindow2.setTouchable(true);
        TextView tvPopup = contentView.findViewById(R.id.tv_popup);
        TextView tvConfirm = contentView.findViewById(R.id.tv_popup1);

        tvPopup.setText("网络加载失败，请下拉刷新再次加载");
        // Only the confirm view closes the notice from code; the click listener reads popupWindow2
        // when tapped, so it closes the notice that was shown most recently.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow2.dismiss();
            }
        });
        popupWindow2.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
    }

}
