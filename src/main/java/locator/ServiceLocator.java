/*
 * Exposes one process-wide ServiceType, built by ServiceFactory2.create when the nested holder
 * class is first initialized; getService triggers that on its first call.
 */
package locator;

import service.ServiceFactory2;
import service.ServiceType;

import support.Keep;
import support.NonNull;

/**
 * 服务定位器入口，用于轻量级服务获取。
 */
@Keep
public final class ServiceLocator {

    /**
     * 返回全局配置的 ServiceType 实例。
     */
    @NonNull
    public static ServiceType getService() {
        return InstanceHolder.service;
    }

    /**
     * 持有单例实例的内部类，保证线程安全的延迟初始化。
     */
    public abstract static class InstanceHolder {
        public static final ServiceType service = ServiceFactory2.create();
    }
}
