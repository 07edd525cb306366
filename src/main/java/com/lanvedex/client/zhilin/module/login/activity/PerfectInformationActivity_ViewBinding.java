/*
 * Connects PerfectInformationActivity to its layout. It looks up the avatar image and the nickname
 * field and stores them in the activity's fields. Clicks on the avatar and on the login button
 * both go to the activity's single onClick. The avatar and login views are kept here only so
 * unbind can remove their listeners, and unbind may run once, after which the activity's fields
 * are null.
 */
package com.lanvedex.client.zhilin.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;

public class PerfectInformationActivity_ViewBinding implements Unbinder {
  private PerfectInformationActivity target;

  private View avatarView;

  private View loginView;

  @UiThread
  public PerfectInformationActivity_ViewBinding(PerfectInformationActivity target) {
    // Uses the window's decor view as the root, so every id must be found in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInformationActivity_ViewBinding(final PerfectInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that names this field and method if the id is not in
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarImg' and method 'onClick'");
    target.mAvatarImg = Utils.castView(view, R.id.iv_avatar, "field 'mAvatarImg'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    loginView = view;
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
    PerfectInformationActivity target = this.target;
    // Clearing target first means a second call fails here instead of touching views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarImg = null;
    target.mNickName = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
