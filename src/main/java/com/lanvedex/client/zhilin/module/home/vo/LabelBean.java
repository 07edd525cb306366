/*
 * Plain holder for a home-page label: a name string and a colour string; nothing checks or parses
 * the colour, it is stored as given.
 */
package com.lanvedex.client.zhilin.module.home.vo;

/**
 * <p>首页课程和卡包的标签</p>
 */
public class LabelBean {
    private String lName;
    private String lColor;

    public String getLName() {
        return lName;
    }

    public void setLName(String lName) {
        this.lName = lName;
    }

    public String getLColor() {
        return lColor;
    }

    public void setLColor(String lColor) {
        this.lColor = lColor;
    }
}
