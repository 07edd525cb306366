/*
 * Binds PersonalInfoActivity's three option-bar rows by id under a root view and makes each row
 * call the activity's onClick when tapped. Each row is looked up once as a View, cast into its
 * activity field and kept in its own field so that unbind can take its listener off. unbind clears
 * both the fields and the listeners, and it throws if called twice.
 */
package com.lanvedex.client.zhilin.module.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.common.widget.CoustomOptionBarView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  private View setAvatarView;

  private View setNicknameView;

  private View setIntroduceView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // The window's decor view is the root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws when the id is missing from the layout; the text names
    // the field and the method for that error.
    view = Utils.findRequiredView(source, R.id.set_avatar, "field 'mSetAvatar' and method 'onClick'");
    target.mSetAvatar = Utils.castView(view, R.id.set_avatar, "field 'mSetAvatar'", CoustomOptionBarView.class);
    setAvatarView = view;
    // Clicks pass through the debouncing listener, which drops a click that arrives while a
    // previous one is still being debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_nickname, "field 'mSetNickname' and method 'onClick'");
    target.mSetNickname = Utils.castView(view, R.id.set_nickname, "field 'mSetNickname'", CoustomOptionBarView.class);
    setNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_introduce, "field 'mSetIntroduce' and method 'onClick'");
    target.mSetIntroduce = Utils.castView(view, R.id.set_introduce, "field 'mSetIntroduce'", CoustomOptionBarView.class);
    setIntroduceView = view;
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
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views are, so a repeated call hits the check above.
    this.target = null;

    target.mSetAvatar = null;
    target.mSetNickname = null;
    target.mSetIntroduce = null;

    setAvatarView.setOnClickListener(null);
    setAvatarView = null;
    setNicknameView.setOnClickListener(null);
    setNicknameView = null;
    setIntroduceView.setOnClickListener(null);
    setIntroduceView = null;
  }
}
