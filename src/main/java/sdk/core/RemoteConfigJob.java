package sdk.core;

import app.jobs.JobContext;
import app.jobs.JobNames;
import app.jobs.TypedJobContract;
import app.jobs.TypedJobHost;

import app.util2.ValueCoercion;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.internal.TaskQueue;

import jobresult.Defaults;
import jobresult.JobResult;
import jobresult.JobResults;
import jobresult.RetryPolicy;

import json.JsonArrayParser;
import json.JsonMap;
import json.JsonObjectMap;

import logging.Logger;

import meta.UrlGroup;
import meta.UrlOverrideUtils;

import sdklog.SdkLog;

import h.N_2;
import h.P_2;
import h.k0_2;

import java.util.Arrays;
import java.util.List;

/**
 * One-shot job that applies a single remote key/value instruction; unknown keys are ignored and
 * the job still completes.
 */
@h.d_2
public final class RemoteConfigJob extends TypedJobHost {
    @N_2
    public static final String jobName = JobNames.executeAdvancedInstructionJob;
    public static final Logger logger = SdkLog.Holder.instance.buildClassLogger("Base", jobName);

    @Re.e_2("_, _ -> new")
    public static @N_2 TypedJobContract create(
            @N_2 String key,
            @P_2 String value
    ) {
        return new RemoteConfigJob(key, value);
    }

    public final String key;
    public final String value;

    public RemoteConfigJob(String key,
                           String value) {
        super("Base", JobNames.publicApiPriority1, jobName, "", Arrays.asList(new String[0]), JobType.OneShot, TaskQueue.Primary, logger, 0);
        this.key = key;
        this.value = value;
    }

    @Override
    @k0_2
    public @N_2 JobResult<Void> runJob(@N_2 JobContext api, @N_2 JobAction action) {
        // A null value becomes an empty string for the JSON parsers, while state_active reads the
        // raw value; key must be non-null, as switching on a null String throws
        // NullPointerException.
        final String valueStr = this.value != null ? this.value : "";
        switch (this.key) {
            case "state_active": {
                final Boolean val = ValueCoercion.asBoolean(this.value);
                // Values that do not coerce to a boolean leave the active flag unchanged.
                if (val != null) {
                    api.identity.setActive(val);
                }
            } break;

            case "install_watched_values": {
                // Merges into a copy of the stored values, with new entries overriding matching
                // keys, e.g. {a:1,b:2} plus {b:3} gives {a:1,b:3}.
                final JsonMap existingData = api.store.getInstall().getWatchedValues().copy();
                final JsonMap newData = JsonObjectMap.parseLenient(valueStr, true);
                existingData.putAll(newData);
                api.store.getInstall().setWatchedValues(existingData);
            } break;

            case "networking_url_overrides": {
                // Replaces the URL override list as a whole rather than merging it.
                final List<UrlGroup> newUrls = UrlOverrideUtils.fromJsonArray(JsonArrayParser.parse(valueStr, true));
                api.queue.setUrlOverrides(newUrls);
            } break;
        }
        // Always completes, and shouldRetry returns false, so an instruction is applied at most
        // once.
        return JobResults.complete();
    }

    @Override
    public @N_2 RetryPolicy getRetryPolicy(@N_2 JobContext api) {
        return Defaults.build();
    }

    @Override
    public boolean shouldRetry(@N_2 JobContext api) {
        return false;
    }

    @Override
    public void onResult(@N_2 JobContext api,
                         @P_2 Void result,
                         boolean wasSuccessful,
                         boolean isFinal) {

    }

    @Override
    public void onAbort(@N_2 JobContext api) {

    }
}
