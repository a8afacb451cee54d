package com.lti.inspect.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Thread switching for the Retrofit calls: every screen puts rxRetrofitHelper on its request with
 * compose, so the request runs on the io scheduler and both subscriber actions run on the main
 * thread, where they may touch views.
 */
public class JRxUtils {
    private static final String TAG = "JRxUtils";

    /**
     * The screens pass themselves as context and "请求失败" as the failure text. Neither text is
     * shown here: the screens show their own progress and toasts in their two Action1 handlers. The
     * texts only go to the log, under the context's class name, when the request fails.
     *
     * @param context      the activity or fragment that makes the request
     * @param message      extra text logged with a failure; null for none
     * @param errorMessage failure text logged with the error
     */
    public static <T> Observable.Transformer<T, T> rxRetrofitHelper(final Object context, final String message, final String errorMessage) {
        final String tag = context == null ? TAG : context.getClass().getSimpleName();
        final String text = message == null ? errorMessage : errorMessage + ": " + message;
        return schedule(tag, text);
    }

    /**
     * For callers without a screen, such as the token check and the update check.
     */
    public static <T> Observable.Transformer<T, T> rxRetrofitHelper(final String errorMessage) {
        return schedule(TAG, errorMessage);
    }

    private static <T> Observable.Transformer<T, T> schedule(final String tag, final String text) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // The error still reaches the caller's own error action.
                                JLogUtils.e(tag, text, throwable);
                            }
                        });
            }
        };
    }
}
