package com.kochava.measurement.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kochava.measurement.base.api.MeasurementApi;
import com.kochava.measurement.base.deeplink.Destination;
import com.kochava.measurement.base.events.EventType;
import com.kochava.measurement.base.log.LogLevel;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.events.EventBuilderImpl;
import attribution.AttributionInfo;
import backendstub.BackendServer;

/**
 * Job 61: the measurement library driven the way app/tracking2/KochavaTracker drives it (start,
 * deferred deeplink, install attribution, identity link, events), reporting to the measurement
 * stand-in of the backend server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {
    /**
     * This is static and created once, because the library reads the base URL property only when
     * it first loads. A second server on a new port would never be reached.
     */
    private static BackendServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private MeasurementApi measurement;

    @Before
    public void setUp() throws Exception {
        // Only the first test in the JVM gets here; later tests reuse the server and its earlier
        // payloads.
        if (server == null) {
            // PayloadType reads the base URL once, when the library first loads.
            server = BackendServer.start(0);
            System.setProperty("kochava.baseUrl", server.baseUrl() + "kochava/");
        }
        // No tracking wait, and a failed payload is retried after 0.2 s.
        server.measurementSetting("networking", json("{\"tracking_wait\":0,\"retry_waterfall\":[0.2]}"));
        // An empty privacy object clears the deny lists and consent flags a previous test may have
        // set, so they do not leak into this one.
        server.measurementSetting("privacy", new JsonObject());
        measurement = Measurement.getInstance();
        measurement.setLogLevel(LogLevel.INFO);
    }

    @After
    public void tearDown() {
        // The argument is true here, whereas the consent-profile test passes false mid-test so
        // that its next start keeps the stored config.
        measurement.shutdown(context, true);
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** Runs the main looper (listeners are called on it) until the condition holds or 20 s pass. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses wall-clock time, not SystemClock, so a frozen Robolectric clock cannot
        // stretch it.
        long end = System.currentTimeMillis() + 20_000;
        // A condition that is already true returns at once without running the looper. Otherwise
        // each round first runs whatever is posted to the main thread, then fails as soon as 20 s
        // have passed, then sleeps 50 ms to let background threads progress.
        while (!condition.getAsBoolean()) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    /** The payloads of this kind that the app with this GUID sent. */
    private static List<JsonObject> received(String guid, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : server.measurementPayloads()) {
            JsonObject body = p.getAsJsonObject("body");
            // The has check skips payloads whose body carries no app id, so get never returns null
            // here. The list keeps the bodies in the order the server received them.
            if (p.get("kind").getAsString().equals(kind) && body.has("kochava_app_id")
                    && body.get("kochava_app_id").getAsString().equals(guid)) out.add(body);
        }
        return out;
    }

    private static void send(EventType type, String contentId) {
        // The cast assumes the factory builds an EventBuilderImpl, which is the type that offers
        // setContentId and send.
        EventBuilderImpl event = (EventBuilderImpl) EventBuilderImpl.createWithType(type);
        event.setContentId(contentId);
        event.send();
    }

    @Test
    public void startSendsInitInstallAndEvents() throws Exception {
        // Each listener stores its result here, and null means it has not been called yet; await
        // relies on that.
        AtomicReference<Destination> deferred = new AtomicReference<>();
        AtomicReference<AttributionInfo> attribution = new AtomicReference<>();
        measurement.startWithAppGuid(context, "koapp-start");
        // With an empty path, this asks for the deferred deeplink. In this organic case, the check
        // below shows it completes with an empty URL.
        measurement.processDeeplink("", true, 15.0, deferred::set);
        measurement.retrieveInstallAttribution(attribution::set);
        measurement.registerIdentityLink("user_id", "u42");
        // This is set before the purchase is built, and the event's data is later expected to
        // report app_limit_tracking as true.
        measurement.setLimitAdTracking(true);
        EventBuilderImpl purchase = (EventBuilderImpl) EventBuilderImpl.createWithType(EventType.PURCHASE);
        purchase.setPrice(4.99);
        purchase.setCurrency("usd");
        purchase.setContentId("sku-1");
        purchase.send();

        // Waiting for the event, the deferred deeplink and the attribution together means every
        // checked payload has arrived.
        await(() -> !received("koapp-start", "event").isEmpty() && deferred.get() != null && attribution.get() != null);
        List<String> kinds = new ArrayList<>();
        // This matches the GUID anywhere in a payload's JSON text, not only in the body, and keeps
        // the server's receipt order, so the first entry is the first payload of this start.
        for (JsonObject p : server.measurementPayloads()) {
            if (p.toString().contains("\"kochava_app_id\":\"koapp-start\"")) kinds.add(p.get("kind").getAsString());
        }
        assertEquals("init", kinds.get(0));
        assertTrue(kinds.indexOf("install") < kinds.indexOf("event"));
        JsonObject install = received("koapp-start", "install").get(0);
        assertEquals("koapp-start", install.get("kochava_app_id").getAsString());
        assertEquals("u42", install.getAsJsonObject("identity_link").get("user_id").getAsString());
        JsonObject data = received("koapp-start", "event").get(0).getAsJsonObject("data");
        assertEquals("Purchase", data.get("event_name").getAsString());
        // JsonObject equality compares members as a map, so the key order does not matter, but any
        // extra or missing key in event_data fails.
        assertEquals(json("{\"price\":4.99,\"currency\":\"usd\",\"content_id\":\"sku-1\"}"), data.getAsJsonObject("event_data"));
        assertTrue(data.get("app_limit_tracking").getAsBoolean());
        // An organic install: no deferred deeplink, not attributed.
        assertEquals("", deferred.get().getUrl());
        assertTrue(attribution.get().isRetrieved());
        assertFalse(attribution.get().isAttributed());
    }

    @Test
    public void smartlinkClicksGiveDeeplinksAndAttribution() throws Exception {
        // These register two smartlink paths with the destination each should resolve to.
        server.addSmartlink("https://smart.example/promo", "melvatec://page/member");
        server.addSmartlink("https://smart.example/vip", "melvatec://page/vip");
        // A click in a browser before the app is installed.
        new URL(server.baseUrl() + "kochava/click?path=" + URLEncoder.encode("https://smart.example/promo", "UTF-8")).openStream().close();
        AtomicReference<Destination> deferred = new AtomicReference<>();
        AtomicReference<AttributionInfo> attribution = new AtomicReference<>();
        AtomicReference<Destination> opened = new AtomicReference<>();
        AtomicReference<Destination> unknown = new AtomicReference<>();

        // The four calls cover three cases: a deferred lookup, a known smartlink, and a link the
        // server does not know.
        measurement.startWithAppGuid(context, "koapp-links");
        measurement.processDeeplink("", true, 15.0, deferred::set);
        measurement.retrieveInstallAttribution(attribution::set);
        measurement.processDeeplink("https://smart.example/vip", true, 15.0, opened::set);
        measurement.processDeeplink("https://smart.example/none", true, 15.0, unknown::set);

        // The recorded "click" kind shows the click was also reported from the device side, which
        // the device-id check relies on.
        await(() -> deferred.get() != null && attribution.get() != null && opened.get() != null && unknown.get() != null
                && server.measurementKinds().contains("click"));
        assertEquals("melvatec://page/member", deferred.get().getUrl());
        assertTrue(attribution.get().isAttributed());
        assertEquals("https://smart.example/promo", attribution.get().getRaw().optString("path"));
        assertEquals("melvatec://page/vip", opened.get().getUrl());
        // An unknown link completes with its own URL as the destination.
        assertEquals("https://smart.example/none", unknown.get().getUrl());
        // The smartlink's click is reported with this device's id.
        String device = received("koapp-links", "install").get(0).get("kochava_device_id").getAsString();
        // This searches the whole recorded list as text, so the device id from the install must
        // appear as device_id in some payload.
        assertTrue(server.measurementPayloads().toString().contains("\"device_id\":\"" + device + "\""));
    }

    @Test
    public void aWrappedLinkKeepsItsOriginalPathWhenTheSmartlinkQueryIsRetried() throws Exception {
        // Port 0 picks a free port. Every request gets a 302 to the wrapped smartlink path, and
        // the -1 length means the response has no body.
        HttpServer wrapper = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        wrapper.createContext("/", ex -> {
            ex.getResponseHeaders().add("Location", "https://smart.example/wrapped");
            ex.sendResponseHeaders(302, -1);
            ex.close();
        });
        wrapper.start();
        try {
            server.addSmartlink("https://smart.example/wrapped", "melvatec://page/member");
            // The first smartlink query fails, so the query checked below is the library's retry.
            server.measurementOutage("smartlink", 1);
            // The link points at the redirecting server and carries kva_unwrap=true. The expected
            // query shows the library resolves it to the redirect target and keeps this URL as
            // original_path.
            String link = "http://127.0.0.1:" + wrapper.getAddress().getPort() + "/w?kva_unwrap=true";
            AtomicReference<Destination> opened = new AtomicReference<>();
            measurement.startWithAppGuid(context, "koapp-wrapped");
            measurement.processDeeplink(link, true, 15.0, opened::set);

            await(() -> opened.get() != null);
            assertEquals("melvatec://page/member", opened.get().getUrl());
            JsonObject query = null;
            // The loop keeps the last smartlink payload, which is the successful retry after the
            // failed one.
            for (JsonObject p : server.measurementPayloads()) {
                if (p.get("kind").getAsString().equals("smartlink")) query = p.getAsJsonObject("query");
            }
            assertEquals(json("{\"path\":\"https://smart.example/wrapped\",\"original_path\":\"" + link + "\"}"), query);
        } finally {
            // The redirecting server is stopped even when an assertion fails.
            wrapper.stop(0);
        }
    }

    @Test
    public void serverErrorsAreRetriedAndNothingIsLost() throws Exception {
        // Install fails twice and the first event once. The 0.2 s retry step from setUp keeps the
        // retries quick.
        server.measurementOutage("install", 2);
        server.measurementOutage("event", 1);
        measurement.startWithAppGuid(context, "koapp-retry");
        send(EventType.REGISTRATION_COMPLETE, "r1");

        await(() -> !received("koapp-retry", "event").isEmpty());
        // The pause leaves time for any duplicate retries to arrive. Exactly one install and one
        // event then show that nothing was lost or sent twice.
        Thread.sleep(500);
        assertEquals(1, received("koapp-retry", "install").size());
        assertEquals(1, received("koapp-retry", "event").size());
        assertEquals("Registration Complete", received("koapp-retry", "event").get(0).getAsJsonObject("data").get("event_name").getAsString());
    }

    @Test
    public void privacyConfigGatesEventsAndIdentityLinks() throws Exception {
        // Purchase events are denied, and consent is enabled and applies.
        server.measurementSetting("privacy", json("{\"deny_event_names\":[\"Purchase\"],"
                + "\"intelligent_consent\":{\"gdpr_enabled\":true,\"gdpr_applies\":true}}"));
        measurement.startWithAppGuid(context, "koapp-privacy");
        // The install follows the config answer; events go out once the install is sent.
        await(() -> !received("koapp-privacy", "install").isEmpty());
        // The install follows the config answer, so it carries the gdpr_applies flag.
        assertTrue(received("koapp-privacy", "install").get(0).get("gdpr_applies").getAsBoolean());
        // Only the registration event may go out; the denied purchase must be dropped.
        send(EventType.PURCHASE, "denied");
        send(EventType.REGISTRATION_COMPLETE, "allowed");
        await(() -> !received("koapp-privacy", "event").isEmpty());
        // The link registered before consent is granted must never be sent, while the one after
        // setIntelligentConsent(true) must be.
        measurement.registerIdentityLink("user_id", "before-consent");
        measurement.setIntelligentConsent(true);
        measurement.registerIdentityLink("user_id", "after-consent");

        await(() -> !received("koapp-privacy", "identityLink").isEmpty());
        // The pause lets any late event or identity link arrive before the counts are checked.
        Thread.sleep(500);
        assertEquals(1, received("koapp-privacy", "event").size());
        assertEquals("allowed", received("koapp-privacy", "event").get(0).getAsJsonObject("data").getAsJsonObject("event_data").get("content_id").getAsString());
        JsonArray links = new JsonArray();
        for (JsonObject l : received("koapp-privacy", "identityLink")) links.add(l.getAsJsonObject("data").get("user_id"));
        // The user_id values must be exactly the post-consent one, in a one-element array.
        assertEquals(JsonParser.parseString("[\"after-consent\"]"), links);
    }

    @Test
    public void aConsentProfileFromTheStoredConfigDropsItsKeysFromTheNextStartsInit() throws Exception {
        // The config names a _gdpr profile, which is on while consent is required and not answered.
        server.measurementSetting("privacy", json("{\"profiles\":[{\"name\":\"_gdpr\",\"keys\":[\"os_version\"]}],"
                + "\"intelligent_consent\":{\"gdpr_enabled\":true,\"gdpr_applies\":true}}"));
        // Once the install has been recorded, the config answer with the _gdpr profile has been
        // received and stored.
        measurement.startWithAppGuid(context, "koapp-gdpr-profile");
        await(() -> !received("koapp-gdpr-profile", "install").isEmpty());
        // The next start keeps the stored config, so its first init already leaves the key out.
        measurement.shutdown(context, false);
        measurement.startWithAppGuid(context, "koapp-gdpr-profile");
        // The server keeps both starts' payloads, so a second init for this GUID comes from the
        // restart.
        await(() -> received("koapp-gdpr-profile", "init").size() == 2);
        JsonObject data = received("koapp-gdpr-profile", "init").get(1).getAsJsonObject("data");
        // Language being present shows the data is filled in, so the missing os_version comes from
        // the profile. The data text serves as the failure message.
        assertTrue(data.toString(), data.has("language") && !data.has("os_version"));
    }
}
