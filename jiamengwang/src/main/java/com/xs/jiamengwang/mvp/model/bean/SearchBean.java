package com.xs.jiamengwang.mvp.model.bean;

/**
 * 搜索页的结果: position 0 为返回, 1 为搜索 resultZhi
 */
public class SearchBean {
    public int position;
    public String resultZhi;

    public String getResultZhi() {
        return resultZhi;
    }
}
