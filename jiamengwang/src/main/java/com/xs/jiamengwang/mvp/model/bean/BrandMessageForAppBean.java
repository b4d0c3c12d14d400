/*
 * Gson target for the list of messages the user sent. Each entry holds the brand id and name, the
 * message text and its time as text. Field names must match the JSON keys.
 */
package com.xs.jiamengwang.mvp.model.bean;

import java.util.List;

/**
 * 用户发出的留言
 */
public class BrandMessageForAppBean {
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
        private String content;
        /**
         * Kept as the server's text; no date parsing happens here.
         */
        private String addtime;

        public int getBid() {
            return bid;
        }

        public String getBrandname() {
            return brandname;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
