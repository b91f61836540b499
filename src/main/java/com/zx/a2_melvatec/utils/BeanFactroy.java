package com.zx.a2_melvatec.utils;

import app.util.ServiceLocator;

/**
 * Shared bean instances by class, kept in the same registry as ServiceLocator: getBeanInstance
 * returns the registered instance, creating one with the no-argument constructor the first time.
 */
public class BeanFactroy {

    public static <T> T getBeanInstance(Class<T> clazz) {
        return ServiceLocator.resolveOrCreate(clazz, true);
    }

    public static void put(Class<?> clazz, Object instance) {
        ServiceLocator.register(clazz, instance);
    }
}
