/*
 * Connects ExerciseDialog's five view fields to the views with matching IDs in a source view, and
 * undoes that in unbind. Each lookup fails with an exception if the ID is absent or the view has
 * another type, so the dialog's layout must hold all five. unbind clears target first, so a second
 * call throws instead of nulling the fields twice.
 */
package com.lanvedex.client.zhilin.module.exercise.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;

public class ExerciseDialog_ViewBinding implements Unbinder {
  private ExerciseDialog target;

  @UiThread
  public ExerciseDialog_ViewBinding(ExerciseDialog target) {
    // Without an explicit source, the views are looked up in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseDialog_ViewBinding(ExerciseDialog target, View source) {
    this.target = target;

    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'mTvAccuracy'", TextView.class);
    target.mTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'mTvPrompt'", TextView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_dialog_close, "field 'mIvClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLevel = null;
    target.mTvAccuracy = null;
    target.mTvPrompt = null;
    target.mBtnConfirm = null;
    target.mIvClose = null;
  }
}
