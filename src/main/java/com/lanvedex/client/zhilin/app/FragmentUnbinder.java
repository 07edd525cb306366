package com.lanvedex.client.zhilin.app;

import android.support.v4.app.Fragment;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Keeps the ButterKnife binding of each fragment's view, so that the fragment can release its
 * views when the view is destroyed.
 */
public class FragmentUnbinder {

    private static final Map<Fragment, Unbinder> UNBINDERS = new WeakHashMap<>();

    public static void bind(Fragment fragment, View view) {
        UNBINDERS.put(fragment, ButterKnife.bind(fragment, view));
    }

    /**
     * Sets the fragment's bound views back to null; does nothing when they are not bound.
     */
    public static void unbind(Fragment fragment) {
        Unbinder unbinder = UNBINDERS.remove(fragment);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
