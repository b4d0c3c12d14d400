/*
 * Gson target for the current member's saved info: phone, name, industry id, cost and zone, all as
 * text.
 */
package com.xs.jiamengwang.mvp.model.bean;

/**
 * 会员信息(选盟意向): total 为 0 时表示还没有填写
 */
public class MemberInfoBean {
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
        private String phone;
        /**
         * MainActivity copies this into preferences only when both object and name are non-null.
         */
        private String name;
        private String industryId;
        private String cost;
        private String zone;

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }

        public String getIndustryId() {
            return industryId;
        }

        public String getCost() {
            return cost;
        }

        public String getZone() {
            return zone;
        }
    }
}
