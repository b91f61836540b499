package backendstub;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.util.AppUtils;
import app.util.TokenStore;

import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.fragment.SpeedModeFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVpnService;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Tests that accelerate from the home tab: a signed-in free user on MainActivity, with the VPN builder on the JVM. */
@Config(shadows = TunBuilderShadow.class)
public abstract class HomeTabTestBase extends BackendTestBase {
    /** The main screen openHome started, to move it through its lifecycle. */
    public static ActivityController<MainActivity> mainScreen;

    /** Runs the main thread in 100 ms steps until the condition holds, for at most 400 steps. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("condition not reached in time", done.getAsBoolean());
    }

    public static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    public static SpeedModeFragment home(MainActivity main) {
        return find(main.getSupportFragmentManager().getFragments(), SpeedModeFragment.class);
    }

    /**
     * Signs the free user in as the login screen stores it, in video mode, and opens the home tab.
     * consent is what the system answers to VpnService.prepare: null once the user has granted it.
     */
    public static MainActivity openHome(String phone, Intent consent) throws Exception {
        DataManager data = MelvaTecApplication.getDataManager();
        TokenStore.getInstance().saveToken(server.signIn(phone, AppUtils.md5Hex("abc123"), "dev-" + phone));
        data.setLoginAccount(phone);
        data.setLoginAreaCode("86");
        data.setIdentityType("0");
        data.setLoginPassword("abc123");
        data.setNetMode("2");
        AppUtils.writeTextFile(new File(Constants.CACHE_BASE_DIR), "protocol", "3.68.1");
        ShadowVpnService.setPrepareResult(consent);
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        waitUntil(() -> home(main) != null);
        return main;
    }
}
