/*
 * Holds a message's title, content and time, all plain strings, exposed through getters only, with
 * no setters or constructor.
 */
package com.lanvedex.client.zhilin.module.common.vo;

/**
 * 消息
 */
public class MessageBean {
    private String title;
    private String content;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
