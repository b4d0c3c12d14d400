/*
 * Container for OneBean, the industry choice that DropMenuAdapter posts on EventBus.
 */
package com.xs.jiamengwang.mvp.model.bean;

/**
 * 下拉菜单"所有行业"的选择
 */
public class IndustriesBean {

    /**
     * ids 一级行业 id, s 二级行业 id(0 为整个一级行业); 都为 -1 表示所有行业
     */
    public static class OneBean {
        private int ids;
        /**
         * Example: picking sub-industry 7 under industry 3 posts ids 3 and s 7.
         */
        private int s;
        private String title;

        public OneBean(int ids, int s, String title) {
            this.ids = ids;
            this.s = s;
            this.title = title;
        }

        public int getIds() {
            return ids;
        }

        public int getS() {
            return s;
        }

        public String getTitle() {
            return title;
        }
    }
}
