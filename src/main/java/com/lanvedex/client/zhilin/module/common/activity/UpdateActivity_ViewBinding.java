/*
 * Assigns UpdateActivity's six view fields from its layout and clears them again on unbind. It
 * attaches no click listeners, since UpdateActivity.initListeners sets those itself. Each lookup
 * is required, so a missing id or a wrong view type fails while binding.
 */
package com.lanvedex.client.zhilin.module.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvedex.client.zhilin.R;

public class UpdateActivity_ViewBinding implements Unbinder {
  private UpdateActivity target;

  @UiThread
  public UpdateActivity_ViewBinding(UpdateActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateActivity_ViewBinding(UpdateActivity target, View source) {
    this.target = target;

    target.mUpdateContent = Utils.findRequiredViewAsType(source, R.id.tv_update_content, "field 'mUpdateContent'", TextView.class);
    target.mUpdateDownload = Utils.findRequiredViewAsType(source, R.id.btn_download_update, "field 'mUpdateDownload'", Button.class);
    target.mDownloadNow = Utils.findRequiredViewAsType(source, R.id.tv_download_des, "field 'mDownloadNow'", TextView.class);
    target.mTextProgress = Utils.findRequiredViewAsType(source, R.id.tv_update_progress, "field 'mTextProgress'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.update_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mImageView'", ImageView.class);
  }

  /**
   * Nulls all six fields; the download handler null-checks these views because its messages may
   * arrive after this. A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    UpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpdateContent = null;
    target.mUpdateDownload = null;
    target.mDownloadNow = null;
    target.mTextProgress = null;
    target.mProgressBar = null;
    target.mImageView = null;
  }
}
