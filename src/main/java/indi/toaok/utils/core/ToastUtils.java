package indi.toaok.utils.core;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

import indi.toaok.utils.Utils;

/**
 * Short toasts on the application context. A call off the main thread is posted to it.
 */
public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void show(final CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> show(text));
        }
    }

    public static void showShort(@StringRes int resId) {
        show(Utils.getContext().getString(resId));
    }
}
