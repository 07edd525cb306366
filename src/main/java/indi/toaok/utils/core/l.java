package indi.toaok.utils.core;

/**
 * Toast helper: a(text) shows a short toast, as ToastUtils.show does.
 */
public final class l {

    private l() {
    }

    public static void a(CharSequence text) {
        ToastUtils.show(text);
    }
}
