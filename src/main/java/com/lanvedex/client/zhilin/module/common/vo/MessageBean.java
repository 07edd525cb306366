package com.lanvedex.client.zhilin.module.common.vo;

/**
 * 消息
 */
public class MessageBean {
}
