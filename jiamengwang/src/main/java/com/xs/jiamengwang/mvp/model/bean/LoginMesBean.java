/*
 * Gson target for the login reply, holding a status code and the member-info count.
 */
package com.xs.jiamengwang.mvp.model.bean;

/**
 * 登录应答: total 为该手机号已填写的会员信息条数, 0 表示新用户
 */
public class LoginMesBean {
    private String code;
    private int total;

    public String getCode() {
        return code;
    }

    public int getTotal() {
        return total;
    }
}
