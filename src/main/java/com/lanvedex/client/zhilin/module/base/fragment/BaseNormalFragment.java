/*
 * Base fragment that inflates the layout a subclass names in getLayoutId and passes the fragment
 * and its root view to FragmentUnbinder.bind.
 */
package com.lanvedex.client.zhilin.module.base.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvedex.client.zhilin.app.FragmentUnbinder;

public abstract class BaseNormalFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding runs right after inflation, so it sees the full view tree before the view is
        // returned.
        FragmentUnbinder.bind(this, view);
        return view;
    }

    @LayoutRes
    protected abstract int getLayoutId();
}
