/*
 * Carries one pending privacy change through the job system and applies it to job.events. The
 * change is either a whole rule or an item name with a sleep flag. doAction completes at once with
 * no result, and doPostAction then does the real work: addRule for a rule, or setSleepForName for
 * the name and flag. Both fields are marked @Persisted, and each of the two factories fills
 * exactly one of them.
 */
package app.privacy;

import com.kochava.core.job.internal.JobConfig;
import com.kochava.core.job.internal.JobResults;
import com.kochava.core.job.internal.JobResult;
import android.util.Pair;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.internal.TaskQueue;

import app.jobs.JobContext;
import app.jobs.JobContract;
import app.jobs.JobNames;
import app.jobs.TypedJobHost;


import com.kochava.core.log.internal.Logger;

import com.kochava.core.log.internal.LogManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.kochava.core.annotation.Persisted;
import androidx.annotation.WorkerThread;

import org.jetbrains.annotations.Contract;

import java.util.Arrays;

@Keep
public final class StateUpdateJob
	extends TypedJobHost<Void>
{
	@NonNull public static final String jobName = JobNames.updatePrivacyProfileJob;
	public static final Logger jobInfo = LogManager.getInstance().buildLogger("Base", jobName);

	/**
	 * Set by createFromRule; null when the job carries a name and flag instead.
	 */
	@SuppressWarnings("FieldCanBeLocal")
	@Nullable
	@Persisted
	public final PrivacyRule rule;

	// String = item name, Boolean = if true, is sleep
	@SuppressWarnings("FieldCanBeLocal")
	@Nullable
	@Persisted
	public final Pair<String, Boolean> nameFlag;

	public StateUpdateJob(
		final PrivacyRule rule,
		final Pair<String, Boolean> nameFlag)
	{
		// Built as a one-shot job on the worker queue, with a one-entry list naming
		// executeAdvancedInstructionJob.
		super("Base",
			  JobNames.publicApiPriority1,
			  jobName, "", Arrays.asList(JobNames.executeAdvancedInstructionJob),
			  JobType.OneShot,
			  TaskQueue.Worker,
			  jobInfo,
			  0);

		this.rule = rule;
		this.nameFlag = nameFlag;
	}

	@Contract("_ -> new")
	@NonNull
	public static JobContract createFromRule(@NonNull final PrivacyRule rule) {
		return new StateUpdateJob(rule, null);
	}

	@Contract("_, _ -> new")
	@NonNull
	public static JobContract createFromNameFlag(@NonNull final String itemName, final boolean isSleep) {
		// isSleep is boxed into the pair, so the second value is never null for jobs built here.
		return new StateUpdateJob(null, new Pair<>(itemName, isSleep));
	}

	@NonNull
	@WorkerThread
	@Override
	public JobResult<Void> doAction(@NonNull final JobContext job, @NonNull final JobAction jobAction) {
		// The action itself does nothing; the change is applied in doPostAction.
		return JobResults.complete();
	}

	@WorkerThread
	@Override
	public void doPostAction(@NonNull final JobContext job, @Nullable final Void identityResult, final boolean fromNewIdentity, final boolean resetDataPoints) {
		// rule wins when the public constructor sets both fields; if neither is set, nothing is
		// applied.
		if (rule != null) {
			job.events.addRule(rule);
		}
		else if (nameFlag != null) {
			job.events.setSleepForName(nameFlag.first, nameFlag.second);
		}
	}

	@WorkerThread
	@Override
	public void doPreAction(@NonNull final JobContext job) { }

	@NonNull
	@WorkerThread
	@Override
	public JobConfig initialize(@NonNull final JobContext job) {
		return JobConfig.build();
	}

	@WorkerThread
	@Override
	public boolean isActionComplete(@NonNull final JobContext job) {
		return false;
	}
}
