package com.lanvedex.client.zhilin.module.card.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.common.widget.DWebView;

public class NegativeFragment_ViewBinding implements Unbinder {
  private NegativeFragment target;

  /**
   * Kept so unbind can detach the listener from the same view even after the fragment's own field
   * has been nulled.
   */
  private View viewTodo;

  @UiThread
  public NegativeFragment_ViewBinding(final NegativeFragment target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", DWebView.class);
    target.mBottomShadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'mBottomShadow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_todo, "field 'mTodo' and method 'onClick'");
    target.mTodo = Utils.castView(view, R.id.tv_todo, "field 'mTodo'", TextView.class);
    viewTodo = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick burst
    // of taps reaches onClick once.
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
    NegativeFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mBottomShadow = null;
    target.mTodo = null;

    viewTodo.setOnClickListener(null);
    viewTodo = null;
  }
}
