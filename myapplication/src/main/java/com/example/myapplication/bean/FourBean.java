/*
 * A read-only model of one project card on the fourth tab. Every field, including the counts and
 * the money range, is kept as a String and exposed only through getters.
 */
package com.example.myapplication.bean;

import java.util.List;

/**
 * 第四个标签页 (FourFragment) 的项目卡片 (project_list.php 的 data 数组的一项)
 */
public class FourBean {
    private String project_id;
    private String brand_name;
    private String design_img;
    /**
     * The money bounds are kept as text, so a caller that needs arithmetic must parse them and
     * handle values that are not numbers.
     */
    private String min_money;
    private String max_money;
    /** 标签，逗号分隔，至少两段，FourAdapter 显示第二段 */
    private String tag;
    /** 申请人数 */
    private String message_num;
    /** 加盟店数量 */
    private String join_store;
    /** 五个标签位，空字符串表示不显示 */
    private List<String> label;

    public String getProject_id() {
        return project_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getDesign_img() {
        return design_img;
    }

    public String getMin_money() {
        return min_money;
    }

    public String getMax_money() {
        return max_money;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage_num() {
        return message_num;
    }

    public String getJoin_store() {
        return join_store;
    }

    /**
     * Returns the stored list itself and not a copy, so a change made by one caller is seen by
     * later getLabel calls.
     */
    public List<String> getLabel() {
        return label;
    }
}
