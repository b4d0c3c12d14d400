package com.xs.jiamengwang.mvp.model.bean;

/**
 * 只有返回码的应答: 发送验证码, 留言, 咨询, 反馈, 保存会员信息
 */
public class AllPhoneMesBean {
    private String code;
    private int total;

    public String getCode() {
        return code;
    }

    public int getTotal() {
        return total;
    }
}
