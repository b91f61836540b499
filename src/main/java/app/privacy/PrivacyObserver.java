/*
 * Callback notified on a worker thread when privacy state changes.
 */
package app.privacy;

import androidx.annotation.Keep;
import androidx.annotation.WorkerThread;

@Keep
public interface PrivacyObserver
{
	@WorkerThread
	void onStateChanged();
}
