/*
 * Container for OneAmountBean, the amount choice that DropMenuAdapter posts on EventBus.
 */
package com.xs.jiamengwang.mvp.model.bean;

/**
 * 下拉菜单"投资金额"的选择
 */
public class InvestmentAmountBean {

    /**
     * position 0 为不限; name 为提交的金额条件, title 为显示的文字
     */
    public static class OneAmountBean {
        /**
         * Index into the amount menu: the first listed amount is 1, its list index plus one.
         */
        private int position;
        private String name;
        private String title;

        public OneAmountBean(int position, String name, String title) {
            this.position = position;
            this.name = name;
            this.title = title;
        }

        public int getPosition() {
            return position;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }
    }
}
