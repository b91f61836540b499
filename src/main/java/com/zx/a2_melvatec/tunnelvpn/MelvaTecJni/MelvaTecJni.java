/*
 * Bridges Java and the native library: static native methods start, stop, configure and query the
 * VPN core. The static callback methods forward events to one listener that SetCallback registers.
 * Until a listener is set, the callbacks return false or do nothing.
 */
package com.zx.a2_melvatec.tunnelvpn.MelvaTecJni;

import com.zx.a2_melvatec.tunnelvpn.Interface.JniInterface;

public class MelvaTecJni {
    static {
        // Runs when the class is first initialised, so the library is loaded before any native
        // method here can be called.
        System.loadLibrary("MelvaTecCore");
    }

    /**
     * The single listener; each call to SetCallback replaces it.
     */
    private static JniInterface jni_interface;

    // ------------------------------------------------------------------------ JNI Native ------------------------------------------------------------------------- //
    public static native int StartVpn(int fd, String link, String info);
    public static native int StopVpn();
    public static native int SetConfig(String config);
    public static native String GetInfo(String key);
    public static native int GetPingHistory(int[] dns, int[] ping);

    // ------------------------------------------------------------------------ JNI Callback ------------------------------------------------------------------------- //
    public static void SetCallback(JniInterface _jni_interface) {
        jni_interface = _jni_interface;
    }
    public static boolean TunnelCallback(int data) {
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        JniInterface current = jni_interface;
        if (current == null) {
            return false;
        }
        current.onTunnelCallback(data);
        return true;
    }
    public static boolean BindSocketToNetwork(int fd, int network_id) {
        JniInterface current = jni_interface;
        if (current == null) {
            return false;
        }
        // The listener's own answer is returned; with no listener, false is returned.
        return current.onBindSocketToNetwork(fd, network_id);
    }
    public static void InvalidateCell() {
        JniInterface current = jni_interface;
        if (current == null) {
            return;
        }
        current.onInvalidateCell();
    }
}
