/*
 * Connects ViewOriginalImageActivity to its layout. The constructor looks up the photo view,
 * stores it in the activity's field and wires the delete view's clicks to the activity's onClick
 * through a debouncing listener. unbind clears those references and the listener, and it may run
 * only once.
 */
package com.lanvedex.client.zhilin.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;

import indi.toaok.pluto.core.photoview.PhotoView;

public class ViewOriginalImageActivity_ViewBinding implements Unbinder {
    private ViewOriginalImageActivity target;

    private View viewDelete;

    @UiThread
    public ViewOriginalImageActivity_ViewBinding(ViewOriginalImageActivity target) {
        // With no source view given, lookups start from the activity window's decor view, so both
        // ids must be inside the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ViewOriginalImageActivity_ViewBinding(final ViewOriginalImageActivity target, View source) {
        this.target = target;

        View view;
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
        // A missing tv_delete id stops binding with an exception; the description string names
        // onClick in its message.
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewOriginalImageActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoView = null;

        viewDelete.setOnClickListener(null);
        viewDelete = null;
    }
}
