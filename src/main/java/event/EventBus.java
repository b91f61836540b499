package event;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * The app's event bus: post() hands an event to every current subscriber of its type. Events are
 * not kept, so a subscriber sees only what is posted after it subscribed. The nested holders are
 * the several names the callers reach the single instance by.
 */
public class EventBus {
    public static final EventBus INSTANCE = new EventBus();

    private final FlowableProcessor<Object> bus = PublishProcessor.create().toSerialized();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public static EventBus instance() {
        return INSTANCE;
    }

    public static EventBus getIns() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /** Events of the given type (and its subtypes) posted from now on. */
    public <T> Flowable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    public <T> Flowable<T> ofType(Class<T> eventType) {
        return toObservable(eventType);
    }

    public <T> Flowable<T> observe(Class<T> eventType) {
        return toObservable(eventType);
    }

    public static final class Holder {
        public static final EventBus INSTANCE = EventBus.INSTANCE;

        public static final EventBus instance = EventBus.INSTANCE;

        public static EventBus getInstance() {
            return INSTANCE;
        }

        public static EventBus get() {
            return INSTANCE;
        }

        public static EventBus getDefault() {
            return INSTANCE;
        }

        public static EventBus eventBus() {
            return INSTANCE;
        }
    }

    public static final class SingletonHolder {
        public static final EventBus instance = EventBus.INSTANCE;

        public static EventBus instance() {
            return instance;
        }

        public static EventBus getInstance() {
            return instance;
        }
    }

    public static final class BusHolder {
        public static EventBus getInstance() {
            return INSTANCE;
        }
    }

    public static final class EventBusHolder {
        public static EventBus getDefault() {
            return INSTANCE;
        }
    }

    public static final class Companion {
        public static EventBus getInstance() {
            return INSTANCE;
        }

        public static EventBus getDefault() {
            return INSTANCE;
        }
    }

    public static final class Dispatcher {
        public static EventBus getInstance() {
            return INSTANCE;
        }
    }
}
