/*
 * Connects a MainFragment to its inflated layout by finding the home RecyclerView in the given
 * view and storing it in the fragment's field; unbind clears that field and the stored target.
 */
package com.lanvedex.client.zhilin.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.mRecyclerSection = Utils.findRequiredViewAsType(source, R.id.recycler_home, "field 'mRecyclerSection'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerSection = null;
  }
}
