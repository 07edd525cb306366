/*
 * Contract for an object that inflates a layout into a container, exposes the resulting view,
 * binds its child views, and supplies a menu id and a toolbar.
 */
package com.lanvedex.client.zhilin.module.base.view;

import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ViewDelegate {
    void inflate(LayoutInflater inflater, ViewGroup container);

    View getView();
    void bindViews();
    int getMenuId();
    Toolbar getToolbar();
}
