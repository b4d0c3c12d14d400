/*
 * Gson target for an advertisement group reply: a status code, a count and a list of entries, each
 * with an image address, a link and a display name.
 */
package com.xs.jiamengwang.mvp.model.bean;

import java.util.List;

/**
 * 首页广告组: 1 轮播图, 2 推荐品牌(link 为品牌 id), 4 行业图标(link 为行业 id)
 */
public class BannerBean {
    private String code;
    private int total;
    /**
     * Null when the reply has no object key, since Gson leaves missing fields unset.
     */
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
        private String imgurl;
        private String link;
        private String showname;

        public String getImgurl() {
            return imgurl;
        }

        public String getLink() {
            return link;
        }

        public String getShowname() {
            return showname;
        }
    }
}
