/*
 * A process-wide registry that holds one object per class in a static HashMap. resolve returns the
 * cached object or builds one through the no-argument constructor and caches it. register replaces
 * an entry, and the clear methods drop the session objects so that the next resolve builds fresh
 * ones.
 */
package app.util;

import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.h5bean.WebViewRegister;

import java.util.HashMap;

public class ServiceLocator {

    public static final HashMap<Class, Object> instances = new HashMap<>();

    public static <T> T resolve(Class<T> clazz) {
        return resolveOrCreate(clazz, true);
    }

    @SuppressWarnings("unchecked")
    public static <T> T resolveOrCreate(Class<T> clazz, boolean createIfMissing) {
        T instance = (T) instances.get(clazz);
        if (instance == null && createIfMissing) {
            try {
                // If construction fails, for example because there is no accessible no-argument
                // constructor, the error is logged, nothing is cached and null is returned.
                instance = clazz.newInstance();
                instances.put(clazz, instance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    public static void register(Class<?> clazz, Object instance) {
        instances.put(clazz, instance);
    }

    public static synchronized void clearWebViewRegister() {
        instances.remove(WebViewRegister.class);
    }

    public static synchronized void clearUserSession() {
        instances.remove(BaseUserInfo.class);
        instances.remove(WebViewRegister.class);
    }
}
