/*
 * Read-only holder for the name, phone and message text taken from the consultation dialog when
 * the user submits it.
 */
package com.xs.jiamengwang.util.dialog;

/**
 * 留言对话框填写的内容
 */
public class ConsultationBean {
    private String name;
    private String phone;
    private String content;

    public ConsultationBean(String name, String phone, String content) {
        this.name = name;
        this.phone = phone;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getContent() {
        return content;
    }
}
