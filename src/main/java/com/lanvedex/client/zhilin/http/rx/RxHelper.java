/*
 * Supplies RxJava transformers for API streams. retryTransformer resubscribes after network
 * failures with growing delays. ioMainTransformer runs the subscription on the IO scheduler and
 * delivers results on the Android main thread. parseTransformer turns a failed ApiResponse into a
 * ServerException error. createObservable wraps a single value as a stream that emits it and
 * completes.
 */
package com.lanvedex.client.zhilin.http.rx;

import com.lanvedex.client.zhilin.util.Logger;
import com.lanvedex.client.zhilin.http.exception.ServerException;
import com.lanvedex.client.zhilin.http.rx.model.ApiResponse;

import indi.toaok.utils.core.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class RxHelper {

    private static final String LOG_TAG = "RxScheduler";
    // 超过10次则不再重试
    private static final int MAX_RETRY_COUNT = 10;
    // 单次叠加重试时间1秒
    private static int retryCount = 0, retryDelayMs = 0;

    public static <T> ObservableTransformer<T, T> retryTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                // retryWhen feeds each upstream error into throwableObservable; an item from the
                // returned source resubscribes upstream, and an error ends the stream with that
                // error.
                return observable.retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    // Counted for this stream alone, so one request's retries leave others theirs.
                    int retryCount = 0;

                    @Override
                    public ObservableSource<?> apply(@NonNull Observable<Throwable> throwableObservable) throws Exception {
                        return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(@NonNull Throwable throwable) throws Exception {
                                // The retry branch runs for any IOException, and also for any
                                // other error while the device reports no connection.
                                Logger.infoMessage(LOG_TAG, "发生异常 = " + throwable.toString());
                                /**
                                 * 例如,遇上类似SocketTimeoutException、ConnectException这样的异常
                                 * 我们就选择重试
                                 * 否则，按正常流程走
                                 */
                                if (((throwable instanceof IOException) || !NetworkUtils.isConnected())) {
                                    Logger.infoMessage(LOG_TAG, "属于网络异常，需重试");
                                    // retryCount belongs to this stream, so the limit counts
                                    // its own retries.
                                    if (retryCount < MAX_RETRY_COUNT) {
                                        // The count rises before the delay is computed, so the
                                        // first retry waits 2000 ms, the second 3000 ms and the
                                        // tenth 11000 ms; an eleventh failure falls through to the
                                        // error below.
                                        retryCount++;
                                        Logger.infoMessage(LOG_TAG, "重试次数 = " + retryCount);
                                        // 设置下一次重试的等待时间
                                        retryDelayMs = retryCount * 1000 + 1000;
                                        Logger.infoMessage(LOG_TAG, "等待时间 =" + retryDelayMs);
                                        // The emitted value is ignored; only its arrival after the
                                        // delay matters, as it triggers the resubscription.
                                        return Observable.just(1)
                                                .delay(retryDelayMs, TimeUnit.MILLISECONDS);
                                    }
                                }
                                // Errors outside the network case, and any error once ten retries
                                // are used, end the stream with the original throwable.
                                return Observable.error(throwable);
                            }
                        });
                    }
                });
            }
        };
    }

    private static ObservableSource subscribeIoMain(Observable observable) {
        // subscribeOn puts the upstream work, such as the network call, on the IO pool; observeOn
        // delivers onNext, onError and onComplete on the main thread, where observers may touch
        // views.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 切换到IO线程，再切换到主线程
    public static <T> ObservableTransformer<T, T> ioMainTransformer() {
        return observable -> subscribeIoMain(observable);
    }


    public static <T> ObservableTransformer<T, T> parseTransformer() {
        return observable -> parseFlatMap(observable);
    }

    /**
     * Every item goes through parseResponse; items that are not ApiResponse pass through as they
     * are.
     */
    private static ObservableSource parseFlatMap(Observable observable) {
        return observable.flatMap((Object t) -> parseResponse(t));
    }

    /**
     * Successful ApiResponse items and all other items continue as one-item streams; flatMap
     * merges them back into the output.
     */
    private static Observable parseResponse(Object t) {
        if (t instanceof ApiResponse) {
            Logger.infoMessage("ParseData", t.toString());
            ApiResponse response = (ApiResponse) t;
            // A failed ApiResponse becomes a ServerException carrying the status code, the message
            // and the whole response, which ApiException later exposes as object.
            if (response.isSuccess()) {
                return createObservable(t);
            } else {
                return Observable.error(new ServerException(response.getStatusCode(), response.getMsg(), t));
            }
        } else {
            return createObservable(t);
        }
    }

    public static <T> Observable<T> createObservable(T t) {
        // The stream is cold: each subscription runs emitResult again and emits t again.
        return Observable.create(e -> emitResult(t, e));
    }

    /**
     * If onNext throws, the exception goes to onError; the onComplete that follows is then
     * dropped, because the create emitter ignores signals after a terminal event.
     */
    private static void emitResult(Object t, ObservableEmitter emitter) {
        try {
            emitter.onNext(t);
        } catch (Exception error) {
            emitter.onError(error);
        }
        emitter.onComplete();
    }
}
