/*
 * Base RxJava observer that handles the UI side of a request. It can show a loading dialog on
 * subscribe and hides it on error or completion. It maps any error to an ApiException through
 * ApiExceptionMapper and toasts that exception's message, or a default string. Options flags are
 * copied into fields once in the constructor, and subclasses supply onNext.
 */
package com.lanvedex.client.zhilin.http.rx;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanvedex.client.zhilin.R;
import com.lanvedex.client.zhilin.util.AppContext;
import com.lanvedex.client.zhilin.util.DialogFactory;
import com.lanvedex.client.zhilin.util.Logger;
import com.lanvedex.client.zhilin.http.exception.ApiException;
import com.lanvedex.client.zhilin.http.exception.ApiExceptionMapper;
import com.lanvedex.client.zhilin.module.common.widget.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public abstract class BaseObserver<T> implements Observer<T> {
    protected static final String LOG_TAG = "BaseObserver";
    protected boolean errorToastEnabled = true;
    protected boolean successToastEnabled = true;

    protected boolean loadingEnabled = false;
    protected boolean cancelable = false;

    /**
     * The context is held weakly so the observer does not keep it alive; the reference is null
     * when no context was given, and showLoading then does nothing.
     */
    protected final WeakReference<Context> contextRef;
    LoadingDialog loadingDialog;

    /**
     * Chainable settings, each setter returns this; defaults match the observer's own field
     * defaults.
     */
    public static class Options {
        boolean errorToast = true;
        boolean successToast = true;
        boolean loading = false;
        boolean cancelable = false;

        public Options setErrorToast(boolean errorToast) {
            this.errorToast = errorToast;
            return this;
        }

        public Options setSuccessToast(boolean successToast) {
            this.successToast = successToast;
            return this;
        }

        public Options setLoading(boolean loading) {
            this.loading = loading;
            return this;
        }

        public Options setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }
    }

    /**
     * No context and loading off, so this observer never shows a dialog.
     */
    public BaseObserver() {
        this(null, false);
    }

    public BaseObserver(Context context, boolean loadig) {
        this(context, new Options().setLoading(loadig));
    }

    public BaseObserver(Context context, Options options) {
        this.contextRef = context == null ? null : new WeakReference<>(context);

        // Null options keep the field defaults: error toasts on, loading off.
        if (options != null) {
            this.errorToastEnabled = options.errorToast;
            this.successToastEnabled = options.successToast;
            this.loadingEnabled = options.loading;
            this.cancelable = options.cancelable;
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (loadingEnabled) {
            showLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        // A null throwable returns before dismissLoading, so a dialog already shown stays open.
        if (e == null) {
            return;
        }
        if (loadingEnabled) {
            dismissLoading();
        }

        ApiException apiException = ApiExceptionMapper.handleException(e);
        if (errorToastEnabled) {
            showErrorMessage(apiException);
        }
        Observable.just(1).delay(5, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onComplete() {
        Logger.infoMessage(LOG_TAG, "onComplete");
        if (loadingEnabled) {
            dismissLoading();
        }
    }

    protected void showLoading() {
        if (contextRef != null) {
            // contextRef.get() returns null once the context has been collected, and that value is
            // passed to DialogFactory as is.
            loadingDialog = DialogFactory.showLoadingDialog(contextRef.get(), "");
        }
    }

    protected void dismissLoading() {
        // loadingDialog is set only by showLoading and is kept after dismiss.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * @param apiException 要显示的异常
     * @desc 显示错误提示
     */
    protected void showErrorMessage(ApiException apiException) {
        // A null exception or an empty message falls back to R.string.net_erro_defult. Both toasts
        // use AppContext's context, not contextRef, so errors show even without a context.
        if (apiException != null && !TextUtils.isEmpty(apiException.message)) {
            Toast.makeText(AppContext.getContext(), apiException.message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(AppContext.getContext(), AppContext.getContext().getApplicationContext().getString(R.string.net_erro_defult), Toast.LENGTH_SHORT).show();
        }
    }
}
