package sdk.core;

import modules.Controller;
import modules.ModuleHost;

/**
 * Single handle joining the controller and module-host roles, returned by SdkController.create.
 */
@h.d_2
public interface SdkApi extends Controller, ModuleHost {
}
