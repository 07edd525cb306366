package com.lanvedex.client.zhilin.module.home.vo;

import android.os.Bundle;
import android.support.annotation.DrawableRes;

/**
 * An entry of the home options row: its name and icon, and the screen it opens with its extras.
 */
public class HomeOptionBean {

    private String optionName;
    @DrawableRes
    private int optionImg;
    private Class<?> clazz;
    private Bundle args;

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public int getOptionImg() {
        return optionImg;
    }

    public void setOptionImg(@DrawableRes int optionImg) {
        this.optionImg = optionImg;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public void setClazz(Class<?> clazz) {
        this.clazz = clazz;
    }

    public Bundle getArgs() {
        return args;
    }

    public void setArgs(Bundle args) {
        this.args = args;
    }
}
