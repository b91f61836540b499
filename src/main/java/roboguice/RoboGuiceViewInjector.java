/*
 * Calls a static injectViews(Object) method on a RoboGuice class that is looked up by name at run
 * time. Each checked reflection failure and each listed runtime failure is rethrown as a
 * RuntimeException with a fixed message.
 */
package roboguice;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RoboGuiceViewInjector {

    public static void injectViews(Object target) {
        try {
            // The class is resolved by name on every call; if it is absent, the caller gets a
            // RuntimeException that wraps ClassNotFoundException.
            Class<?> clazz = Class.forName("roboguice.inject.ViewListener$ViewMembersInjector");
            Method m = clazz.getDeclaredMethod("injectViews", Object.class);
            m.setAccessible(true);
            // The null receiver works only if injectViews is static; for an instance method,
            // invoke throws NullPointerException, which none of the catch clauses handles.
            m.invoke(null, target);
        } catch (ClassNotFoundException e) {
            wrapAndThrow(e);
        } catch (NoSuchMethodException e) {
            wrapAndThrow(e);
        } catch (SecurityException e) {
            wrapAndThrow(e);
        } catch (IllegalAccessException e) {
            wrapAndThrow(e);
        } catch (IllegalArgumentException e) {
            wrapAndThrow(e);
        } catch (InvocationTargetException e) {
            // An exception thrown inside injectViews arrives inside InvocationTargetException, so
            // the real cause sits two levels below the RuntimeException.
            wrapAndThrow(e);
        }
    }

    /**
     * Never returns normally; it always throws, with the given throwable as the cause.
     */
    public static void wrapAndThrow(Throwable t) {
        String message = "Could not invoke RoboGuice method!";
        throw new RuntimeException(message, t);
    }
}
