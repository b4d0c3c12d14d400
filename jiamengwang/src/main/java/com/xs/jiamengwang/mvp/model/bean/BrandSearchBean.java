/*
 * Gson target for one page of the brand list, filled by AllDataPresenter.getBrandSearch. Each
 * entry carries the brand id, name, logo address, service text, investment amount as text, message
 * and shop counts, and a vip flag. Field names must match the JSON keys, as Gson maps by name.
 */
package com.xs.jiamengwang.mvp.model.bean;

import java.util.List;

/**
 * 品牌列表的一页, total 为符合条件的品牌总数
 */
public class BrandSearchBean {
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
        private int bid;
        private String brandname;
        private String logo;
        private String service;
        /**
         * Held as text, so it is shown as received rather than calculated with.
         */
        private String suminvest;
        private int messageNum;
        private int shopqts;
        private boolean vip;

        public int getBid() {
            return bid;
        }

        public String getBrandname() {
            return brandname;
        }

        public String getLogo() {
            return logo;
        }

        public String getService() {
            return service;
        }

        public String getSuminvest() {
            return suminvest;
        }

        public int getMessageNum() {
            return messageNum;
        }

        public int getShopqts() {
            return shopqts;
        }

        public boolean isVip() {
            return vip;
        }
    }
}
