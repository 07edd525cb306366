package com.lanvedex.client.zhilin.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;

import com.lanvedex.client.zhilin.R;

/**
 * Tells the user that a permission was refused, or that location is off, in a dialog: the message
 * is the string resource formatted with the arguments, and its button opens the settings page
 * where it can be turned on.
 */
public class PermissionNotifier {

    public static void showPermissionTip(Activity activity, @StringRes int messageRes, Object... args) {
        show(activity, activity.getString(messageRes, args), new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    public static void showPermissionDenied(Activity activity, @StringRes int messageRes, String platform, String appName) {
        showPermissionTip(activity, messageRes, platform, appName);
    }

    public static void showDeniedDialog(Activity activity, @StringRes int messageRes, String platform, String appName) {
        showPermissionTip(activity, messageRes, platform, appName);
    }

    public static void notifyDenied(Activity activity, @StringRes int messageRes) {
        showPermissionTip(activity, messageRes);
    }

    public static void notifyGpsDisabled(Activity activity, @StringRes int messageRes) {
        show(activity, activity.getString(messageRes), new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    private static void show(final Activity activity, String message, final Intent settings) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.permission_to_settings, (dialog, which) -> activity.startActivity(settings))
                .show();
    }
}
