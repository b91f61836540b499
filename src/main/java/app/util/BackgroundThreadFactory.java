/*
 * Thread factory that hands every runnable to CacheCleaner.newThread and returns that thread; both
 * constructors do nothing.
 */
package app.util;

import java.util.concurrent.ThreadFactory;

/**
 * 子线程创建工厂
 */
public final class BackgroundThreadFactory implements ThreadFactory {
    public BackgroundThreadFactory() {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return CacheCleaner.newThread(runnable);
    }

    // the int argument is ignored
    public BackgroundThreadFactory(int i) {
    }
}
