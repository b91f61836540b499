package jobs;

import annotation.Keep;
import annotation.NonNull;
import annotation.Worker;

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
