package com.example.myapplication.request;

import org.json.JSONException;

/**
 * MyHttpUtils 的回调，三个方法都在主线程上调用：先是 onResponse 或 onFailure，然后是 onFinish。
 */
public interface MyHttpCallBack {
    /**
     * 服务器返回 2xx 时调用，result 是响应正文。这里抛出的 JSONException 会转给 onFailure。
     */
    void onResponse(String result) throws JSONException;

    /**
     * 地址无效、网络出错、非 2xx 响应或 onResponse 解析失败时调用。
     */
    void onFailure(String e);

    /**
     * 每次请求结束后调用一次，无论成功还是失败。
     */
    void onFinish();
}
