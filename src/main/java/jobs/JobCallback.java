/*
 * Single-method listener that receives the new enabled flag on a state change.
 */
package jobs;

import androidx.annotation.Keep;
import com.kochava.core.annotation.Worker;

@Keep
public interface JobCallback
{
	@Worker
	void onStateChanged(boolean isEnabled);
}
