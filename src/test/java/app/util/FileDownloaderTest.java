/*
 * Starts a BackendServer on port 0, serves a 70,000-byte file from it and checks that
 * FileDownloader.download writes the same bytes to a path in a temporary folder. The test polls
 * the target file's length for up to 5 seconds (250 rounds of 20 ms) before comparing the
 * contents.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

import backendstub.BackendServer;

/** Job 41: the downloader writes the file a URL serves to the given path. */
public class FileDownloaderTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void downloadsTheServedFileToThePath() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            byte[] apk = new byte[70_000];
            // Each byte is i * 31 truncated to a byte; for example index 9 gives 279, stored as
            // 23, so an offset or a dropped chunk changes the contents.
            for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i * 31);
            String url = server.putFile("app-3.70.0.apk", apk);
            File target = new File(dir.getRoot(), "update.apk");

            FileDownloader.download(url, target.getPath());

            for (int i = 0; i < 250 && target.length() < apk.length; i++) Thread.sleep(20);
            assertTrue("file not written in 5 s", target.length() == apk.length);
            assertArrayEquals(apk, Files.readAllBytes(target.toPath()));
        } finally {
            // Stopped in finally so the server is shut down even when an assertion fails.
            server.stop();
        }
    }
}
