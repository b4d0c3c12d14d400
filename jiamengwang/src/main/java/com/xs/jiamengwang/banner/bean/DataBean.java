/*
 * Plain holder for one banner page; its fields are public and are set through the constructor.
 */
package com.xs.jiamengwang.banner.bean;

/**
 * 轮播图的一页: 图片地址, 标题, 序号(从 1 开始), 跳转链接
 */
public class DataBean {
    public String imageUrl;
    public String title;
    public int number;
    public String link;

    public DataBean(String imageUrl, String title, int number, String link) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.number = number;
        this.link = link;
    }
}
