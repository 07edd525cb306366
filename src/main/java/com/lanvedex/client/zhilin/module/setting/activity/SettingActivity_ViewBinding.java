/*
 * Butter Knife binding for SettingActivity. Nine CoustomOptionBarView views are looked up by id,
 * cast into the activity's fields, and given a debouncing click listener that calls the activity's
 * single onClick(View). The sign-out button gets only the listener and no field. Each view is also
 * kept in a field of this binding so that unbind() can later remove its listener. unbind() clears
 * the activity fields, then the listeners and the kept views, and may run only once.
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

/**
 * Binds SettingActivity's nine option bars as fields and click sources, and the sign-out button as
 * a click source. unbind() reverses every step.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept views, one per clickable view, hold the only reference this binding needs in order to
   * detach each listener during unbind().
   */
  private View setAvatarView;

  private View setNicknameView;

  private View setIntroduceView;

  private View setPhoneView;

  private View setWechatBindView;

  private View setQqBindView;

  private View giveEvaluateView;

  private View aboutZhilingView;

  private View covFeedbackView;

  private View btnSignOutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Without an explicit source, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // CoustomOptionBarView, so a layout mismatch fails when the binding is built rather than on
    // the first click.
    view = Utils.findRequiredView(source, R.id.set_avatar, "field 'mSetAvatar' and method 'onClick'");
    target.mSetAvatar = Utils.castView(view, R.id.set_avatar, "field 'mSetAvatar'", CoustomOptionBarView.class);
    setAvatarView = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the current one
    // has been handled. Every view here goes to the same onClick(View), which must branch on v's
    // id.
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
    view = Utils.findRequiredView(source, R.id.set_phone, "field 'mSetPhone' and method 'onClick'");
    target.mSetPhone = Utils.castView(view, R.id.set_phone, "field 'mSetPhone'", CoustomOptionBarView.class);
    setPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_wechat_bind, "field 'mSetWeChat' and method 'onClick'");
    target.mSetWeChat = Utils.castView(view, R.id.set_wechat_bind, "field 'mSetWeChat'", CoustomOptionBarView.class);
    setWechatBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_qq_bind, "field 'mSetQQ' and method 'onClick'");
    target.mSetQQ = Utils.castView(view, R.id.set_qq_bind, "field 'mSetQQ'", CoustomOptionBarView.class);
    setQqBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.give_evaluate, "field 'mGiveEvaluate' and method 'onClick'");
    target.mGiveEvaluate = Utils.castView(view, R.id.give_evaluate, "field 'mGiveEvaluate'", CoustomOptionBarView.class);
    giveEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name mAcoutZhilin must match the activity's declared field exactly, or the
    // assignment does not compile.
    view = Utils.findRequiredView(source, R.id.about_zhiling, "field 'mAcoutZhilin' and method 'onClick'");
    target.mAcoutZhilin = Utils.castView(view, R.id.about_zhiling, "field 'mAcoutZhilin'", CoustomOptionBarView.class);
    aboutZhilingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cov_feedback, "field 'mFeedBack' and method 'onClick'");
    target.mFeedBack = Utils.castView(view, R.id.cov_feedback, "field 'mFeedBack'", CoustomOptionBarView.class);
    covFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a click source: the sign-out button has no activity field, so unbind() detaches its
    // listener but never clears a field for it.
    view = Utils.findRequiredView(source, R.id.btn_sign_out, "method 'onClick'");
    btnSignOutView = view;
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
    SettingActivity target = this.target;
    // A second unbind() throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, so the activity drops its view references even though the views
    // may outlive it.
    target.mSetAvatar = null;
    target.mSetNickname = null;
    target.mSetIntroduce = null;
    target.mSetPhone = null;
    target.mSetWeChat = null;
    target.mSetQQ = null;
    target.mGiveEvaluate = null;
    target.mAcoutZhilin = null;
    target.mFeedBack = null;

    // Each listener holds the activity, so detaching it before dropping the view stops the view
    // from keeping the activity alive.
    setAvatarView.setOnClickListener(null);
    setAvatarView = null;
    setNicknameView.setOnClickListener(null);
    setNicknameView = null;
    setIntroduceView.setOnClickListener(null);
    setIntroduceView = null;
    setPhoneView.setOnClickListener(null);
    setPhoneView = null;
    setWechatBindView.setOnClickListener(null);
    setWechatBindView = null;
    setQqBindView.setOnClickListener(null);
    setQqBindView = null;
    giveEvaluateView.setOnClickListener(null);
    giveEvaluateView = null;
    aboutZhilingView.setOnClickListener(null);
    aboutZhilingView = null;
    covFeedbackView.setOnClickListener(null);
    covFeedbackView = null;
    // The sign-out view is the last one released, which completes the reverse of the constructor.
    btnSignOutView.setOnClickListener(null);
    btnSignOutView = null;
  }
}
