/*
 * Stand-in for net.security.device.api.SecuritySession (Aliyun device-security SDK, not served):
 * a result code and, on success, the session token.
 */
package net.security.device.api;

public class SecuritySession {
    public int code;
    public String session;

    public SecuritySession(int code, String session) {
        this.code = code;
        this.session = session;
    }

    @Override
    public String toString() {
        return "SecuritySession{code=" + code + ", session=" + session + "}";
    }
}
