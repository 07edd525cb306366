/*
 * Looks up the main screen's pager, footer radio group and its five tab buttons under one root
 * view and assigns them straight into the activity's fields, then clears those fields again in
 * unbind. The one-argument constructor uses the activity window's decor view as that root, so it
 * only works once the activity's content view has been set. Each instance binds one activity one
 * time, and a second unbind throws.
 */
package com.lanvedex.client.zhilin.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.common.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind treats null as the already-cleared
     * marker.
     */
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing under the root or the view is not of the given
        // class, and the quoted field text goes into that error message.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
        target.mFootbarLayout = Utils.findRequiredViewAsType(source, R.id.footbar, "field 'mFootbarLayout'", RadioGroup.class);
        target.mTabHost = Utils.findRequiredViewAsType(source, R.id.tab_host, "field 'mTabHost'", RadioButton.class);
        target.mTabCurriculum = Utils.findRequiredViewAsType(source, R.id.tab_curriculum, "field 'mTabCurriculum'", RadioButton.class);
        target.mTabCard = Utils.findRequiredViewAsType(source, R.id.tab_card, "field 'mTabCard'", RadioButton.class);
        target.mTabExercise = Utils.findRequiredViewAsType(source, R.id.tab_exercise, "field 'mTabExercise'", RadioButton.class);
        target.mTabMine = Utils.findRequiredViewAsType(source, R.id.tab_mine, "field 'mTabMine'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mFootbarLayout = null;
        target.mTabHost = null;
        target.mTabCurriculum = null;
        target.mTabCard = null;
        target.mTabExercise = null;
        target.mTabMine = null;
    }
}
