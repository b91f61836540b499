/*
 * Contract for a pausable job runner, covering listeners, state queries, counters and timestamps,
 * plus start and shutdown.
 */
package jobs;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import com.kochava.core.annotation.Worker;

@Keep
public interface JobScheduler
{
	@Worker
	void setPaused(boolean isEnabled);

	void addListener(@NonNull final JobCallback listener);

	boolean isEnabled();

	boolean isRunning();

	int getCount();

	long getElapsed();

	long getTimestamp();

	@Worker
	void start();

	void shutdown();
}
