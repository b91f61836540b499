/*
 * Single type that combines the controller and module-host roles; SdkController.create returns it.
 */
package sdk.core;

import androidx.annotation.AnyThread;
import com.kochava.measurement.base.modules.internal.Controller;
import com.kochava.measurement.base.modules.internal.ModuleHost;

@AnyThread
public interface SdkApi extends Controller, ModuleHost {
}
