package com.xs.jiamengwang.mvp.contract;

/**
 * 请求结果回调, 在主线程调用; 请求失败时 data 为 null
 */
public interface ReturnDataListener<T> {
    void onResultData(T data);
}
