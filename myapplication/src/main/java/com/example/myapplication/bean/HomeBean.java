/*
 * A read-only model of one brand on the home page, with a name, an image address and an investment
 * range counted in units of 10,000.
 */
package com.example.myapplication.bean;

/**
 * 首页品牌 (like_project.php 的 data 数组的一项)
 */
public class HomeBean {
    private String project_id;
    private String brand_name;
    /** 投资金额下限，单位万 */
    private String min_money;
    /** 投资金额上限，单位万 */
    private String max_money;
    private String m_search_list_img;

    public String getProject_id() {
        return project_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    /**
     * For example, a min of 5 and a max of 10 mean 50,000 to 100,000.
     */
    public String getMin_money() {
        return min_money;
    }

    public String getMax_money() {
        return max_money;
    }

    public String getM_search_list_img() {
        return m_search_list_img;
    }
}
