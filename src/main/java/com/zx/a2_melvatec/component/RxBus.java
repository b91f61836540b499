package com.zx.a2_melvatec.component;

import event.EventBus;
import io.reactivex.Flowable;
import io.reactivex.Observable;

/**
 * Rx event bus: another name for the app's one bus (event.EventBus), so an event posted here
 * reaches the subscribers there and the other way round. Nothing is kept for later subscribers.
 */
public class RxBus {
    private static final RxBus DEFAULT = new RxBus();

    private RxBus() {
    }

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        return EventBus.getDefault().toObservable(eventType);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return toFlowable(eventType).toObservable();
    }

    public static final class Holder {
        public static RxBus getInstance() {
            return DEFAULT;
        }
    }
}
