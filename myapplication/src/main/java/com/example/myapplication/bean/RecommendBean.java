package com.example.myapplication.bean;

/**
 * 推荐项目的扶持标签 (RecommendBeanXX.ProjectBean 的 support_v1 数组的一项)
 */
public class RecommendBean {
    private String name;

    public String getName() {
        return name;
    }
}
