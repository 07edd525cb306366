/*
 * Binds CardGroupActivity's rating row, rating icon and text, completion label and switch, and
 * card grid from a view tree. Clicks on the rating row are routed to the activity's onClick
 * through a DebouncingOnClickListener. unbind clears all of these fields and removes the row's
 * listener.
 */
package com.lanvedex.client.zhilin.module.card.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;

public class CardGroupActivity_ViewBinding implements Unbinder {
  private CardGroupActivity target;

  private View viewRatbarLayout;

  @UiThread
  public CardGroupActivity_ViewBinding(CardGroupActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardGroupActivity_ViewBinding(final CardGroupActivity target, View source) {
    this.target = target;

    View view;
    // The row is kept in viewRatbarLayout so unbind can detach its listener. Each required lookup
    // throws if the id is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.ratbar_layout, "field 'mRatbarLayout' and method 'onClick'");
    target.mRatbarLayout = Utils.castView(view, R.id.ratbar_layout, "field 'mRatbarLayout'", LinearLayout.class);
    viewRatbarLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvRatbar = Utils.findRequiredViewAsType(source, R.id.iv_ratbar, "field 'mIvRatbar'", ImageView.class);
    target.mTvRatbar = Utils.findRequiredViewAsType(source, R.id.tv_ratbar, "field 'mTvRatbar'", TextView.class);
    target.mTvIsComplete = Utils.findRequiredViewAsType(source, R.id.tv_is_complete, "field 'mTvIsComplete'", TextView.class);
    target.mScIsComplete = Utils.findRequiredViewAsType(source, R.id.sc_is_complete, "field 'mScIsComplete'", SwitchCompat.class);
    target.mRecyclerCardGroup = Utils.findRequiredViewAsType(source, R.id.recycler_card_group, "field 'mRecyclerCardGroup'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardGroupActivity target = this.target;
    // Bindings can be cleared only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRatbarLayout = null;
    target.mIvRatbar = null;
    target.mTvRatbar = null;
    target.mTvIsComplete = null;
    target.mScIsComplete = null;
    target.mRecyclerCardGroup = null;

    // Removing the listener keeps later clicks on the row from reaching the activity once it is
    // unbound.
    viewRatbarLayout.setOnClickListener(null);
    viewRatbarLayout = null;
  }
}
