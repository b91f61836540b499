/*
 * Runs a one-shot job on the Worker task queue that sets or clears one default event parameter. A
 * non-null value is stored under the name; a null value removes the name. doAction reads the
 * default-parameter map through copy(), edits it, and writes the whole map back with
 * setDefaultParameters. The job depends on the publicApiPriority3Start group, and its pre-action,
 * post-action and initialize steps do nothing beyond returning a default config.
 */
package app.job;

import com.kochava.core.job.internal.JobConfig;
import com.kochava.core.job.internal.JobResults;
import com.kochava.core.job.internal.JobResult;
import org.jetbrains.annotations.Contract;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.internal.TaskQueue;

import app.jobs.JobContext;
import app.jobs.JobNames;
import app.jobs.TypedJobContract;
import app.jobs.TypedJobHost;

import json.JsonElement;
import json.JsonMap;

import com.kochava.core.log.internal.Logger;
import com.kochava.core.log.internal.LogManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import java.util.Arrays;

@Keep
public final class EventParameterJob
	extends TypedJobHost<Void>
{
	@NonNull
	public static final String JOB_NAME = JobNames.registerDefaultEventParameterJob;
	@NonNull
	public static final String JOB_GROUP = JobNames.orderIdEvents;
	
	public static final Logger logger = LogManager.getInstance().buildLogger("Base", JOB_NAME);
	
	@NonNull
	@VisibleForTesting
	public final String parameterName;
	/**
	 * Null means the parameter is to be removed rather than set.
	 */
	@Nullable
	@VisibleForTesting
	public final JsonElement parameterValue;
	
	@Contract("_, _-> new")
	@NonNull
	public static TypedJobContract create(@NonNull final String parameterName, @Nullable final JsonElement parameterValue)
	{
		return new EventParameterJob(parameterName, parameterValue);
	}
	
	/**
	 * The name and value are fixed at construction; create() is the factory that calls this.
	 */
	public EventParameterJob(final String parameterName, final JsonElement parameterValue)
	{
		super("Base",
			  JobNames.publicApiPriority3,
			  JOB_NAME,
			  JOB_GROUP,
			  Arrays.asList(JobNames.groupPublicApiPriority3Start),
			  JobType.OneShot,
			  TaskQueue.Worker,
			  logger,
			  0);
		
		this.parameterName = parameterName;
		this.parameterValue = parameterValue;
	}
	
	@WorkerThread
	@NonNull
	@Override
	public JobResult<Void> doAction(@NonNull final JobContext jobContext, @NonNull final JobAction action)
	{
		// Edits the map obtained through copy() and hands the result to setDefaultParameters,
		// rather than changing the stored map through its getter.
		final JsonMap params = jobContext.store.event().getDefaultParameters().copy();
		
		if(parameterValue != null)
		{
			logger.trace("Set default event parameter with name " + parameterName);
			// Replaces any value already held under the same name.
			params.putValue(parameterName, parameterValue);
		}
		else
		{
			logger.trace("Cleared default event parameter with name " + parameterName);
			params.remove(parameterName);
		}
		
		jobContext.store.event().setDefaultParameters(params);
		
		return JobResults.complete();
	}
	
	@WorkerThread
	@Override
	public void doPostAction(@NonNull final JobContext jobContext,
						 @Nullable final Void result,
						 final boolean didStartAsync,
						 final boolean didSucceed)
	{
	}
	
	@WorkerThread
	@Override
	public void doPreAction(@NonNull final JobContext jobContext)
	{
	}
	
	@WorkerThread
	@NonNull
	@Override
	public JobConfig initialize(@NonNull final JobContext jobContext)
	{
		return JobConfig.build();
	}
	
	@WorkerThread
	@Override
	public boolean isActionComplete(@NonNull final JobContext jobContext)
	{
		// Never reports the work as already done, so whether doAction runs is left entirely to the
		// job host.
		return false;
	}
}
