/*
 * EventBus event that makes MainActivity open the message dialog for a brand.
 */
package com.xs.jiamengwang.mvp.model.bean;

/**
 * 为品牌 bid 弹出留言对话框
 */
public class LiuYanDialogBean {
    private int bid;

    public LiuYanDialogBean(int bid) {
        this.bid = bid;
    }

    public int getBid() {
        return bid;
    }
}
