/*
 * Forwards Android activity lifecycle events to LifecycleListener subclasses. ActivityTracker
 * builds one CallbackRegistry on the application context. Each register call wraps the listener in
 * a new ActivityLifecycleCallbacks, registers it with the Application and keeps it in a set. That
 * set lets release unregister all the wrappers together. LifecycleListener methods are empty by
 * default, so subclasses override only the events they need.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class ActivityTracker {
    public final CallbackRegistry tracker;

    public ActivityTracker(Context context) {
        // Throws ClassCastException if the application context is not an Application.
        this.tracker = new CallbackRegistry((Application) context.getApplicationContext());
    }

    public boolean register(LifecycleListener listener) {
        // Registering the same listener twice creates two wrappers, so it then receives each event
        // twice.
        return tracker != null && tracker.registerCallback(listener);
    }

    public void release() {
        if (tracker != null) {
            tracker.unregisterAll();
        }
    }

    public static class CallbackRegistry {

        public final Application application;

        /**
         * Never deduplicates, because each wrapper is a new anonymous instance compared by
         * identity.
         */
        public final Set<Application.ActivityLifecycleCallbacks> callbacks = new HashSet<>();

        public CallbackRegistry(Application application) {
            this.application = application;
        }

        /**
         * Static forms of registerCallback and unregisterAll; a null registry throws
         * NullPointerException.
         */
        public static boolean registerTo(CallbackRegistry registry, LifecycleListener listener) {
            return registry.registerCallback(listener);
        }

        public static void unregisterFrom(CallbackRegistry registry) {
            registry.unregisterAll();
        }

        /**
         * Unregisters each stored wrapper but does not clear the set, so later registrations join
         * the old entries.
         */
        public final void unregisterAll() {
            for (Application.ActivityLifecycleCallbacks callback : callbacks) {
                application.unregisterActivityLifecycleCallbacks(callback);
            }
        }

        public final boolean registerCallback(final LifecycleListener listener) {
            // Without an Application nothing is registered and the caller gets false.
            if (application == null) return false;

            // Each method forwards its arguments unchanged to the matching listener method, and
            // the captured listener stays reachable while the wrapper is registered.
            Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    listener.onCreated(activity, savedInstanceState);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    listener.onStarted(activity);
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    listener.onResumed(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    listener.onPaused(activity);
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    listener.onStopped(activity);
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    listener.onSaveInstanceState(activity, outState);
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    listener.onDestroyed(activity);
                }
            };

            application.registerActivityLifecycleCallbacks(callbacks);
            // Kept after registering so unregisterAll can reach this wrapper later.
            this.callbacks.add(callbacks);
            return true;
        }
    }

    /**
     * A subclass overriding only onResumed silently ignores the other six events.
     */
    public static abstract class LifecycleListener {
        public void onCreated(Activity activity, Bundle savedInstanceState) {
        }

        public void onStarted(Activity activity) {
        }

        public void onResumed(Activity activity) {
        }

        public void onPaused(Activity activity) {
        }

        public void onStopped(Activity activity) {
        }

        public void onSaveInstanceState(Activity activity, Bundle outState) {
        }

        public void onDestroyed(Activity activity) {
        }
    }
}
