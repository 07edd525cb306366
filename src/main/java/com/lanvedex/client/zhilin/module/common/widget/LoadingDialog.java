/*
 * A dialog with TransparentDialogStyle whose content is an inflated progress layout with an
 * optional message line. onCreate builds that view and installs it on the window, and the message
 * appears only when the constructor received a non-empty string.
 */
package com.lanvedex.client.zhilin.module.common.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvedex.client.zhilin.R;

public class LoadingDialog extends AlertDialog {

    private Context context;
    /**
     * Null when the one-argument constructor is used, which keeps the message line hidden.
     */
    private String message;

    public LoadingDialog(Context context) {
        super(context, R.style.TransparentDialogStyle);
        this.context = context;
    }

    public LoadingDialog(Context context, String message) {
        super(context, R.style.TransparentDialogStyle);
        this.context = context;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent, so the layout params on the root of the layout file are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.view_progress_dialog, null);
        // 提示文字
        if (!TextUtils.isEmpty(message)) {
            TextView mMessageView = view.findViewById(R.id.tv_message);
            mMessageView.setVisibility(View.VISIBLE);
            mMessageView.setText(message);
        }
        // Setting the window's content directly replaces the layout that AlertDialog's own
        // onCreate installed.
        getWindow().setContentView(view);
    }
}
