package sdk.core;

import androidx.annotation.AnyThread;
import modules.Controller;
import modules.ModuleHost;

/**
 * Single handle joining the controller and module-host roles, returned by SdkController.create.
 */
@AnyThread
public interface SdkApi extends Controller, ModuleHost {
}
