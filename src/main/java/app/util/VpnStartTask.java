/*
 * Wraps VPNUtils.startVpn in a Runnable; both constructors build the same stateless task.
 */
package app.util;

import com.zx.a2_melvatec.utils.VPNUtils;

public final class VpnStartTask implements Runnable {

    public VpnStartTask() {
    }

    @Override
    public final void run() {
        VPNUtils.startVpn();
    }

    public VpnStartTask(int unused) {
    }
}
