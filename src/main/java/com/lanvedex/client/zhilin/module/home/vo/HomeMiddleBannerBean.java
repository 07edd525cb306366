/*
 * Plain holder for a home-page middle banner: a picture string and a URL string, stored exactly as
 * given through getters and setters.
 */
package com.lanvedex.client.zhilin.module.home.vo;

/**
 * <p>首页中部活动图</p>
 */
public class HomeMiddleBannerBean {
    private String pic;
    private String url;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
