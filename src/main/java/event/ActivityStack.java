package event;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's stack of live activities, oldest first. Activities add themselves when created and
 * remove themselves when destroyed; the lookups return the newest instance of a class. The nested
 * holders are the several names the callers reach the single instance by.
 */
public class ActivityStack {
    public static final ActivityStack INSTANCE = new ActivityStack();

    public static final ActivityStack sInstance = INSTANCE;

    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public static ActivityStack instance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void register(Activity activity) {
        addActivity(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The newest live instance of the class, or null. */
    @SuppressWarnings("unchecked")
    public synchronized <T extends Activity> T getActivity(Class<T> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass() == cls) {
                return (T) activity;
            }
        }
        return null;
    }

    public <T extends Activity> T findActivity(Class<T> cls) {
        return getActivity(cls);
    }

    public <T extends Activity> T find(Class<T> cls) {
        return getActivity(cls);
    }

    /** The newest activity, or null when none is alive. */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    public Activity currentActivity() {
        return getTopActivity();
    }

    /** Finishes every live instance of the class. */
    public void finishActivity(Class<? extends Activity> cls) {
        for (Activity activity : snapshot()) {
            if (activity.getClass() == cls) {
                finish(activity);
            }
        }
    }

    public void finishAll() {
        for (Activity activity : snapshot()) {
            finish(activity);
        }
    }

    public void finishAllExcept(Class<? extends Activity> cls) {
        for (Activity activity : snapshot()) {
            if (activity.getClass() != cls) {
                finish(activity);
            }
        }
    }

    /**
     * Finishes the activities above the newest instance of the class, so it comes back on top.
     * Nothing is finished when no instance is alive.
     */
    public void backTo(Class<? extends Activity> cls) {
        List<Activity> list = snapshot();
        int target = -1;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getClass() == cls) {
                target = i;
                break;
            }
        }
        if (target < 0) {
            return;
        }
        for (int i = list.size() - 1; i > target; i--) {
            finish(list.get(i));
        }
    }

    public void returnToActivity(Class<? extends Activity> cls) {
        backTo(cls);
    }

    public void finishUntil(Class<? extends Activity> cls) {
        backTo(cls);
    }

    public void finishToActivity(Class<? extends Activity> cls) {
        backTo(cls);
    }

    /** Finishes every activity whose class is not one of the given classes. */
    @SafeVarargs
    public final void returnToActivities(Class<? extends Activity>... keep) {
        for (Activity activity : snapshot()) {
            boolean kept = false;
            for (Class<? extends Activity> cls : keep) {
                if (activity.getClass() == cls) {
                    kept = true;
                    break;
                }
            }
            if (!kept) {
                finish(activity);
            }
        }
    }

    /** Finishes every activity and ends the process. */
    public void exitApp() {
        finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private synchronized List<Activity> snapshot() {
        return new ArrayList<>(activities);
    }

    private void finish(Activity activity) {
        removeActivity(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public static final class Holder {
        public static final ActivityStack INSTANCE = ActivityStack.INSTANCE;

        public static final ActivityStack instance = ActivityStack.INSTANCE;

        public static ActivityStack getInstance() {
            return INSTANCE;
        }

        public static ActivityStack get() {
            return INSTANCE;
        }
    }

    public static final class SingletonHolder {
        public static ActivityStack getInstance() {
            return INSTANCE;
        }
    }

    public static final class Manager {
        public static ActivityStack getInstance() {
            return INSTANCE;
        }
    }

    public static final class StackHolder {
        public static ActivityStack getInstance() {
            return INSTANCE;
        }
    }

    public static final class Companion {
        public static ActivityStack getInstance() {
            return INSTANCE;
        }
    }
}
