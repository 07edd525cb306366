/*
 * Connects FeedbackActivity's annotated fields and its click handler to the inflated views, and
 * undoes that on unbind. The constructor looks each view up by id under source, casts it and
 * writes it into the activity; clicks on the submit view reach the activity's onClick through a
 * debouncing listener. unbind nulls the fields and the click listener, and a second call throws.
 */
package com.lanvedex.client.zhilin.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity activity;

  private View clickView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity activity) {
    // Searches from the window's decor view, so it must run after setContentView or the
    // required-view lookups fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.activity = target;

    target.mSuggest = Utils.findRequiredViewAsType(source, R.id.et_suggest, "field \'mSuggest\'", EditText.class);
    target.mRecyclerImage = Utils.findRequiredViewAsType(source, R.id.recycler_feedback, "field \'mRecyclerImage\'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_feedback_submit, "field \'mFeedbackSubmit\' and method 'onClick'");
    target.mFeedbackSubmit = Utils.castView(view, R.id.tv_feedback_submit, "field \'mFeedbackSubmit\'", TextView.class);
    clickView = view;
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
    FeedbackActivity target = this.activity;
    // The null activity marks a finished unbind, so repeating it fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mSuggest = null;
    target.mRecyclerImage = null;
    target.mFeedbackSubmit = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
