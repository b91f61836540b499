/*
 * Tests LineConfigLoader's two sources of line configs under Robolectric. loadLocalConfigs reads
 * the configs bundled with the app and fills the data manager's six per-mode configs, each stamped
 * with this device's code. downloadKeepConfigs takes the version info fetched through
 * getConfigVersion and parsed with ResponseParser, downloads the configs it lists, and stores
 * them. The test treats the stored line-config version reaching the fetched one as the completion
 * signal, and only then reads the configs.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionRequestBean;
import com.zx.a2_melvatec.core.bean.linejsonconfig.LineConfigInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import app.presenter.MainPresenter;
import backendstub.BackendTestBase;

/** Job 56: the line-config sync downloads the shared configs the stand-in lists, decrypts and stores them. */
@RunWith(RobolectricTestRunner.class)
public class LineConfigLoaderTest extends BackendTestBase {
    @Test
    public void bundledConfigsAreDecryptedAndStoredForEveryMode() {
        DataManager dataManager = MelvaTecApplication.getDataManager();
        LineConfigLoader.loadLocalConfigs(RuntimeEnvironment.getApplication());
        String device = AppUtils.getDeviceIdOrAndroidId();
        for (LineConfigInfo config : new LineConfigInfo[]{dataManager.getGameLineConfig(), dataManager.getVideoLineConfig(),
                dataManager.getSocialLineConfig(), dataManager.getGlobalLineConfig(), dataManager.getGlobalSocialLineConfig(),
                dataManager.getTikTokLineConfig()}) {
            // Each of the six parsed configs carries this device's code in its user info.
            assertEquals(device, config.getUser_info().getDevice_code());
        }
        assertEquals("3.68.1", dataManager.getGameLineConfig().getUser_info().getApp_version());
        // The raw game config text starts with "{", so it is stored decrypted as JSON, and the
        // common copy equals it.
        assertTrue(dataManager.getOrginGameLineConfig().startsWith("{"));
        assertEquals(dataManager.getOrginGameLineConfig(), dataManager.getCommonGameLineConfig());
    }

    @Test
    public void keepConfigsAreDownloadedDecryptedAndTheVersionStoredLast() {
        DataManager dataManager = MelvaTecApplication.getDataManager();
        // Fetched synchronously with blockingFirst so its keep-config version is known before the
        // download starts.
        ConfigVersionBean info = (ConfigVersionBean) dataManager.getConfigVersion(new ConfigVersionRequestBean())
                .flatMap(response -> ResponseParser.parse(ConfigVersionBean.class, response)).blockingFirst();
        String version = info.getKeepConfig().getSocksGroup().getVersion();
        // The version must differ from the stored one at first, otherwise the wait below would
        // succeed at once.
        assertFalse(version.equals(dataManager.getLineConfigVersion()));
        File tmp = new File(Constants.lineConfigTmpPath);
        // Counts temporary files beforehand, taking a missing directory as zero, so the later
        // equality shows the downloads removed their own files.
        int tmpBefore = tmp.exists() ? tmp.list().length : 0;

        LineConfigLoader.downloadKeepConfigs(RuntimeEnvironment.getApplication(), info, new MainPresenter(dataManager));
        long deadline = System.currentTimeMillis() + 8000;
        BooleanSupplier done = () -> version.equals(dataManager.getLineConfigVersion());
        // Polls for up to 8 seconds, idling the main looper every 20 ms.
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("all five configs stored", done.getAsBoolean());
        assertEquals("the downloads' temporary files are removed", tmpBefore, tmp.list().length);

        LineConfigInfo video = dataManager.getVideoLineConfig();
        assertEquals(version, video.getVersion());
        // The downloaded video config is parsed into objects; its first server address must be the
        // one served by the test backend.
        assertEquals("127.0.0.1:20211", video.getVideo_server_list().get(0).getServer_addr());
        assertEquals(version, dataManager.getGameLineConfig().getVersion());
        // As with the bundled configs, the common game config equals the raw text, and the raw
        // global config holds a server_list key.
        assertEquals(dataManager.getOrginGameLineConfig(), dataManager.getCommonGameLineConfig());
        assertTrue(dataManager.getOrginGlobalLineConfig().contains("\"server_list\""));
    }
}
