/*
 * Looks up the recycler view in the fragment's layout and stores it in the fragment's field, and
 * unbind later clears that field. unbind may run only once: a second call finds no target and
 * throws IllegalStateException.
 */
package com.lanvedex.client.zhilin.module.card.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;

public class CardPackageFragment_ViewBinding implements Unbinder {
  private CardPackageFragment target;

  @UiThread
  public CardPackageFragment_ViewBinding(CardPackageFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a RecyclerView.
    target.mRecyclerCardList = Utils.findRequiredViewAsType(source, R.id.recycler_card_package_list, "field 'mRecyclerCardList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPackageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerCardList = null;
  }
}
