/*
 * Observer variant that passes each emitted item to the abstract onSuccess and inherits
 * BaseObserver's loading-dialog and error-toast handling; its constructors pass straight to
 * BaseObserver.
 */
package com.lanvedex.client.zhilin.http.rx;

import android.content.Context;

import com.lanvedex.client.zhilin.util.Logger;

public abstract class SimpleObserver<T> extends BaseObserver<T> {

    /**
     * Implicitly calls BaseObserver(), so there is no context and no loading dialog.
     */
    public SimpleObserver() {
    }

    public SimpleObserver(Context context, boolean loading) {
        super(context, loading);
    }

    public SimpleObserver(Context context, Options options) {
        super(context, options);
    }

    @Override
    public void onNext(T t) {
        Logger.infoMessage(LOG_TAG, "onComplete");
        onSuccess(t);
    }

    public abstract void onSuccess(T t);
}
