package indi.toaok.utils.core;

import android.app.Activity;

/**
 * Activity helpers.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Called by a screen once it has passed a result on. No caller gives it work of its own, so
     * it leaves the activity as it is.
     */
    public static void afterActivityResult(Activity activity) {
    }
}
