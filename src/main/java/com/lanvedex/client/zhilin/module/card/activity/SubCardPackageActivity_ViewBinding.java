/*
 * Binds the sub-package RecyclerView into the activity's field, using the decor view as the lookup
 * root when only the activity is given. The required lookup throws if the layout lacks the id or
 * the view is not a RecyclerView. unbind clears the field and throws on a second call.
 */
package com.lanvedex.client.zhilin.module.card.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;

public class SubCardPackageActivity_ViewBinding implements Unbinder {
    private SubCardPackageActivity target;

    @UiThread
    public SubCardPackageActivity_ViewBinding(SubCardPackageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubCardPackageActivity_ViewBinding(SubCardPackageActivity target, View source) {
        this.target = target;

        target.mRecyclerCardList = Utils.findRequiredViewAsType(source, R.id.recycler_sub_card_package_list, "field 'mRecyclerCardList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubCardPackageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail the null check above.
        this.target = null;

        target.mRecyclerCardList = null;
    }
}
