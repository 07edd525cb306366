/*
 * Binds the card package fragment's RecyclerView from its inflated layout with ButterKnife, and
 * the required lookup throws if the layout lacks it. unbind clears the field and may run only
 * once.
 */
package com.lanvedex.client.zhilin.module.card.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;

public class PackageFragment_ViewBinding implements Unbinder {
  private PackageFragment target;

  @UiThread
  public PackageFragment_ViewBinding(PackageFragment target, View source) {
    this.target = target;

    target.mRecyclerCardList = Utils.findRequiredViewAsType(source, R.id.recycler_card_package_list, "field 'mRecyclerCardList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerCardList = null;
  }
}
