/*
 * Sends every app request to the server and returns the parsed reply. Each public method builds a
 * URL-encoded parameter string and calls request, which runs on a shared thread pool. Requests use
 * GET with the parameters in the query or POST with them as a form body, and a 200 response is
 * parsed with Gson into the given class. The result, or null on any error, is posted to the main
 * thread, where the optional loading dialog is dismissed before the listener runs. Methods that
 * need the user read the phone stored in preferences at call time.
 */
package com.xs.jiamengwang.mvp.presenter;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.xs.jiamengwang.App;
import com.xs.jiamengwang.mvp.contract.ReturnDataListener;
import com.xs.jiamengwang.mvp.model.bean.AllPhoneMesBean;
import com.xs.jiamengwang.mvp.model.bean.BannerBean;
import com.xs.jiamengwang.mvp.model.bean.BrandMessageForAppBean;
import com.xs.jiamengwang.mvp.model.bean.BrandSearchBean;
import com.xs.jiamengwang.mvp.model.bean.HangYeBean;
import com.xs.jiamengwang.mvp.model.bean.LoginMesBean;
import com.xs.jiamengwang.mvp.model.bean.MemberInfoBean;
import com.xs.jiamengwang.mvp.model.bean.RetrievalConditionBean;
import com.xs.jiamengwang.mvp.model.bean.ShowBrandBean;
import com.xs.jiamengwang.util.SharedPreferencesHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 所有接口请求: 每个方法一个请求, 在子线程请求, 结果(失败为 null)在主线程交给 listener
 */
public class AllDataPresenter {
    /**
     * Default server; the api.server system property replaces it in url.
     */
    private static final String BASE_URL = "http://api.shop.example";
    /**
     * Static, so all presenters share one pool. A cached pool creates threads as needed and reuses
     * idle ones, so parallel requests do not queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper so dismissal and listeners run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One Gson per presenter, used from worker threads; Gson instances can be shared across
     * threads.
     */
    private final Gson gson = new Gson();

    //品牌列表: 行业, 二级行业, 金额, 关键字, 页码
    public void getBrandSearch(Dialog loadingDialog, String link, String industrySub, String amount, String keyword,
                               int page, String sort, ReturnDataListener<BrandSearchBean> listener) {
        // Null strings become empty through enc, and page is sent as a plain number. This is the
        // only request that takes a loading dialog, which is closed when it finishes.
        request("/app/brand/search", "link=" + enc(link) + "&industrySub=" + enc(industrySub) + "&amount=" + enc(amount)
                + "&keyword=" + enc(keyword) + "&page=" + page + "&sort=" + enc(sort), false, BrandSearchBean.class, loadingDialog, listener);
    }

    //品牌详情
    public void getShowBrand(int bid, ReturnDataListener<ShowBrandBean> listener) {
        request("/app/brand/show", "bid=" + bid, false, ShowBrandBean.class, null, listener);
    }

    //广告组 1, 2, 4
    public void getGroupBanner(int group, ReturnDataListener<BannerBean> listener) {
        request("/app/banner/group", "group=" + group, false, BannerBean.class, null, listener);
    }

    //所有行业
    public void getUpdataIndustryInfo(ReturnDataListener<HangYeBean> listener) {
        // Params are empty, so no "?" is appended to the address.
        request("/app/industry/all", "", false, HangYeBean.class, null, listener);
    }

    //检索条件 industry / money
    public void getRetrievalCondition(String style, ReturnDataListener<RetrievalConditionBean> listener) {
        request("/app/retrieval/condition", "style=" + enc(style), false, RetrievalConditionBean.class, null, listener);
    }

    //发送短信验证码
    public void getPhoneMes(String phone, ReturnDataListener<AllPhoneMesBean> listener) {
        // POST, so the phone goes in the body, not the URL.
        request("/app/sms/send", "phone=" + enc(phone), true, AllPhoneMesBean.class, null, listener);
    }

    //手机号+验证码登录
    public void getLoginRe(String phone, String code, ReturnDataListener<LoginMesBean> listener) {
        request("/app/member/login", "phone=" + enc(phone) + "&code=" + enc(code), true, LoginMesBean.class, null, listener);
    }

    //当前用户的会员信息
    public void getUpdataMemberInfo(ReturnDataListener<MemberInfoBean> listener) {
        // Reads the phone stored in preferences on each call, so it follows the latest login.
        request("/app/member/info", "phone=" + enc(savedPhone()), false, MemberInfoBean.class, null, listener);
    }

    //保存当前用户的会员信息(选盟意向)
    public void getSaveMemberInfo(String industryId, String cost, String zone, String name, ReturnDataListener<AllPhoneMesBean> listener) {
        request("/app/member/save", "phone=" + enc(savedPhone()) + "&industryId=" + enc(industryId) + "&cost=" + enc(cost)
                + "&zone=" + enc(zone) + "&name=" + enc(name), true, AllPhoneMesBean.class, null, listener);
    }

    //给品牌留言
    public void getUserAvmsgforBrand(String type, String name, int bid, String content, String phone, ReturnDataListener<AllPhoneMesBean> listener) {
        request("/app/message/brand", "type=" + enc(type) + "&name=" + enc(name) + "&bid=" + bid + "&content=" + enc(content)
                + "&phone=" + enc(phone), true, AllPhoneMesBean.class, null, listener);
    }

    //咨询: 意向行业, 金额, 地区
    public void getUserAvmsgforBrand2(String type, String name, String content, String phone, String industryId, String money,
                                      String city, ReturnDataListener<AllPhoneMesBean> listener) {
        request("/app/message/ask", "type=" + enc(type) + "&name=" + enc(name) + "&content=" + enc(content) + "&phone=" + enc(phone)
                + "&industryId=" + enc(industryId) + "&money=" + enc(money) + "&city=" + enc(city), true, AllPhoneMesBean.class, null, listener);
    }

    //当前用户的留言
    public void getUpdataBrandMessage(ReturnDataListener<BrandMessageForAppBean> listener) {
        request("/app/message/list", "phone=" + enc(savedPhone()), false, BrandMessageForAppBean.class, null, listener);
    }

    //反馈
    public void getFeedback(String content, ReturnDataListener<AllPhoneMesBean> listener) {
        request("/app/feedback", "phone=" + enc(savedPhone()) + "&content=" + enc(content), true, AllPhoneMesBean.class, null, listener);
    }

    private String savedPhone() {
        // App.getContext is null until App.onCreate has run, so this relies on the Application
        // having started.
        return SharedPreferencesHelper.getUserPhone(App.getContext());
    }

    private static String enc(String value) {
        try {
            // null becomes empty; spaces become "+" and reserved characters are percent-escaped,
            // e.g. "a b&c" gives "a+b%26c".
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this only wraps a checked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * -Dapi.server=http://host:port 替换地址的协议和主机
     */
    static String url(String path) {
        String server = System.getProperty("api.server");
        return (server == null || server.isEmpty() ? BASE_URL : server.replaceAll("/+$", "")) + path;
    }

    private <T> void request(String path, String params, boolean post, Class<T> type, Dialog loadingDialog, ReturnDataListener<T> listener) {
        EXECUTOR.execute(() -> {
            T result = null;
            try {
                String address = url(path);
                // GET appends "?" and the params unless they are empty; POST keeps the bare
                // address and writes the params to the body below.
                HttpURLConnection conn = (HttpURLConnection) new URL(post || params.isEmpty() ? address : address + "?" + params).openConnection();
                // Ten seconds each to connect and to read; a timeout throws and is caught below.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                if (post) {
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    // The body must be written before getResponseCode, which sends the request.
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(params.getBytes(StandardCharsets.UTF_8));
                    }
                }
                // Any status other than 200 leaves result null, the same as a network failure.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (InputStream in = conn.getInputStream()) {
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        int n;
                        // Reads until the end of the stream in 8 KB chunks, so replies of any
                        // length are collected.
                        while ((n = in.read(buffer)) != -1) {
                            body.write(buffer, 0, n);
                        }
                        // Malformed JSON throws inside the try and also ends with null.
                        result = gson.fromJson(body.toString(StandardCharsets.UTF_8.name()), type);
                    }
                }
                conn.disconnect();
            } catch (Exception e) {
                // Caught exceptions are only printed; the listener is still called with null.
                e.printStackTrace();
            }
            // Effectively final copy so the lambda can capture it.
            T data = result;
            mainHandler.post(() -> {
                // Dismissed before the listener, and only if still showing, since the screen may
                // already have closed it.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                listener.onResultData(data);
            });
        });
    }
}
