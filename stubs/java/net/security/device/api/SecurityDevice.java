/*
 * Stand-in for net.security.device.api.SecurityDevice (Aliyun device-security SDK, not served).
 * Plain stand-in: the SDK's collector and risk service are absent and nothing initialises it, so
 * getSession answers with the not-initialised code and no session token.
 */
package net.security.device.api;

public final class SecurityDevice {
    /** Code of a session that carries a token. */
    public static final int SC_SUCCESS = 10000;
    /** Code returned while the SDK has not been initialised. */
    public static final int SC_NOT_INIT = 10001;

    private static final SecurityDevice INSTANCE = new SecurityDevice();

    private SecurityDevice() {
    }

    public static SecurityDevice getInstance() {
        return INSTANCE;
    }

    public SecuritySession getSession() {
        return new SecuritySession(SC_NOT_INIT, null);
    }
}
