/*
 * Process-wide event bus built on a single shared Subject, which subscribers filter by class.
 */
package com.belnora.xsds.utils.update.fileload;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 进程内事件总线：post 的对象发给 toObservable 订阅了该类型的人。
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();
    /**
     * The serialized wrapper lets post be called from several threads. PublishSubject delivers
     * only events posted after a subscriber joins.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getDefault() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType filters with an instanceof check, so subclasses of eventType are delivered too.
        return bus.ofType(eventType);
    }
}
