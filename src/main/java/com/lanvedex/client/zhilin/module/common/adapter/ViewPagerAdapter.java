/*
 * A fragment-state pager adapter that remembers the fragment the pager last marked as primary, so
 * callers can reach the page currently shown.
 */
package com.lanvedex.client.zhilin.module.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

public abstract class ViewPagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

    /**
     * Null until the pager first calls setPrimaryItem.
     */
    T primaryFragment;

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        primaryFragment = (T) object;
        super.setPrimaryItem(container, position, object);
    }

    public T getPrimaryFragment() {
        return primaryFragment;
    }
}
