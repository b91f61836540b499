/*
 * Reads and writes the dual-speed flag in the user cache config held by the application's
 * DataManager, and sets the matching floating icon. A missing DataManager or config reads as
 * disabled.
 */
package app.util;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserCacheConfigBean;

public final class DualSpeedUtils {

    private DualSpeedUtils() {
    }

    public static void setDualSpeedIcon(@Nullable ImageView iv) {
        if (iv == null) {
            return;
        }
        iv.setImageResource(DualSpeedUtils.isDualSpeed() ? R.mipmap.ic_float_open : R.mipmap.ic_float_close);
    }

    public static UserCacheConfigBean getUserCacheConfig() {
        DataManager dm = MelvaTecApplication.getDataManager();
        if (dm==null){
            return null;
        }
        return dm.getUserCacheConfig();
    }

    public static boolean isDualSpeed() {
        UserCacheConfigBean cfg = getUserCacheConfig();
        return cfg != null && cfg.isDualSpeed();
    }

    /**
     * Unlike the readers, this method does not check getDataManager for null. A null config makes
     * the call a no-op.
     */
    public static void setDualSpeed(boolean enable) {
        DataManager dm = MelvaTecApplication.getDataManager();
        UserCacheConfigBean cfg = dm.getUserCacheConfig();
        if (cfg == null) return;
        cfg.setDualSpeed(enable);
        // Turning dual speed on also clears the exception-net flag, so the two are never both on
        // after this call. Turning it off leaves that flag as it was.
        if (enable && cfg.isExceptionNet()) {
            cfg.setExceptionNet(false);
        }
        // Writes the changed bean back so the change is stored through the DataManager.
        dm.setUserCacheConfig(cfg);
    }

}
