/*
 * Plain holder for a home-page head banner: two strings, the picture path and the link, each read
 * and written through a getter and setter.
 */
package com.lanvedex.client.zhilin.module.home.vo;

/**
 * <p>首页顶部轮播图</p>
 */
public class HomeHeadBannerBean {
    private String picPath;
    private String link;

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
