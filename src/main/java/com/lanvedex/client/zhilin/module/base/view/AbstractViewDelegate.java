/*
 * Base view delegate that inflates the layout a subclass names, keeps the result, and binds fields
 * to its children with ButterKnife. By default it has no menu id (0) and no toolbar.
 */
package com.lanvedex.client.zhilin.module.base.view;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

@SuppressWarnings("unchecked")
public abstract class AbstractViewDelegate implements ViewDelegate {
    protected View view;

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public void inflate(LayoutInflater inflater, ViewGroup container) {
        // With a non-null container this attaches the layout and returns the container, not the
        // layout root, so getView then gives the container.
        view = inflater.inflate(getLayoutId(), container);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public void bindViews() {
        // Must follow inflate; before that getView is null.
        ButterKnife.bind(this, getView());
    }

    /**
     * The caller chooses the Activity type; the view's context is cast to it, so inflate must have
     * run first.
     */
    public <T extends Activity> T getActivity() {
        return (T) view.getContext();
    }


}
