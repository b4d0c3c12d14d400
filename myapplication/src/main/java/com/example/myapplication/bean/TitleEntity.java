/*
 * A two-level model of industries: a top category name with its list of subcategories, and each
 * subcategory carries only a name.
 */
package com.example.myapplication.bean;

import java.util.List;

/**
 * 行业大类及其子类 (getAllIndustry.php 的 data 数组的一项)
 */
public class TitleEntity {
    private String sname;
    private List<DetailEntity> child;

    public String getSname() {
        return sname;
    }

    public List<DetailEntity> getChild() {
        return child;
    }

    /**
     * 行业子类
     */
    public static class DetailEntity {
        private String sname;

        public String getSname() {
            return sname;
        }
    }
}
