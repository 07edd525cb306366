/*
 * Connects the activity's four view fields and three click targets from a source view. Each click
 * goes through a debouncing listener to the activity's onClick, and unbind undoes all of it.
 */
package com.lanvedex.client.zhilin.module.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.common.widget.LetterSideBar;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CitySelectActivity_ViewBinding implements Unbinder {
  private CitySelectActivity target;

  /**
   * The click-only views are kept so that unbind can detach their listeners.
   */
  private View viewCurrentLocation;

  private View viewLocationIcon;

  private View viewRefreshLocation;

  @UiThread
  public CitySelectActivity_ViewBinding(CitySelectActivity target) {
    // Looks views up in the window's decor view, so it is valid only after setContentView has
    // installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectActivity_ViewBinding(final CitySelectActivity target, View source) {
    this.target = target;

    View view;
    // tv_current_location is both a field and a click target. It is found once as a plain View,
    // cast for the field, then given the listener. The description string appears in the exception
    // thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_current_location, "field 'mCurrentLocation' and method 'onClick'");
    target.mCurrentLocation = Utils.castView(view, R.id.tv_current_location, "field 'mCurrentLocation'", TextView.class);
    viewCurrentLocation = view;
    // The debouncing listener drops a further click on any bound view that arrives before the
    // previous click is released on the next main-loop turn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mStickyList = Utils.findRequiredViewAsType(source, R.id.sticky_list, "field 'mStickyList'", StickyListHeadersListView.class);
    target.mLetterSideBar = Utils.findRequiredViewAsType(source, R.id.letter_sidebar, "field 'mLetterSideBar'", LetterSideBar.class);
    target.mTextDialog = Utils.findRequiredViewAsType(source, R.id.tv_selected_letter, "field 'mTextDialog'", TextView.class);
    // iv_loaction and tv_refresh_location are needed only for clicks, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_loaction, "method 'onClick'");
    viewLocationIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh_location, "method 'onClick'");
    viewRefreshLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrentLocation = null;
    target.mStickyList = null;
    target.mLetterSideBar = null;
    target.mTextDialog = null;

    viewCurrentLocation.setOnClickListener(null);
    viewCurrentLocation = null;
    viewLocationIcon.setOnClickListener(null);
    viewLocationIcon = null;
    viewRefreshLocation.setOnClickListener(null);
    viewRefreshLocation = null;
  }
}
