package com.example.myapplication.bean;

/**
 * 首页轮播 (bannerApi.php 的 data 数组的一项)
 */
public class BannerBean {
    /** 点击轮播图打开的项目 */
    private String project_id;
    /** 轮播图片地址 */
    private String imgurl;

    public String getProject_id() {
        return project_id;
    }

    public String getImgurl() {
        return imgurl;
    }
}
