/*
 * Connects the card view fragment to its container. The constructor looks up the container, stores
 * it in the fragment's field and routes its clicks to the fragment's onClick. unbind clears both
 * the field and the listener, and it may run only once: a second call throws
 * IllegalStateException.
 */
package com.lanvedex.client.zhilin.module.card.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;

public class CardViewFragment_ViewBinding implements Unbinder {
  private CardViewFragment target;

  private View fragmentContainerView;

  @UiThread
  public CardViewFragment_ViewBinding(final CardViewFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragment_container, "field 'mFrameLayout' and method 'onClick'");
    target.mFrameLayout = Utils.castView(view, R.id.fragment_container, "field 'mFrameLayout'", FrameLayout.class);
    fragmentContainerView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the first has been
    // handled on the main thread; the flip lock in toggleFragment adds to this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayout = null;

    // Removing the listener stops the view from calling into the fragment after unbinding.
    fragmentContainerView.setOnClickListener(null);
    fragmentContainerView = null;
  }
}
