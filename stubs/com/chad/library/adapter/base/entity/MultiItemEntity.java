package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (com.chad.library, which no
 * registry here serves): an item that tells BaseMultiItemQuickAdapter which layout type it is.
 */
public interface MultiItemEntity {
    int getItemType();
}
