package com.xs.jiamengwang.mvp.model.bean;

/**
 * 从品牌详情去登录, 登录后返回
 */
public class BackLoginBean {
}
