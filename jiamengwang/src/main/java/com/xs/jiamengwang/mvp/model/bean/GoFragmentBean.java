/*
 * EventBus event carrying an industry link; MainActivity switches to the brand tab when it
 * arrives.
 */
package com.xs.jiamengwang.mvp.model.bean;

/**
 * 切换到品牌页并按行业 link 显示
 */
public class GoFragmentBean {
    private String link;

    public GoFragmentBean(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }
}
