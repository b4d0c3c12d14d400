/*
 * Shows a paged list of KindBean search results for the "name" intent extra, loading one page at a
 * time as the user scrolls. dataAll posts the keyword query for the current page. Its response
 * replaces the adapter's items when page is 1 and adds to them otherwise. Scrolling to the end
 * runs onLoadMore, which either waits 1000 ms on a Timer before advancing page and calling
 * dataAll, or marks loading ended. A pull-to-refresh resets page to 1 and reloads, and onDestroy
 * cancels the Timer. data, page and the popups are fields shared by these paths.
 */
package com.example.myapplication.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.myapplication.BaseActivity;
import com.example.myapplication.R;
import com.example.myapplication.adapter.KindAdapter;
import com.example.myapplication.bean.KindBean;
import com.example.myapplication.listener.EndlessRecyclerOnScrollListener;
import com.example.myapplication.request.MyHttpCallBack;
import com.example.myapplication.request.MyHttpUtils;
import com.example.myapplication.wrapper.LoadMoreWrapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class KindActivity2 extends BaseActivity {

    TextView tvTitle;
    TextView tvRight;
    RecyclerView rvKind;
    /**
     * Each successful response reassigns this to that page's items alone; onLoadMore reads its
     * size to decide whether to ask for more.
     */
    List<KindBean> data=new ArrayList<>();
    KindAdapter kindAdapter;
    SwipeRefreshLayout smrl;
    String keyword="";
    PopupWindow popupWindow,popupWindow2;
    /**
     * pageParam, page and typeParam are joined into the query; e.g. page 3 gives &page=3&type=ios.
     */
    String pageParam="&page=";
    /**
     * The page number is 1-based: onLoadMore increments it and a refresh starts again at 1.
     * onResponse treats page 1 as a full replace.
     */
    int page=1;
    String typeParam="&type=ios";
    String TAG="分类页面";
    /**
     * Wraps kindAdapter and is the adapter set on the RecyclerView, so change notifications and
     * load states go through it.
     */
    private LoadMoreWrapper loadMoreWrapper;
    String type;
    /** Schedules the delayed page requests; cancelled when the activity is destroyed. */
    Timer timer = new Timer();



    @Override
    protected int getLayoutResId() {
        return R.layout.activity_kind2;
    }

    @Override
    protected void doInitId() {
        tvTitle=$(R.id.tvTitle);
        tvRight=$(R.id.tvRight);
        rvKind=$(R.id.rv_kind2);
        smrl=$(R.id.smrl_kind2);

    }

    @Override
    protected void doInitView() {
        keyword=getIntent().getStringExtra("name");
        type=getIntent().getStringExtra("type");
        tvTitle.setText(keyword);

        // Deferring the first dataAll to tvTitle's message queue lets the view attach to a window
        // before showPopWindow anchors the popup to it.
        tvTitle.post(new Runnable() {
            @Override
            public void run() {
                dataAll();
            }
        });

        kindAdapter=new KindAdapter(activity);
        // The wrapper, not kindAdapter, is set on the RecyclerView, so the notify calls in this
        // class go to loadMoreWrapper.
        loadMoreWrapper = new LoadMoreWrapper(kindAdapter);
        rvKind.setLayoutManager(new LinearLayoutManager(activity));

        rvKind.setAdapter(loadMoreWrapper);


        smrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
               // Clearing data does not touch the adapter's items; the page 1 response that
               // follows passes the new list to setDatas.
               data.clear();
               // Resetting page before dataAll makes the request ask for page 1, and it sends the
               // response down the page 1 branch of onResponse.
               page = 1;
               dataAll();
                loadMoreWrapper.notifyDataSetChanged();
               // Fallback that stops the spinner after 1000 ms if it is still spinning, for
               // instance when the request failed and the page 1 branch never ran.
               smrl.postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       if (smrl!=null&&smrl.isRefreshing()){
                           smrl.setRefreshing(false);
                       }
                   }
               },1000);
            }
        });
        rvKind.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // LOADING is set first; it then stays while the next page is fetched or is
                // switched to LOADING_END below.
                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING);
                // data holds only the last parsed page because onResponse replaces it, so an empty
                // last page ends the list, and so do 50 items in all.
                if (data.size() > 0 && kindAdapter.getItemCount() < 50) {
                    // The TimerTask runs on the Timer's own background thread, so the change to
                    // page and the request are moved to the UI thread with runOnUiThread.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // page advances only when the delayed task runs; e.g. after
                                    // page 1, the first load-more asks for page 2.
                                    page = page + 1;
                                    dataAll();
                                }
                            });
                        }
                    }, 1000);
                } else {
                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
                 }
            }


        });




    }

    @Override
    protected void doLoadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the Timer discards any page request still waiting out its 1000 ms delay.
        timer.cancel();
    }


    /**
     * Requests whatever page holds at call time; e.g. keyword "tea" at page 2 posts
     * ...keyword=tea&page=2&type=ios with an empty parameter map.
     */
    public void dataAll() {
       showPopWindow();
        HashMap<String, String> params = new HashMap<>();
        MyHttpUtils.post(activity,
                "http://appapi.jmw.com.cn/getDataByKeyword.php?ADTag=1&keyword="+keyword+pageParam+page+typeParam,
                params, new MyHttpCallBack() {
                    @Override
                    public void onFailure(String response) {
                        // response+"" logs the text "null" for a null response instead of passing
                        // a null message.
                        Log.e(TAG+"onFailure", response+"");
                        dismissPopWindow();
                        showTitleWindow();
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onResponse(String response) throws JSONException {
                        JSONObject object = new JSONObject(response);
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<KindBean>>() {}.getType();

                        // A missing "data" key makes getString throw JSONException, which
                        // onResponse passes to its caller before any adapter change; the TypeToken
                        // keeps the List<KindBean> element type so Gson builds KindBean objects.
                        data = gson.fromJson(object.getString("data"), listType);

                        // Page 1 means a first load or a refresh, so the list goes to setDatas and
                        // the spinner stops; any later page goes to addDatas instead.
                        if (page == 1 ) {
                            //获取成功
                            kindAdapter.setDatas(data);
                            loadMoreWrapper.notifyDataSetChanged();
                            // Stops the refresh spinner as soon as page 1 arrives, ahead of the
                            // 1000 ms fallback in onRefresh.
                            smrl.setRefreshing(false);
                        } else {
                            kindAdapter.addDatas(data);

                            // LOADING_COMPLETE replaces the LOADING state that onLoadMore set
                            // before this page was requested.
                            loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                        }
                        //关闭PopupWindow
                        dismissPopWindow();
                        rvKind.setVisibility(View.VISIBLE);
                    }
                });

    }
    /**
     * Each call inflates a new full-screen loading popup, shows it centred over tvTitle's window
     * and stores it in popupWindow.
     */
    public void showPopWindow() {
        //    利用layoutInflater获得View
        View view =  LayoutInflater.from(activity).inflate(R.layout.popup_window3, null);
        // Only the newest popup is kept, so one still showing (a refresh pulled while a page is
        // pending) is closed here.
        if (popupWindow != null) popupWindow.dismiss();
        popupWindow=new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        //    设置可以获得焦点
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        //    设置popupWindow的显示位置，此处是屏幕中央
        popupWindow.showAtLocation(tvTitle, Gravity.CENTER, 0,0);

    }
    //    关闭popupWindow
    @Override
    public void dismissPopWindow() {
        // Closes only the popup last stored by showPopWindow, which must have run first.
        popupWindow.dismiss();
    }

    /**
     * Builds the full-screen error popup shown after a failed request and replaces popupWindow2 on
     * each call; t2 only closes it, so no request is retried from here.
     */
    public void showTitleWindow() {
        //    利用layoutInflater获得View
        View view = LayoutInflater.from(this).inflate(R.layout.popup_window, null);
        popupWindow2 = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        //    设置可以获得焦点
        popupWindow2.setOutsideTouchable(true);
        popupWindow2.setFocusable(true);
        popupWindow2.setTouchable(true);

        TextView t1 = view.findViewById(R.id.tv_popup);
        TextView t2 = view.findViewById(R.id.tv_popup1);
        t1.setText("网络加载失败，请下拉刷新再次加载");
        t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow2.dismiss();

            }
        });
        popupWindow2.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);

    }
}
