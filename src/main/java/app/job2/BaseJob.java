/*
 * Reads the device id from the job context and hands it to a listener once, as a single job that
 * runs on the worker queue. The framework first asks for a config through initialize, then calls
 * doPreAction, which does nothing here. doAction returns the id as the job's String result.
 * doPostAction delivers any non-null result to the listener held in store, posting the call to the
 * UI thread. The only per-instance state is that listener.
 */
package app.job2;

import com.kochava.core.job.internal.JobConfig;
import com.kochava.core.job.internal.JobResults;
import com.kochava.core.job.internal.JobResult;
import com.kochava.core.log.internal.LogManager;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.internal.TaskQueue;

import app.jobs.TypedJobHost;
import app.jobs.TypedJobContract;
import app.jobs.JobContext;
import app.jobs.JobNames;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Keep;
import com.kochava.core.annotation.Internal;
import com.kochava.core.annotation.Stable;


import com.kochava.core.log.internal.Logger;

import com.kochava.measurement.base.identity.DeviceIdListener;

import org.jetbrains.annotations.Contract;

import java.util.Arrays;

/*
 * 基础程序
 */
@Keep
public final class BaseJob extends TypedJobHost<String>
{
    // 任务名称
    @NonNull
    public static final String jobKey = JobNames.retrieveInstallIdJob;

    /**
     * The listener that receives the id; it is set once in the constructor, and storeValue is its
     * only caller.
     */
    @NonNull
    @Internal
    public final DeviceIdListener store;


    // 日志记录器
    public static final Logger jobInfo =
            LogManager.getInstance().buildLogger("Base", jobKey);

    public BaseJob(final DeviceIdListener store)
    {
        // Registers the job with the "Base" name, its priority and group ids, the job key,
        // one-shot type, the worker queue and the shared logger; the empty string and 0 go to the
        // host as they stand.
        super("Base", JobNames.publicApiPriority2, jobKey, "",
                Arrays.asList(new String[]{JobNames.groupPublicApiPriority2Start}), JobType.OneShot,
                TaskQueue.Worker, jobInfo, 0);
        this.store = store;
    }

    private void storeValue(@NonNull final String value)
    {
        // This runs on the UI thread, because doPostAction schedules it there rather than calling
        // it directly.
        store.onRetrievedInstallId(value);
    }

    /**
     * 创建接口
     *
     * @return 定义中的接口
     */
    @Contract("_ -> new")
    @NonNull
    public static TypedJobContract create(@NonNull DeviceIdListener store)
    {
        // Each call builds a fresh job bound to the given listener.
        return new BaseJob(store);
    }

    /**
     * 获取请求的信息。
     *
     * @return 获取的信息详情
     */
    @NonNull
    @Override
    @Stable
    public JobResult<String> doAction(@NonNull final JobContext parameters,
                                @NonNull final JobAction action)
    {
        // The id is read from the context on every run, and this object keeps no copy of it.
        return JobResults.completeWithData(
                parameters.store.getIdentity().getDeviceId());
    }

    /**
     * 处理请求任务
     *
     * @param parameters         定义的请求参数
     * @param taskData           任务数据
     * @param actionShouldUpdate 是否动作更新
     * @param immediate          是否立刻执行
     */
    @Stable
    @Override
    public void doPostAction(@NonNull final JobContext parameters,
                        @Nullable final String taskData,
                        final boolean actionShouldUpdate,
                        final boolean immediate)
    {
        // A null result leaves the listener uncalled.
        if (taskData == null) {
            return;
        }
        // The listener is reached later, after this method has returned; actionShouldUpdate and
        // immediate have no effect here.
        parameters.session.getState().runOnUiThread(() -> storeValue(taskData));
    }

    /**
     * No preparation is needed before the action.
     */
    @Override
    @Stable
    public void doPreAction(@NonNull final JobContext parameters)
    {
    }

    @NonNull
    @Override
    @Stable
    public JobConfig initialize(@NonNull final JobContext parameters)
    {
        // Default config, with no options set.
        return JobConfig.build();
    }

    @Override
    @Stable
    public boolean isActionComplete(@NonNull final JobContext parameters)
    {
        // Always false.
        return false;
    }
}
