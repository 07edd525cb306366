/*
 * Binds the nine view fields of an ExerciseFragment to views found under a given root view, and
 * clears them again on unbind. The constructor looks up each field by id with a required, typed
 * lookup. A missing id, or a view of another class, therefore fails when binding rather than on
 * first use. A binding can be unbound only once: unbind drops the stored target first, so a second
 * call throws.
 */
package com.lanvedex.client.zhilin.module.exercise.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;

public class ExerciseFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this binding fills; it stays set until unbind, and null afterwards
     * marks the binding as cleared.
     */
    private ExerciseFragment target;

    @UiThread
    public ExerciseFragment_ViewBinding(ExerciseFragment target, View source) {
        this.target = target;

        // The quoted field description is what ButterKnife puts in the exception message when the
        // id is absent or the view has the wrong type.
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
        target.mRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'mRanking'", TextView.class);
        target.mCompletedText = Utils.findRequiredViewAsType(source, R.id.tv_completed, "field 'mCompletedText'", TextView.class);
        target.mCompletedProgress = Utils.findRequiredViewAsType(source, R.id.completed_progress, "field 'mCompletedProgress'", ProgressBar.class);
        target.mProgressText = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mProgressText'", TextView.class);
        target.mSpeedProgress = Utils.findRequiredViewAsType(source, R.id.speed_progress, "field 'mSpeedProgress'", ProgressBar.class);
        target.mMaximumAccuracyText = Utils.findRequiredViewAsType(source, R.id.tv_maximum_accuracy, "field 'mMaximumAccuracyText'", TextView.class);
        target.mMaximumAccuracyProgress = Utils.findRequiredViewAsType(source, R.id.maximum_accuracy_progress, "field 'mMaximumAccuracyProgress'", ProgressBar.class);
        target.mRecyclerLevel = Utils.findRequiredViewAsType(source, R.id.recycler_level, "field 'mRecyclerLevel'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field nulled before the views are cleared, so a
        // repeated unbind sees null and throws instead of clearing twice.
        ExerciseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field leaves the fragment holding no references to views from the unbound
        // hierarchy.
        target.mAvatar = null;
        target.mRanking = null;
        target.mCompletedText = null;
        target.mCompletedProgress = null;
        target.mProgressText = null;
        target.mSpeedProgress = null;
        target.mMaximumAccuracyText = null;
        target.mMaximumAccuracyProgress = null;
        target.mRecyclerLevel = null;
    }
}
