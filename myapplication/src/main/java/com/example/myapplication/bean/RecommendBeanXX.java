/*
 * A model of one entry in the recommendation list: a type string and a nested project. ProjectBean
 * carries the card fields plus a list of support labels, and each label is a RecommendBean holding
 * one name. Everything is read through getters, and nothing here checks the type before getProject
 * is called.
 */
package com.example.myapplication.bean;

import java.util.List;

/**
 * 推荐列表的一项 (recommend_project.php 返回的数组)。type "1" 带一个项目，type "2" 不显示。
 */
public class RecommendBeanXX {
    /**
     * Kept as text, so a caller compares it with the string "1", not the number.
     */
    private String type;
    private ProjectBean project;

    public String getType() {
        return type;
    }

    public ProjectBean getProject() {
        return project;
    }

    public static class ProjectBean {
        private String project_id;
        private String brand_name;
        private String title;
        /** 申请人数 */
        private String message_num;
        private String min_money;
        private String max_money;
        /**
         * The card image address, kept as text like the other fields.
         */
        private String m_search_list_img;
        /** 扶持政策标签 */
        private List<RecommendBean> support_v1;

        public String getProject_id() {
            return project_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage_num() {
            return message_num;
        }

        public String getMin_money() {
            return min_money;
        }

        public String getMax_money() {
            return max_money;
        }

        public String getM_search_list_img() {
            return m_search_list_img;
        }

        /**
         * Returns the stored list itself and not a copy.
         */
        public List<RecommendBean> getSupport_v1() {
            return support_v1;
        }
    }
}
