/*
 * One-shot job that applies a single key/value instruction to the SDK's shared state on a worker
 * thread. doAction switches on the key: one key sets the paused flag, one merges JSON into the
 * stored install data, and one replaces pending payload URLs from a JSON array. Unrecognized keys
 * change nothing, and every path reports the job complete. The pre- and post-action hooks do
 * nothing.
 */
package sdk.core;

import com.kochava.core.job.internal.JobConfig;
import com.kochava.core.job.internal.JobResults;
import com.kochava.core.job.internal.JobResult;
import androidx.annotation.AnyThread;
import org.jetbrains.annotations.Contract;
import app.jobs.JobContext;
import app.jobs.JobNames;
import app.jobs.TypedJobContract;
import app.jobs.TypedJobHost;

import app.util2.ValueCoercion;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.internal.TaskQueue;


import com.kochava.core.json.internal.JsonArrayParser;
import json.JsonMap;
import json.JsonObjectMap;

import com.kochava.core.log.internal.Logger;

import com.kochava.measurement.base.payload.internal.UrlGroup;
import com.kochava.measurement.base.payload.internal.UrlOverrideUtils;

import com.kochava.core.log.internal.LogManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.Arrays;
import java.util.List;

@AnyThread
public final class RemoteConfigJob extends TypedJobHost<Void> {
    @NonNull
    public static final String jobName = JobNames.executeAdvancedInstructionJob;
    public static final Logger logger = LogManager.getInstance().buildLogger("Base", jobName);

    @Contract("_, _ -> new")
    public static @NonNull TypedJobContract create(
            @NonNull String key,
            @Nullable String value
    ) {
        return new RemoteConfigJob(key, value);
    }

    public final String key;
    public final String value;

    public RemoteConfigJob(String key,
                           String value) {
        // Registered on the primary task queue as a one-shot job with an empty dependency list.
        super("Base", JobNames.publicApiPriority1, jobName, "", Arrays.asList(new String[0]), JobType.OneShot, TaskQueue.Primary, logger, 0);
        this.key = key;
        this.value = value;
    }

    @Override
    @WorkerThread
    public @NonNull JobResult<Void> doAction(@NonNull JobContext api, @NonNull JobAction action) {
        // A null value becomes empty text for the two JSON cases, while the paused case coerces
        // the raw, possibly null, value.
        final String valueStr = this.value != null ? this.value : "";
        // Switching on a String throws NullPointerException when key is null, so callers must pass
        // a non-null key, as the annotation on create requires.
        switch (this.key) {
            case "state_active": {
                final Boolean val = ValueCoercion.asBoolean(this.value);
                // If the value can't be coerced to a Boolean, the paused state is left as it was.
                if (val != null) {
                    api.identity.setPaused(val);
                }
            } break;

            case "install_watched_values": {
                // Works on a copy, merges the parsed values into it and writes the whole map back,
                // so existing entries are kept unless the new JSON supplies them.
                final JsonMap existingData = api.store.getStore().getInstallData().copy();
                final JsonMap newData = JsonObjectMap.parseLenient(valueStr, true);
                existingData.putAll(newData);
                api.store.getStore().setInstallData(existingData);
            } break;

            case "networking_url_overrides": {
                // The parsed URL groups are handed to the queue as its pending payloads.
                final List<UrlGroup> newUrls = UrlOverrideUtils.fromJsonArray(JsonArrayParser.parse(valueStr, true));
                api.queue.setPendingPayloads(newUrls);
            } break;
        }
        return JobResults.complete();
    }

    @Override
    public @NonNull JobConfig initialize(@NonNull JobContext api) {
        return JobConfig.build();
    }

    @Override
    public boolean isActionComplete(@NonNull JobContext api) {
        // Returns false on every call.
        return false;
    }

    @Override
    public void doPostAction(@NonNull JobContext api,
                         @Nullable Void result,
                         boolean wasSuccessful,
                         boolean isFinal) {

    }

    @Override
    public void doPreAction(@NonNull JobContext api) {

    }
}
