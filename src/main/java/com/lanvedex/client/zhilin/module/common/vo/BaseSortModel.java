/*
 * Base for items sorted by pinyin; pinyin and sortLetter are only stored here and start null, so
 * subclasses or callers must set them before sorting.
 */
package com.lanvedex.client.zhilin.module.common.vo;

/**
 * <p>按拼音排序的数据基类</p>
 */
public class BaseSortModel {
    private String pinyin;
    private String sortLetter;

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }
}
