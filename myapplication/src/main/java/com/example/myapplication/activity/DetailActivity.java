/*
 * Shows one item's detail page, picked by the "pid" intent extra. The page has a header image,
 * name, price range, applicant count, nine fact rows, a message list and an HTML introduction
 * rendered in a WebView. doInitView reads pid and posts dataGoods so the request starts after
 * layout; pull-to-refresh clears the message list and repeats it. dataGoods shows a loading popup
 * and fetches the item. On code 1 it fills every view, hides the popup and reveals the detail
 * layout; any other code only hides the popup, and a network failure shows a retry prompt.
 * onDestroy empties, detaches and destroys the WebView.
 */
package com.example.myapplication.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.myapplication.BaseActivity;
import com.example.myapplication.MainActivity;
import com.example.myapplication.R;
import com.example.myapplication.adapter.LeaveAdapter;
import com.example.myapplication.bean.LeaveBean;
import com.example.myapplication.request.MyHttpCallBack;
import com.example.myapplication.request.MyHttpUtils;
import com.example.myapplication.util.Tools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class DetailActivity extends BaseActivity {

    TextView tvTitle, tvName, tvPrice1, tvPrice2, tvNumber, tvMessage1, tvMessage2, tvMessage3, tvMessage4, tvMessage5, tvMessage6, tvMessage7, tvMessage8, tvMessage9, tvNext;
    WebView webView;
    RecyclerView recyclerView;
    LeaveAdapter leaveAdapter;
    ImageView imgDetail;
    PopupWindow popupWindow,popupWindow2;
    SwipeRefreshLayout smrl;
    LinearLayout layDetail;

    /**
     * Set from the intent in doInitView. If the extra is absent, it becomes null and string
     * concatenation puts the text "null" into the request query.
     */
    String pid = "";
    /**
     * Appended right after pid, so the query reads pid=<value>&version=2.
     */
    String versionParam = "&version=2";
    String TAG = "商品详情";

    List<LeaveBean> dataList = new ArrayList<>();

    @Override
    protected void doInitId() {
        imgDetail = $(R.id.img_detail);
        tvTitle = $(R.id.tvTitle);
        tvName = $(R.id.tv_name_detail);
        tvPrice1 = $(R.id.tv_price1);
        tvPrice2 = $(R.id.tv_price2);
        tvNumber = $(R.id.tv_number);

        tvMessage1 = $(R.id.tv_message1);
        tvMessage2 = $(R.id.tv_message2);
        tvMessage3 = $(R.id.tv_message3);
        tvMessage4 = $(R.id.tv_message4);
        tvMessage5 = $(R.id.tv_message5);
        tvMessage6 = $(R.id.tv_message6);
        tvMessage7 = $(R.id.tv_message7);
        tvMessage8 = $(R.id.tv_message8);
        tvMessage9 = $(R.id.tv_message9);

        webView = $(R.id.web_view);
        tvNext = $(R.id.tv_next_detail);
        recyclerView = $(R.id.rv_leave);
        smrl = $(R.id.smrl_detail);
        layDetail = $(R.id.lay_detail);

        // Sizes the header image to the full screen width with a 4:3 ratio: a 1080 px wide screen
        // gives 1080 x 810.
        ViewGroup.LayoutParams layoutParams = imgDetail.getLayoutParams();
        layoutParams.width = Tools.getScreenWidth(activity);
        layoutParams.height = (int) (Tools.getScreenWidth(activity) * 0.75);
        imgDetail.setLayoutParams(layoutParams);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setInitialPrefetchItemCount(1);
        recyclerView.setLayoutManager(manager);
        leaveAdapter = new LeaveAdapter(activity);
        recyclerView.setAdapter(leaveAdapter);
    }

    @Override
    protected void doLoadData() {

    }


    @Override
    protected void doInitView() {
        pid = getIntent().getStringExtra("pid");

        // Posting waits until tvTitle is attached, because showPopWindow anchors the loading popup
        // to it.
        tvTitle.post(new Runnable() {
            @Override
            public void run() {
                dataGoods();
            }
        });

        smrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dataList.clear();
                dataGoods();
                // The spinner is cleared after a fixed 1000 ms, independent of when the response
                // arrives.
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


        // Goes to MainActivity with type "3" and finishes this screen, so back does not return
        // here.
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DetailActivity.this,MainActivity.class);
                intent.putExtra("type","3");
                startActivity(intent);
                finish();
            }
        });

        // This first client keeps every navigated URL inside the WebView and cancels pages with
        // SSL errors. It is replaced by MyWebviewClient once the introduction is loaded.
        webView.setWebViewClient(new WebViewClient() {
            //当覆盖URL加载时调用该方法
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in the same view and returning true keeps navigation in the app
                // instead of handing it to a browser.
                view.loadUrl(url);
                return true;
            }

            //获取SSL错误
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops loading the page whose certificate check failed.
                handler.cancel();
            }

            //在WEB资源开始加载时调用该方法
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                System.out.println(">>>url>>" + url);
            }

            //在WEB资源加载结束时调用该方法
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

    }

    public void dataGoods() {
        showPopWindow();
        HashMap<String, String> param = new HashMap<>();
        MyHttpUtils.post(activity, "http://appapi.jmw.com.cn/newProjectInfo.php?pid=" + pid + versionParam, param, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                Log.e(TAG+"onFailure",""+e);
                Log.e(TAG+"-----","http://appapi.jmw.com.cn/newProjectInfo.php?pid=" + pid + versionParam);
                dismissPopWindow();
                showTitleWindow();
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject json = new JSONObject(result);
                // Only code 1 counts as success. For other codes the popup is dismissed but
                // layDetail is not made visible.
                if (json.getInt("code") == 1) {
                    JSONObject data = new JSONObject(json.getString("data"));

                    // The first entry of all_imgs_show supplies the header image. An empty array
                    // makes get(0) throw JSONException.
                    JSONArray result_data = data.getJSONArray("all_imgs_show");
                    JSONObject result_json_data = (JSONObject) result_data.get(0);
                    String img = result_json_data.getString("pic_add");
                    Glide.with(activity)
                            .load(img)
                            .into(imgDetail);
                    tvTitle.setText(data.getString("brand_name"));
                    tvName.setText(data.getString("title"));
                    // The price line reads min-max followed by 万, e.g. min 5 and max 10 show
                    // "5-10万"; the second price view shows the minimum alone.
                    tvPrice1.setText(data.getString("min_money") + "-" + data.getString("max_money") + "万");
                    tvPrice2.setText(data.getString("min_money"));
                    // Applicants are shown as direct stores plus joined stores: 3 and 12 give
                    // "15人已申请加盟".
                    int num1 = Integer.valueOf(data.getString("total_direct_store"));
                    int num2 = Integer.valueOf(data.getString("join_store"));
                    tvNumber.setText((num1 + num2) + "人已申请加盟");

                    tvMessage1.setText(data.getString("brand_name"));
                    tvMessage2.setText(data.getString("product"));
                    tvMessage3.setText(data.getString("buildtime") + "年");
                    tvMessage4.setText(data.getString("province_name"));
                    tvMessage5.setText("直营店" + data.getString("total_direct_store") + "家   加盟店" + data.getString("join_store") + "家");
                    // Each of the four fee rows shows 无 when its field is an empty string,
                    // otherwise the value followed by 万: "" gives 无 and "2" gives 2万.
                    if (data.getString("franchise_fee").equals("")) {
                        tvMessage6.setText("无");
                    } else {
                        tvMessage6.setText(data.getString("franchise_fee") + "万");
                    }
                    if (data.getString("deposit").equals("")) {
                        tvMessage7.setText("无");
                    } else {
                        tvMessage7.setText(data.getString("deposit") + "万");
                    }
                    if (data.getString("equipment_fee").equals("")) {
                        tvMessage8.setText("无");
                    } else {
                        tvMessage8.setText(data.getString("equipment_fee") + "万");
                    }
                    if (data.getString("fee_num").equals("")) {
                        tvMessage9.setText("无");
                    } else {
                        tvMessage9.setText(data.getString("fee_num") + "万");
                    }

                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<LeaveBean>>() {
                    }.getType();
                    // message_data is parsed by Gson into LeaveBean items for the message list.
                    dataList = gson.fromJson(data.getString("message_data"), listType);
                    leaveAdapter.setDatas(dataList);

                    // The introduction HTML is cleaned and its images are made full width by
                    // getNewContent, then loaded as text/html in UTF-8 with no base URL.
                    webView.loadDataWithBaseURL(null, getNewContent(data.getString("project_introduce")), "text/html", "UTF-8", null);
                    // From here on, tapped links in the introduction are swallowed, because
                    // MyWebviewClient returns true without loading anything.
                    webView.setWebViewClient(new MyWebviewClient());
                    initWeb(webView);
                    dismissPopWindow();
                    layDetail.setVisibility(View.VISIBLE);
                } else {
                    dismissPopWindow();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * @param htmlText html格式的文本
     * @return 图片宽度自适应后的html，解析失败时返回过滤后的文本
     */
    public static String getNewContent(String htmlText) {
        // Jsoup.clean keeps the tags of the relaxed whitelist, adds the style attribute on every
        // element and allows data: sources on img. Anything outside that set is dropped.
        String body = Jsoup.clean(htmlText, Whitelist.relaxed()
                .addAttributes(":all", "style")
                .addProtocols("img", "src", "data"));
        try {
            Document doc = Jsoup.parse(body);
            Elements elements = doc.getElementsByTag("img");
            // Setting width 100% and height auto scales each image to the page width while keeping
            // its aspect ratio.
            for (Element element : elements) {
                element.attr("width", "100%").attr("height", "auto");
            }
            // doc.toString returns the whole document, with its html, head and body wrappers.
            return doc.toString();
        } catch (Exception e) {
            return body;
        }
    }

    /**
     * Returning true without calling loadUrl means a tapped link neither opens in the WebView nor
     * leaves the app.
     */
    class MyWebviewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }
    }

    /**
     * Fits the page to the screen with a wide viewport, overview mode and a single-column layout.
     * It also allows mixed content on API 21 and above, turns on JavaScript and DOM storage, and
     * allows zoom with the zoom controls hidden.
     */
    private void initWeb(WebView webView) {
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The later setCacheMode call wins, so the default cache policy is the one in effect.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        // Text renders at 260 percent of its normal size: 14 sp text shows at about 36 sp.
        webView.getSettings().setTextZoom(260);
    }

    /**
     * The WebView is blanked and its history cleared, then removed from its parent before destroy.
     * This detaches it from the view tree before its resources are released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * A full-screen, focusable loading overlay. Each call replaces popupWindow, so
     * dismissPopWindow closes only the latest one.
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
     * A failure overlay asking the user to pull down to reload. Its second text view dismisses it.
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
        return R.layout.activity_detail;
    }
}
