/*
 * Wraps a LevelBean with a list item type so a multi-type list adapter can choose the row layout.
 * The three constants are the intended types, but the constructor stores any int unchecked.
 */
package com.lanvedex.client.zhilin.module.exercise.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LevelItemBean implements MultiItemEntity {
    public static final int CLEARANCE_ITEM = 1;
    public static final int PROCESSING_ITEM = 2;
    public static final int LECKED_ITEM = 3;
    LevelBean mLevelBean;
    int itemType;

    public LevelItemBean(int itemType, LevelBean item) {
        this.mLevelBean = item;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public LevelBean getLevelBean() {
        return mLevelBean;
    }
}
