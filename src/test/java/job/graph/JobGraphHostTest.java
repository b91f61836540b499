/*
 * Checks that JobGraphHost starts a job whose dependencies are met, even when a job that depends
 * on it was added earlier. The test uses two recording jobs, where "second" lists "first" as its
 * dependency. It then resolves the graph, schedules what is unblocked and checks which job's
 * start() ran.
 */
package job.graph;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kochava.core.job.internal.Job;
import com.kochava.core.job.internal.JobHostParameters;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.internal.ServiceType;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class JobGraphHostTest {

    /** A one-shot job that only records whether the host started it. */
    private static final class RecordingJob implements Job<JobHostParameters> {
        /**
         * Always ready, never completed and one-shot: only the dependency list tells the two
         * instances apart.
         */
        private final String id;
        private final List<String> dependencies;
        /**
         * Set only by start(); the test reads it directly instead of going through isStarted().
         */
        boolean started = false;

        RecordingJob(String id, List<String> dependencies) {
            this.id = id;
            this.dependencies = dependencies;
        }

        @Override public String getId() { return id; }
        @Override public String getCategory() { return "Test"; }
        @Override public String getSubcategory() { return "Base"; }
        @Override public List<String> getDependencies() { return dependencies; }
        @Override public void initialize(JobHostContext<JobHostParameters> context) { }
        @Override public boolean isCompleted() { return false; }
        @Override public void setCompleted(boolean completed) { }
        @Override public void cancel() { }
        @Override public void reset() { }
        @Override public JobType getType() { return JobType.OneShot; }
        @Override public String getGroup() { return "group"; }
        @Override public boolean isStarted() { return started; }
        @Override public boolean isReady() { return true; }
        @Override public void start() { started = true; }
        @Override public void resume() { }
    }

    @Test
    public void aBlockedJobListedFirstLetsItsPrerequisiteInTheSameGroupStart() {
        JobGraphHost<JobHostParameters> host = new JobGraphHost<>(ServiceType.getInstance(), new JobHostParameters(0L));
        RecordingJob blocked = new RecordingJob("second", Arrays.asList("first"));
        RecordingJob prerequisite = new RecordingJob("first", Collections.<String>emptyList());
        // The dependent job is added before its prerequisite on purpose, so that adding order
        // cannot stand in for dependency order.
        host.addOrReplaceJob(blocked);
        host.addOrReplaceJob(prerequisite);

        // resolveGraph must run before scheduleUnblocked; only after it does scheduling see
        // "second" as blocked.
        host.resolveGraph();
        host.scheduleUnblocked();

        assertTrue(prerequisite.started);
        assertFalse(blocked.started);
    }
}
