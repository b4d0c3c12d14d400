/*
 * Gson target for the two-level industry tree, plus a client-side selection used by
 * DropMenuAdapter.
 */
package com.xs.jiamengwang.mvp.model.bean;

import java.util.List;

/**
 * 行业(一级和二级); currentState 为下拉菜单中选中的一级行业位置
 */
public class HangYeBean {
    private String code;
    private int total;
    private List<ObjectBean> object;
    /**
     * 0 means "所有行业"; a value k from 1 points at object index k - 1, so 2 selects the second
     * industry. It is 0 on a fresh bean.
     */
    private int currentState;

    public String getCode() {
        return code;
    }

    public int getTotal() {
        return total;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    public static class ObjectBean {
        private int id;
        private String title;
        /**
         * May be null; DropMenuAdapter then shows only "全部" in the right column.
         */
        private List<ChildBean> child;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<ChildBean> getChild() {
            return child;
        }
    }

    public static class ChildBean {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
