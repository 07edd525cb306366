package indi.toaok.utils.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities created and not yet destroyed, oldest first. Filled through CALLBACKS, which
 * Utils.init registers on the application.
 */
public final class ActivityStack {

    private static final List<Activity> STACK = new ArrayList<>();

    public static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            STACK.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            STACK.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    };

    private ActivityStack() {
    }

    /**
     * True when an activity of exactly this class is in the stack and not finishing.
     */
    public static boolean isActivityInStack(Class<? extends Activity> clazz) {
        for (Activity activity : STACK) {
            if (activity.getClass() == clazz && !activity.isFinishing()) return true;
        }
        return false;
    }
}
