/*
 * Builds the app's dialogs only while the host can still show them. Each factory method returns
 * null for a null context or for an Activity that is finishing, so callers must check the result
 * for null. showLoadingDialog also shows the dialog it makes; every create method leaves showing
 * to the caller.
 */
package com.lanvedex.client.zhilin.util;

import android.app.Activity;
import android.content.Context;

import com.lanvedex.client.zhilin.module.card.widget.PayBottomDialog;
import com.lanvedex.client.zhilin.module.common.widget.LoadingDialog;
import com.lanvedex.client.zhilin.module.common.widget.ShareDialog;

public class DialogFactory {

    /**
     * 创建并显示ProgressDialog
     */
    public static LoadingDialog showLoadingDialog(Context context, String message) {
        if (context == null)
            return null;
        // A plain Context that is not an Activity skips the finishing check, so a non-null one
        // always gets a dialog.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return null;
            }
        }
        LoadingDialog dialog = new LoadingDialog(context, message);
        // Touches outside the window do not close the loading dialog, but the back key does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }


    /**
     * 创建ProgressDialog
     */
    public static LoadingDialog createLoadingDialog(Context context, String message) {
        if (context == null)
            return null;
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return null;
            }
        }
        LoadingDialog dialog = new LoadingDialog(context, message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * 创建分享操作Dialog
     */
    public static ShareDialog createShareDialog(Activity context) {
        if (context == null) {
            return null;
        }
        if (context.isFinishing()) {
            return null;
        }
        return new ShareDialog(context);
    }

    /**
     * 创建支付底部Dialog
     */
    public static PayBottomDialog createPayDialog(Activity context, String subject) {
        if (context == null) {
            return null;
        }
        if (context.isFinishing()) {
            return null;
        }
        return new PayBottomDialog(context, subject);
    }

    /**
     * Makes the same checks as createPayDialog, then uses the constructor that takes no subject.
     */
    public static PayBottomDialog createDefaultPayDialog(Activity context) {
        if (context == null) {
            return null;
        }
        if (context.isFinishing()) {
            return null;
        }
        return new PayBottomDialog(context);
    }
}
