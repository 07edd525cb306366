package indi.toaok.utils.core;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window helpers.
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    /**
     * Shows or hides the status bar by clearing or setting the full-screen window flag.
     */
    public static void setStatusBarVisible(Activity activity, boolean visible) {
        if (visible) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
