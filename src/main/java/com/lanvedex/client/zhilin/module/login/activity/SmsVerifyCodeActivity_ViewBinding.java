/*
 * Connects SmsVerifyCodeActivity to its layout. The code input, the countdown text and the prompt
 * text are stored in the activity's fields. Only the countdown text gets a click listener, which
 * calls the activity's onClick to resend the code. unbind clears those fields and the listener and
 * may run only once.
 */
package com.lanvedex.client.zhilin.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.module.login.widget.VerifyCodeView;

public class SmsVerifyCodeActivity_ViewBinding implements Unbinder {
  private SmsVerifyCodeActivity target;

  private View countDownView;

  @UiThread
  public SmsVerifyCodeActivity_ViewBinding(SmsVerifyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsVerifyCodeActivity_ViewBinding(final SmsVerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mVerifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'mVerifyCodeView'", VerifyCodeView.class);
    // The countdown text is both a field and a click target, so the found view is cast for the
    // field and kept in countDownView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_count_down_timer, "field 'mCountDownTimerText' and method 'onClick'");
    target.mCountDownTimerText = Utils.castView(view, R.id.tv_count_down_timer, "field 'mCountDownTimerText'", TextView.class);
    countDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mVerifyCodePrompt = Utils.findRequiredViewAsType(source, R.id.tv_verify_code_prompt, "field 'mVerifyCodePrompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsVerifyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerifyCodeView = null;
    // From here on, the activity's timer callbacks see a null countdown text, which is why they
    // check for null.
    target.mCountDownTimerText = null;
    target.mVerifyCodePrompt = null;

    countDownView.setOnClickListener(null);
    countDownView = null;
  }
}
