/*
 * Gson target for a list of search conditions, each a name and title pair.
 */
package com.xs.jiamengwang.mvp.model.bean;

import java.util.List;

/**
 * 检索条件("industry" 或 "money"): name 为提交的值, title 为显示的文字
 */
public class RetrievalConditionBean {
    private String code;
    private int total;
    private List<ObjectBean> object;

    public String getCode() {
        return code;
    }

    public int getTotal() {
        return total;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public static class ObjectBean {
        /**
         * DropMenuAdapter parses this as an int id for industries and sends it as text for
         * amounts.
         */
        private String name;
        private String title;

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }
    }
}
