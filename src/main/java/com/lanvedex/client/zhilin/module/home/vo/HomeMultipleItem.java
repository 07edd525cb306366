package com.lanvedex.client.zhilin.module.home.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the home list: its type (1 head banner, 2 option, 3 middle banner, 4 header, 5 course,
 * 6 card, 7 padding, 8 line), the columns it spans of the four-column grid, and its data.
 */
public class HomeMultipleItem implements MultiItemEntity {

    private static final int FULL_SPAN = 4;

    private final int itemType;
    private final int spanSize;
    private final Object data;

    public HomeMultipleItem(int itemType) {
        this(itemType, FULL_SPAN, null);
    }

    public HomeMultipleItem(int itemType, Object data) {
        this(itemType, FULL_SPAN, data);
    }

    public HomeMultipleItem(int itemType, int spanSize, Object data) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public Object getData() {
        return data;
    }
}
