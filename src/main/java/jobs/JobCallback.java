package jobs;

import annotation.Keep;
import annotation.Worker;

@Keep
public interface JobCallback
{
	@Worker
	void onStateChanged(boolean isEnabled);
}
