/*
 * Binds the card viewer's ViewPager and progress bar into the activity's fields. The views are
 * looked up under the decor view when only the activity is given. unbind sets both fields to null
 * and throws if it is called a second time.
 */
package com.lanvedex.client.zhilin.module.card.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;

public class CardsViewActivity_ViewBinding implements Unbinder {
    private CardsViewActivity target;

    @UiThread
    public CardsViewActivity_ViewBinding(CardsViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardsViewActivity_ViewBinding(CardsViewActivity target, View source) {
        this.target = target;

        // A required lookup throws when the layout has no view with this id or the view has
        // another type.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mStudyProgress = Utils.findRequiredViewAsType(source, R.id.study_progress, "field 'mStudyProgress'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardsViewActivity target = this.target;
        // target becomes null after the first unbind, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mStudyProgress = null;
    }
}
