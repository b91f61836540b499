/*
 * Runs the VPN start path under Robolectric: VPNUtils.startService starts TunnelVpnService with an
 * intent, the test builds the service from that intent, and status codes come back as JSON_INFO
 * broadcasts that the tests collect. The second test reaches the service through the binder it
 * returns for the system's VPN action and waits for code 11001. The JvmVpnBuilder shadow lets the
 * service's String-address VpnService.Builder calls run on the JVM, and idleUntil polls the main
 * looper for up to five seconds because codes arrive asynchronously.
 */
package com.zx.a2_melvatec.tunnelvpn.VpnTunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.VpnService;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.google.gson.Gson;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.linejsonconfig.LineConfigInfo;
import com.zx.a2_melvatec.tunnelvpn.MelvaTecJni.MelvaTecJni;
import com.zx.a2_melvatec.utils.VPNUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowVpnService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import backendstub.BackendTestBase;

/** Job 15: VPNUtils starts TunnelVpnService with the line config, the service drives the native core, a stop ends it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TunnelVpnServiceTest.JvmVpnBuilder.class)
public class TunnelVpnServiceTest extends BackendTestBase {
    /**
     * The framework's String overloads parse with libcore's InetAddress.parseNumericAddress, which the
     * JVM lacks; these parse the same numeric literals with the JVM and go on in the framework code.
     */
    @Implements(VpnService.Builder.class)
    public static class JvmVpnBuilder {
        /**
         * Robolectric injects the builder being shadowed, so each override can call that builder's
         * InetAddress overload.
         */
        @RealObject
        VpnService.Builder real;

        /**
         * getByName parses a numeric literal without a lookup; an address it cannot resolve
         * becomes an IllegalArgumentException carrying the address.
         */
        private static InetAddress numeric(String address) {
            try {
                return InetAddress.getByName(address);
            } catch (UnknownHostException e) {
                throw new IllegalArgumentException(address, e);
            }
        }

        /**
         * Converts the string and hands it to the real builder's InetAddress overload, so the
         * framework's own checks and state still apply; the two overrides below do the same.
         */
        @Implementation
        protected VpnService.Builder addAddress(String address, int prefixLength) {
            return real.addAddress(numeric(address), prefixLength);
        }

        @Implementation
        protected VpnService.Builder addRoute(String address, int prefixLength) {
            return real.addRoute(numeric(address), prefixLength);
        }

        @Implementation
        protected VpnService.Builder addDnsServer(String address) {
            return real.addDnsServer(numeric(address));
        }
    }

    @Test
    public void startReachesTheServiceWhichReportsTheTunnelFailureThenStopsOnCommand() {
        Context app = RuntimeEnvironment.getApplication();
        // The receiver appends a code and its info text together, so infos.get(1) is the text that
        // came with the second code.
        List<Integer> codes = new CopyOnWriteArrayList<>();
        List<String> infos = new CopyOnWriteArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                codes.add(intent.getIntExtra(TunnelVpnService.INTENT_CODE, -1));
                infos.add(intent.getStringExtra(TunnelVpnService.INTENT_EXT1));
            }
        }, new IntentFilter(TunnelVpnService.JSON_INFO), Context.RECEIVER_NOT_EXPORTED);

        MelvaTecApplication.getDataManager().setNetMode("2");
        MelvaTecApplication.getDataManager().setVideoLineConfig(new Gson().fromJson(
                "{\"version\":\"1\",\"white_ip_list\":[\"192.0.2.10\"],\"ext_tools\":{\"dns_set\":[\"192.0.2.53\"]},"
                        + "\"video_server_list\":[{\"line_id\":211,\"server_addr\":\"127.0.0.1:20211\"}],"
                        + "\"user_info\":{\"device_code\":\"test-device\"}}", LineConfigInfo.class));

        VPNUtils vpn = VPNUtils.getInstance();
        ShadowVpnService.setPrepareResult(null); // the user has granted the VPN consent
        assertEquals(1, vpn.startService());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TunnelVpnService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the start, so the test creates the service from the recorded
        // intent and delivers one start command itself.
        ServiceController<TunnelVpnService> controller = Robolectric.buildService(TunnelVpnService.class, started).create();
        controller.startCommand(0, 1);
        TunnelVpnService service = controller.get();
        // The service reports 200 for the config first, and the session id it expects must equal
        // the one VPNUtils holds.
        idleUntil(() -> codes.contains(200));
        assertEquals(vpn.getSessionId(), service.getExpectedAccelerationSessionId());

        // 200 = config accepted: VPNUtils answers with ACTION_START and the service builds the tunnel.
        vpn.onVpnStatusCode("success:", 200);
        // Waits for either outcome, so the test reaches its assert without running to the deadline
        // whichever code comes.
        idleUntil(() -> codes.contains(TunnelVpnService.CODE_START_VPN_SUCCESS) || codes.contains(1001));
        // Robolectric's VpnService.Builder.establish() gives no interface, so the service reports the
        // start failed (1001) and hands nothing to the native core.
        assertEquals(Arrays.asList(200, 1001), codes);
        assertTrue(infos.get(1), infos.get(1).contains("application is not prepared or revoked"));
        assertEquals("stopped", MelvaTecJni.GetInfo("state"));

        // A stop with the USER policy; the wait ends only when the service has stopped itself and
        // VPNUtils reports fully stopped.
        vpn.stopWithPolicy(VPNUtils.StopTrackPolicy.USER);
        idleUntil(() -> shadowOf(service).isStoppedBySelf() && vpn.isVpnFullyStopped());
        // The core is still stopped after the stop command.
        assertEquals("stopped", MelvaTecJni.GetInfo("state"));
    }

    @Test
    public void aRevokeFromTheSystemReachesTheService() throws Exception {
        List<Integer> codes = new CopyOnWriteArrayList<>();
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                codes.add(intent.getIntExtra(TunnelVpnService.INTENT_CODE, -1));
            }
        }, new IntentFilter(TunnelVpnService.JSON_INFO), Context.RECEIVER_NOT_EXPORTED);
        // Only create runs: no start intent and no start command.
        TunnelVpnService service = Robolectric.buildService(TunnelVpnService.class).create().get();
        // The system binds with the VPN action; when the user turns the VPN off in the settings it
        // calls that binder, and the service stops and tells the app (11001).
        IBinder system = service.onBind(new Intent(VpnService.SERVICE_INTERFACE));
        // VpnService's binder handles LAST_CALL_TRANSACTION by calling onRevoke; the call is
        // one-way, so no reply parcel is passed.
        system.transact(IBinder.LAST_CALL_TRANSACTION, Parcel.obtain(), null, IBinder.FLAG_ONEWAY);
        idleUntil(() -> codes.contains(11001));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /**
     * Checks the condition, draining the main looper and sleeping 20 ms between checks, until it
     * holds or 5000 ms pass; an interrupt restores the flag and returns at once, skipping the
     * final assert.
     */
    private static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        // One last drain before the assert, so work queued during the final sleep is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }
}
