/*
 * Works as an app-wide event bus: post sends any object to all current subscribers of
 * toObservable. The SerializedSubject delivers posts from several threads one at a time, and the
 * PublishSubject gives late subscribers no earlier events.
 */
package com.lti.inspect.utils;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class JRxBus {
    private Subject<Object, Object> rxBusObservable = new SerializedSubject<>(PublishSubject.create());

    private static JRxBus sInstance;

    public synchronized static JRxBus getInstance() {
        if (sInstance == null) {
            sInstance = new JRxBus();
        }
        return sInstance;
    }

    public void post(Object object) {
        rxBusObservable.onNext(object);
    }

    /**
     * 封装Rxjava中的Observable
     *
     * @return
     */
    public Observable<Object> toObservable() {
        return rxBusObservable;
    }
}
