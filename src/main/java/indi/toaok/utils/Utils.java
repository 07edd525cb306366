package indi.toaok.utils;

import android.app.Application;
import android.content.Context;

import indi.toaok.utils.core.ActivityStack;

/**
 * Holds the application context for the helpers in indi.toaok.utils.core. init must run from
 * Application.onCreate before any helper is used; it also starts tracking the activity stack.
 */
public final class Utils {

    private static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
        application.registerActivityLifecycleCallbacks(ActivityStack.CALLBACKS);
    }

    public static Context getContext() {
        if (app == null) throw new IllegalStateException("Utils.init was not called");
        return app;
    }
}
