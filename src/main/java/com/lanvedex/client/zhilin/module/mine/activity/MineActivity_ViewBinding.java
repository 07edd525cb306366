/*
 * Finds the avatar ImageView by id under the source view and assigns it to the activity's mAvatar
 * field; unbind clears it and throws if called a second time.
 */
package com.lanvedex.client.zhilin.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;

public class MineActivity_ViewBinding implements Unbinder {
  private MineActivity activity;

  @UiThread
  public MineActivity_ViewBinding(MineActivity activity) {
    // The decor view is searched, so this must be called after setContentView.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(MineActivity target, View source) {
    this.activity = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field \'mAvatar\'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mAvatar = null;
  }
}
