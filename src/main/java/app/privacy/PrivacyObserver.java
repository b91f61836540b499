package app.privacy;

import annotation.Keep;
import annotation.WorkerThread;

/**
 * Told when privacy state changes, on a worker thread.
 */
@Keep
public interface PrivacyObserver
{
	@WorkerThread
	void onStateChanged();
}
