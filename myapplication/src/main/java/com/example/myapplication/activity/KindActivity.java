/*
 * Shows a pull-to-refresh list of KindBean items fetched from one of four HTTP endpoints chosen by
 * the "type" intent extra, with the "name" extra as the title and, for type "1", as the search
 * keyword. doInitView reads the extras, sets up the RecyclerView, chooses url and schedules the
 * first dataAll; each later pull-to-refresh calls dataAll again. dataAll covers the screen with a
 * loading popup and posts to url. On success it parses the response's "data" array into the
 * adapter; on failure it swaps the loading popup for an error popup. The data list and both popups
 * are fields shared across these calls.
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
import com.example.myapplication.request.MyHttpCallBack;
import com.example.myapplication.request.MyHttpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KindActivity extends BaseActivity {

    TextView tvTitle;
    TextView tvRight;
    RecyclerView rvKind;
    /**
     * Holds the list parsed from the most recent successful response; onResponse reassigns it
     * rather than adding to it.
     */
    List<KindBean> data=new ArrayList<>();
    KindAdapter kindAdapter;
    SwipeRefreshLayout smrl;
    String keyword="";
    PopupWindow popupWindow,popupWindow2;
    /**
     * Query suffix appended only to the type "1" keyword URL, so that search asks for page 1; e.g.
     * name "tea" gives ...keyword=tea&page=1&type=ios.
     */
    String pageParams="&page=1&type=ios";
    String TAG="分类页面";
    String type;
    /**
     * Endpoint posted by every dataAll call; doInitView sets it once and nothing here changes it
     * afterwards.
     */
    String url="";



    @Override
    protected int getLayoutResId() {
        return R.layout.activity_kind;
    }

    @Override
    protected void doInitId() {
        tvTitle=$(R.id.tvTitle);
        tvRight=$(R.id.tvRight);
        rvKind=$(R.id.rv_kind);
        smrl=$(R.id.smrl_kind);

    }

    @Override
    protected void doInitView() {
        // Both extras are read here; type is compared with equals below, so it must be present in
        // the intent.
        keyword=getIntent().getStringExtra("name");
        type=getIntent().getStringExtra("type");
        tvTitle.setText(keyword);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //当第一次进入时，给linearLayoutManager设置初始屏幕item数量
        linearLayoutManager.setInitialPrefetchItemCount(1);
        rvKind.setLayoutManager(linearLayoutManager);
        kindAdapter=new KindAdapter(this);
        rvKind.setAdapter(kindAdapter);

        // Picks the endpoint used by dataAll: "1" searches the name as a keyword. For any unmatched
        // value, url keeps the value it was declared with.
        if (type.equals("1")){
            url ="http://appapi.jmw.com.cn/getDataByKeyword.php?ADTag=1&keyword="+keyword+pageParams;
        }else if (type.equals("2")){
            url ="http://appapi.jmw.com.cn/getProjectByids.php?key=1";
        }else if (type.equals("3")){
            url ="http://appapi.jmw.com.cn/getProjectByids.php?key=2";
        }else if (type.equals("4")){
            url =
                    "http://appapi.jmw.com.cn/getDataByCondition.php?ADTag=1&childId=&money=&page=1&parentId=&type=ios";
        }


        // Deferring the first dataAll to tvTitle's message queue lets the view attach to a window
        // before showPopWindow anchors the popup to it.
        tvTitle.post(new Runnable() {
            @Override
            public void run() {
                dataAll();
            }
        });

        // A refresh reloads the same url from scratch; this activity keeps no paging state.
        smrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
               // Empties the list left by the previous response before the reload reassigns it.
               data.clear();
               dataAll();
               // Stops the spinner after a fixed 1000 ms, whether or not the response has arrived;
               // the response path in this activity never stops it.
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





    }

    @Override
    protected void doLoadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Shows the loading popup, then posts to url with an empty parameter map, because every
     * parameter already sits in the query string.
     */
    public void dataAll() {
       showPopWindow();
        HashMap<String, String> params = new HashMap<>();
        MyHttpUtils.post(activity,
                url,
                params, new MyHttpCallBack() {
                    @Override
                    public void onFailure(String response) {
                        // response+"" logs the text "null" for a null response instead of passing
                        // a null message.
                        Log.e(TAG+"onFailure", response+"");
                        dismissPopWindow();
                        // On failure the loading popup is closed first and the full-screen error
                        // popup takes its place.
                        showTitleWindow();
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onResponse(String response) throws JSONException {
                        // The body must be a JSON object with a "data" key; if the key is missing,
                        // getString throws JSONException, which onResponse passes to its caller
                        // before the adapter is touched.
                        JSONObject object = new JSONObject(response);
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the List<KindBean> element type,
                        // which erasure would drop from a plain List.class, so Gson builds
                        // KindBean objects.
                        Type listType = new TypeToken<List<KindBean>>() {}.getType();

                        data = gson.fromJson(object.getString("data"), listType);

                        //获取成功
                        kindAdapter.setDatas(data);
                        //关闭PopupWindow
                        dismissPopWindow();
                        // The list is made visible only after a successful parse has been handed
                        // to the adapter.
                        rvKind.setVisibility(View.VISIBLE);
                    }
                });

    }
    /**
     * Each call inflates and shows a new full-screen popup and overwrites popupWindow, so
     * dismissPopWindow reaches only the most recent one.
     */
    public void showPopWindow() {
        //    利用layoutInflater获得View
        View view =  LayoutInflater.from(activity).inflate(R.layout.popup_window3, null);
        popupWindow=new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        //    设置可以获得焦点
        popupWindow.setOutsideTouchable(true);
        // With MATCH_PARENT size and focus, the popup takes the touches meant for the screen
        // beneath it while a request is running.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        //    设置popupWindow的显示位置，此处是屏幕中央
        popupWindow.showAtLocation(tvTitle, Gravity.CENTER, 0,0);

    }
    //    关闭popupWindow
    @Override
    public void dismissPopWindow() {
        // Relies on showPopWindow having assigned popupWindow first.
        popupWindow.dismiss();
    }

    /**
     * Builds the full-screen error popup shown after a failed request; like showPopWindow, each
     * call replaces popupWindow2 with a new window.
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
        // t2 only closes the error popup; no request is retried from here, so reloading is left to
        // a pull-to-refresh.
        t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow2.dismiss();

            }
        });
        popupWindow2.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);

    }
}
