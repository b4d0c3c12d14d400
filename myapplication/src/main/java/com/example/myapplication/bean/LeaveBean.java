/*
 * A read-only model of one comment in a project's detail view: author, avatar, text and posting
 * time.
 */
package com.example.myapplication.bean;

/**
 * 项目详情里的留言 (newProjectInfo.php 的 data.message_data 数组的一项)
 */
public class LeaveBean {
    /** 留言人头像地址 */
    private String userLogo;
    private String realname;
    /** 留言时间，Unix 时间戳（秒） */
    private String time;
    private String content;

    public String getUserLogo() {
        return userLogo;
    }

    public String getRealname() {
        return realname;
    }

    /**
     * Returns raw seconds as text, which is the form DateUtil.timedate accepts.
     */
    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
