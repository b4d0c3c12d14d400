/*
 * EventBus event for a successful login, carrying the phone number that was used.
 */
package com.xs.jiamengwang.mvp.model.bean;

/**
 * 登录成功, 带登录的手机号
 */
public class ShowLoginInfoBean {
    private String phone;

    public ShowLoginInfoBean(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
