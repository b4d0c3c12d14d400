/*
 * A read-only model of one item in a category list. Every value is a String, and tag packs several
 * labels into one comma-separated value.
 */
package com.example.myapplication.bean;

/**
 * 分类列表的项目 (getProjectByids.php、getDataByCondition.php、getDataByKeyword.php 的 data 数组的一项)
 */
public class KindBean {
    private String project_id;
    private String brand_name;
    /** 标签，逗号分隔，例如 "餐饮,火锅,川味" */
    private String tag;
    private String min_money;
    private String max_money;
    /** 申请人数 */
    private String message_num;
    private String m_search_list_img;

    public String getProject_id() {
        return project_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    /**
     * Returns the tag unsplit; splitting "餐饮,火锅,川味" on commas gives three labels, with "火锅"
     * second.
     */
    public String getTag() {
        return tag;
    }

    public String getMin_money() {
        return min_money;
    }

    public String getMax_money() {
        return max_money;
    }

    public String getMessage_num() {
        return message_num;
    }

    public String getM_search_list_img() {
        return m_search_list_img;
    }
}
