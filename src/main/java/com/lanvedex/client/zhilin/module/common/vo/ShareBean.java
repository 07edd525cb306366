/*
 * Holds the title, description, url and icon that the share dialog uses.
 */
package com.lanvedex.client.zhilin.module.common.vo;

/**
 * What the share dialog shares: a web page's title, description, url and icon.
 */
public class ShareBean {

    /**
     * All four fields start null and change only through their setters; the icon can be set here
     * but has no getter.
     */
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String shareIcon;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }
}
