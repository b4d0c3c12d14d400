/*
 * Gson target for one brand's detail: identity, origin and run type, hit count as text, message
 * and shop counts, investment amount, introduction and image addresses. Field names must match the
 * JSON keys exactly, including their spelling, since Gson maps by name.
 */
package com.xs.jiamengwang.mvp.model.bean;

/**
 * 品牌详情
 */
public class ShowBrandBean {
    private String code;
    private int total;
    /**
     * Null when the reply has no object key.
     */
    private ObjectBean object;

    public String getCode() {
        return code;
    }

    public int getTotal() {
        return total;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private int bid;
        private String brandname;
        private String origin;
        private String runtype;
        /**
         * Text, not an int, unlike the counts below it.
         */
        private String hitn;
        private int messageNum;
        private int shopquts;
        private int directshopquts;
        private int joinshopquts;
        private String suminvest;
        private String introduce;
        /**
         * Null when the reply omits it, so check before iterating.
         */
        private String[] showimgs;

        public int getBid() {
            return bid;
        }

        public String getBrandname() {
            return brandname;
        }

        public String getOrigin() {
            return origin;
        }

        public String getRuntype() {
            return runtype;
        }

        public String getHitn() {
            return hitn;
        }

        public int getMessageNum() {
            return messageNum;
        }

        public int getShopquts() {
            return shopquts;
        }

        public int getDirectshopquts() {
            return directshopquts;
        }

        public int getJoinshopquts() {
            return joinshopquts;
        }

        public String getSuminvest() {
            return suminvest;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String[] getShowimgs() {
            return showimgs;
        }
    }
}
