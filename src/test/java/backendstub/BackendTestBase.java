package backendstub;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Starts the backend stand-in on 127.0.0.1 for a test class and points the app and Kochava at it before the app loads. */
public abstract class BackendTestBase {
    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("app.baseUrl", server.baseUrl());
        System.setProperty("kochava.baseUrl", server.baseUrl() + "kochava/");
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }
}
