package app.util;

/**
 * The lock that config readers and writers synchronize on (callers use ConfigLock.class), so that
 * a config is not read while another thread writes it.
 */
public final class ConfigLock {
    private ConfigLock() {
    }
}
