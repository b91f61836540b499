/*
 * Runs a dependency graph of jobs on a dispatcher queue. Four lists hold cancelable, dependent,
 * base and ordinary jobs, and all of them are guarded by one lock and a started flag. Before
 * start, the add calls only record jobs. Start then queues a task that initializes every job,
 * resolves completion states pass by pass, and starts each ordinary job whose dependencies are
 * met. After start, each add, refresh and finished job repeats that resolve-then-schedule cycle.
 * Jobs call back into canRun and jobFinished because the shared context passes this host to them
 * as their listener.
 */
package job.graph;

import com.kochava.core.job.internal.JobHostParameters;
import com.kochava.core.job.internal.JobNode;
import com.kochava.core.job.internal.Job;
import com.kochava.core.job.internal.JobListener;
import com.kochava.core.job.internal.CancelableJob;
import com.kochava.core.job.internal.BaseJob;
import com.kochava.core.task.internal.ServiceType;
import com.kochava.core.job.internal.DependentJob;

import com.kochava.core.job.job.internal.JobType;

import androidx.annotation.NonNull;
import androidx.annotation.AnyThread;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
@AnyThread
public final class JobGraphHost<JobHostParametersType extends JobHostParameters>
        implements JobHost<JobHostParametersType>, JobListener<JobHostParametersType>
{
    /**
     * The result is typed as the JobHost interface, and the host stays idle until start is called.
     */
    @NonNull
    public static <JobHostParametersType extends JobHostParameters>
    JobHost<JobHostParametersType> create(@NonNull final ServiceType dispatcher,
                                          @NonNull final JobHostParametersType parameters)
    {
        return new JobGraphHost<>(dispatcher, parameters);
    }

    // --------------------------------------------------------------------
    // Shared
    // --------------------------------------------------------------------

    public final @NonNull @VisibleForTesting JobHostContext<JobHostParametersType> context;

    // --------------------------------------------------------------------
    // Guarded
    // --------------------------------------------------------------------

    public final @NonNull @VisibleForTesting List<BaseJob<JobHostParametersType>> baseJobs = new ArrayList<>();
    /**
     * Ordinary jobs may be one-shot or persistent, and only this list is ever scheduled. One-shot
     * entries may share an id, because only persistent jobs replace an earlier entry on add.
     */
    public final @NonNull @VisibleForTesting List<Job<JobHostParametersType>> jobs = new ArrayList<>();
    public final @NonNull @VisibleForTesting List<DependentJob<JobHostParametersType>> dependentJobs = new ArrayList<>();
    /**
     * Cancelable jobs are only initialized and cancelled; they take no part in graph resolution or
     * scheduling.
     */
    public final @NonNull @VisibleForTesting List<CancelableJob<JobHostParametersType>> cancelableJobs = new ArrayList<>();

    // --------------------------------------------------------------------
    // Local
    // --------------------------------------------------------------------

    public final Object lock = new Object();
    /**
     * This flag is volatile but written only under the lock. Queued tasks check it again, so most
     * of them do nothing if a shutdown came first.
     */
    public volatile boolean started = false;

    public JobGraphHost(final ServiceType dispatcher,
                        final JobHostParametersType parameters)
    {
        // Passing this host as the listener is what lets initialized jobs call back into canRun
        // and jobFinished.
        context = new JobHostContext<>(dispatcher, parameters, this);
    }

    @Override
    public void start()
    {
        // The check-and-set happens under the lock, so a second start call is a no-op.
        synchronized (lock)
        {
            if (started) {
                return;
            }
            started = true;
        }

        //  Continue on the dispatcher's queue.
        context.dispatcher.queue(() -> {
            // Checked again because shutdown may run between queuing and execution. Without this
            // check, a stopped host would reinitialize and start its jobs.
            synchronized (lock) {
                if (!started) {
                    return;
                }
            }
            // Scheduling reads the completed flags that resolveGraph has just set, so resolution
            // must come first.
            restartAll();
            resolveGraph();
            scheduleUnblocked();
        });
    }

    @Override
    public void shutdown()
    {
        // Cancels and clears every list under the lock, so a later start begins only with jobs
        // added after this call.
        synchronized (lock)
        {
            started = false;
            for (final Job<JobHostParametersType> job : jobs) {
                job.cancel();
            }
            jobs.clear();

            for (final BaseJob<JobHostParametersType> baseJob : baseJobs) {
                baseJob.cancel();
            }
            baseJobs.clear();

            for (final DependentJob<JobHostParametersType> dependentJob : dependentJobs) {
                dependentJob.cancel();
            }
            dependentJobs.clear();

            for (final CancelableJob<JobHostParametersType> cancelableJob : cancelableJobs) {
                cancelableJob.cancel();
            }
            cancelableJobs.clear();
        }
    }

    @Override
    public void refresh()
    {
        //  Continue on the dispatcher's queue.
        context.dispatcher.queue(() -> {
            synchronized (lock) {
                if (!started) {
                    return;
                }
            }
            resolveGraph();
            scheduleUnblocked();
        });
    }

    @Override
    public void addJob(@NonNull final Job<JobHostParametersType> job)
    {
        synchronized (lock)
        {
            // Before start the job is only recorded; restartAll in start initializes it later.
            if (!started) {
                addOrReplaceJob(job);
                return;
            }
        }

        //  Continue on the dispatcher's queue.
        context.dispatcher.queue(() -> {
            // The job is recorded even if a shutdown happened in the meantime, but it is
            // initialized and scheduled only while started.
            synchronized (lock) {
                addOrReplaceJob(job);
                if (!started) {
                    return;
                }
                job.initialize(context);
            }
            resolveGraph();
            scheduleUnblocked();
        });
    }

    @Override
    public void cancelJob(@NonNull final String id)
    {
        //  Continue on the dispatcher's queue.
        context.dispatcher.queue(() -> {
            synchronized (lock) {
                if (!started) {
                    return;
                }
                final List<Job<JobHostParametersType>> toRemove = new ArrayList<>();
                for (final Job<JobHostParametersType> job : jobs) {
                    if (job.getId().equals(id)) {
                        job.cancel();
                        if (job.getType() == JobType.OneShot) {
                            toRemove.add(job);
                        } else if (job.getType() == JobType.Persistent) {
                            job.initialize(context);
                        }
                    }
                }
                // Removal waits until after the loop, because removing from jobs while iterating
                // it would throw ConcurrentModificationException.
                jobs.removeAll(toRemove);
            }
        });
    }

    @Override
    public void addBaseJob(@NonNull final BaseJob<JobHostParametersType> baseJob)
    {
        synchronized (lock)
        {
            if (!started) {
                // Any earlier base job with the same id is replaced, so ids stay unique in this
                // list.
                removeBaseJob(baseJob.getId());
                baseJobs.add(baseJob);
                return;
            }
        }

        //  Continue on the dispatcher's queue.
        context.dispatcher.queue(() -> {
            synchronized (lock) {
                removeBaseJob(baseJob.getId());
                baseJobs.add(baseJob);
                if (!started) {
                    return;
                }
                baseJob.initialize(context);
            }
            resolveGraph();
            scheduleUnblocked();
        });
    }

    @Override
    public void submit(@NonNull final JobNode<JobHostParametersType> jobNode)
    {
        // The checks run in this order, so a node that is both a CancelableJob and a BaseJob is
        // handled as cancelable. A node that matches none of the four types is ignored.
        if (jobNode instanceof CancelableJob) {
            addCancelableJob((CancelableJob<JobHostParametersType>)jobNode);
        } else if (jobNode instanceof BaseJob) {
            addBaseJob((BaseJob<JobHostParametersType>)jobNode);
        } else if (jobNode instanceof DependentJob) {
            addDependentJob((DependentJob<JobHostParametersType>)jobNode);
        } else if (jobNode instanceof Job) {
            addJob((Job<JobHostParametersType>)jobNode);
        }
    }

    @Override
    public void addDependentJob(@NonNull final DependentJob<JobHostParametersType> dependentJob)
    {
        synchronized (lock)
        {
            if (!started) {
                // As with base jobs, an earlier dependent job with the same id is replaced.
                removeDependentJob(dependentJob.getId());
                dependentJobs.add(dependentJob);
                return;
            }
        }

        //  Continue on the dispatcher's queue.
        context.dispatcher.queue(() -> {
            synchronized (lock) {
                removeDependentJob(dependentJob.getId());
                dependentJobs.add(dependentJob);
                if (!started) {
                    return;
                }
                dependentJob.initialize(context);
            }
            resolveGraph();
            scheduleUnblocked();
        });
    }

    @Override
    public boolean canRun(@NonNull final Job<JobHostParametersType> job)
    {
        synchronized (lock)
        {
            // Builds fresh state maps on each call. A dependency mapped to false in any map blocks
            // the job, and an id found in none of the maps counts as met.
            return areDependenciesMet(
                    job.getDependencies(),
                    dependentJobStates(),
                    persistentJobStates(),
                    baseJobStates());
        }
    }

    @Override
    @WorkerThread
    public void jobFinished(@NonNull final Job<JobHostParametersType> job)
    {
        synchronized (lock)
        {
            if (started) {
                // A finished one-shot job leaves the list, so its id disappears from
                // persistentJobStates and stops blocking jobs that depend on it. A persistent job
                // stays in the list and reports its own completed flag.
                if (job.getType() == JobType.OneShot) {
                    jobs.remove(job);
                }
                resolveGraph();
                scheduleUnblocked();
            }
        }
    }

    @Override
    public void cancelAll()
    {
        synchronized (lock)
        {
            final List<JobNode<JobHostParametersType>> allJobs = new ArrayList<>();
            allJobs.addAll(cancelableJobs);
            allJobs.addAll(dependentJobs);
            allJobs.addAll(jobs);
            allJobs.addAll(baseJobs);
            for (final JobNode<JobHostParametersType> jobNode : allJobs) {
                jobNode.reset();
            }
        }
    }

    @Override
    public void addCancelableJob(@NonNull final CancelableJob<JobHostParametersType> cancelableJob)
    {
        final boolean alreadyRunning;
        final List<CancelableJob<JobHostParametersType>> existing;
        // Unlike the other add methods, this one updates the list at once, even after start.
        synchronized (lock)
        {
            alreadyRunning = started;
            existing = removeCancelableJobs(cancelableJob.getId());
            cancelableJobs.add(cancelableJob);
        }
        // Replaced jobs with the same id are cancelled outside the lock, so their cancel code
        // never runs while the lock is held.
        for (final CancelableJob<JobHostParametersType> old : existing) {
            old.cancel();
        }
        if (!alreadyRunning) {
            return;
        }
        context.dispatcher.queue(() -> {
            synchronized (lock) {
                // Skips initialization if the host stopped, or if a later add with the same id
                // removed this job before the task ran.
                if (!started || !cancelableJobs.contains(cancelableJob)) {
                    return;
                }
                cancelableJob.initialize(context);
            }
        });
    }

    /**
     * Produces a Graphviz DOT digraph of all four lists. It has one cluster per category, a nested
     * cluster per subcategory, one colored box per node, and an edge from each dependency id to
     * the node that needs it.
     */
    @Override
    public @NonNull String toDot() {
        synchronized (lock)
        {
            final List<JobNode<JobHostParametersType>> allJobs = new ArrayList<>();
            allJobs.addAll(cancelableJobs);
            allJobs.addAll(dependentJobs);
            allJobs.addAll(jobs);
            allJobs.addAll(baseJobs);

            final StringBuilder dot = new StringBuilder();
            dot.append("digraph DependencyGraph {\n");
            dot.append("  bgcolor=gray28;\n");
            dot.append("  node [shape=box, style=filled, color=gray41];\n");
            dot.append("  edge [color=grey100];\n");
            dot.append("  overlap=prism;\n");
            dot.append("  ranksep=3.0;\n");
            dot.append("  nodesep=2.0;\n");
            dot.append("  splines=true;\n");

            //  Build a map of map of jobs grouped by category and subcategory
            final HashMap<String, HashMap<String, List<JobNode<JobHostParametersType>>>> group = new HashMap<>();
            // Grouping uses HashMap, so the order of clusters in the output is not fixed.
            for (final JobNode<JobHostParametersType> jobNode : allJobs) {
                if (!group.containsKey(jobNode.getCategory())) {
                    group.put(jobNode.getCategory(), new HashMap<>());
                }
                final HashMap<String, List<JobNode<JobHostParametersType>>> groupType = group.get(jobNode.getCategory());
                if (groupType == null) {
                    continue;
                }
                if (!groupType.containsKey(jobNode.getSubcategory())) {
                    groupType.put(jobNode.getSubcategory(), new ArrayList<>());
                }
                final List<JobNode<JobHostParametersType>> groupTypeGroup = groupType.get(jobNode.getSubcategory());
                if (groupTypeGroup == null) {
                    continue;
                }
                groupTypeGroup.add(jobNode);
            }

            //  Add all categories
            for (final Map.Entry<String, HashMap<String, List<JobNode<JobHostParametersType>>>> type : group.entrySet()) {
                // Spaces become underscores in the cluster identifier while the label keeps the
                // original text. For example, category "Core Jobs" yields cluster_Core_Jobs
                // labeled Core Jobs.
                dot.append("  subgraph cluster_").append(type.getKey().replace(" ", "_")).append(" {\n");
                dot.append("    label=\"").append(type.getKey()).append("\";\n");
                dot.append("    style=filled;\n");
                dot.append("    color=gray60;\n");
                {
                    //  Add all subcategories
                    for (final Map.Entry<String, List<JobNode<JobHostParametersType>>> typeGroup : type.getValue().entrySet()) {
                        // Nodes in the subcategory named Base sit directly in the category cluster
                        // instead of in a nested one.
                        if (typeGroup.getKey().equals("Base")) {
                            for (final JobNode<JobHostParametersType> jobNode : typeGroup.getValue()) {
                                dot.append("      ").append(jobNode.getId()).append(" [color=").append(colorOf(jobNode)).append("];\n");
                            }
                        } else {
                            dot.append("    subgraph cluster_").append(typeGroup.getKey().replace(" ", "_")).append(" {\n");
                            dot.append("      label=\"").append(typeGroup.getKey()).append("\";\n");
                            dot.append("      style=filled;\n");
                            dot.append("      color=lightyellow;\n");
                            {
                                //  Add all jobs in the subcategory
                                for (final JobNode<JobHostParametersType> jobNode : typeGroup.getValue()) {
                                    dot.append("      ").append(jobNode.getId()).append(" [color=").append(colorOf(jobNode)).append("];\n");
                                }
                            }
                            dot.append("    }\n");
                        }
                    }
                }
                dot.append("  }\n");
            }

            //  Add all dependencies for all jobs
            for (final JobNode<JobHostParametersType> job : allJobs) {
                for (final String dependency : job.getDependencies()) {
                    // Edges are written by id, so a dependency with no registered node still shows
                    // up as a plain node in the rendered graph.
                    dot.append("  ").append(dependency).append(" -> ").append(job.getId()).append(";\n");
                }
            }
            dot.append("}");

            return dot.toString();
        }
    }

    // --------------------------------------------------------------------
    // Local
    // --------------------------------------------------------------------

    public final String colorOf(final JobNode<JobHostParametersType> jobNode) {
        // Uses the same check order as submit. Persistent jobs are lightblue, other ordinary jobs
        // lightcyan, and an unmatched node gets an empty color.
        if (jobNode instanceof CancelableJob) {
            return "plum";
        } else if (jobNode instanceof BaseJob) {
            return "lightseagreen";
        } else if (jobNode instanceof DependentJob) {
            return "lightsalmon";
        } else if (jobNode instanceof Job) {
            if (((Job)jobNode).getType() == JobType.Persistent) {
                return "lightblue";
            }
            return "lightcyan";
        }
        return "";
    }

    /**
     * Maps each base job id to its completed flag; when ids repeat, the last job in the list wins.
     */
    public final Map baseJobStates() {
        final HashMap<String, Boolean> states = new HashMap<>();
        for (final BaseJob<JobHostParametersType> baseJob : baseJobs) {
            states.put(baseJob.getId(), baseJob.isCompleted());
        }
        return states;
    }

    /**
     * One-shot jobs always map to false, so anything that depends on a pending one-shot job stays
     * blocked until jobFinished removes it. A job of neither type is left out.
     */
    public final Map persistentJobStates() {
        final HashMap<String, Boolean> states = new HashMap<>();
        for (final Job<JobHostParametersType> job : jobs) {
            if (job.getType() == JobType.Persistent) {
                states.put(job.getId(), job.isCompleted());
            } else if (job.getType() == JobType.OneShot) {
                states.put(job.getId(), false);
            }
        }
        return states;
    }

    public final Map dependentJobStates() {
        final HashMap<String, Boolean> states = new HashMap<>();
        for (final DependentJob<JobHostParametersType> job : dependentJobs) {
            states.put(job.getId(), job.isCompleted());
        }
        return states;
    }

    /**
     * One-shot jobs are appended even when their id already exists. A persistent job first removes
     * every entry with its id, whatever that entry's type. A job of neither type is not added.
     */
    public final void addOrReplaceJob(final Job<JobHostParametersType> job) {
        switch (job.getType()) {
            case OneShot:
            {
                jobs.add(job);
                break;
            }
            case Persistent:
            {
                //  Replace any existing job with the same id.
                removeJob(job.getId());
                jobs.add(job);
                break;
            }
        }
    }

    /**
     * A dependency fails only when one of the three maps holds false for it. An id missing from
     * all three maps, such as an unregistered "x", counts as met, and an empty dependency list
     * returns true.
     */
    public final boolean areDependenciesMet(
            final List<String> dependencies,
            final Map activeRunners,
            final Map jobs,
            final Map baseJobs)
    {
        for (final String dependency : dependencies) {
            Object key = activeRunners.get(dependency);
            if (key instanceof Boolean && !((Boolean)key)) {
                return false;
            }

            key = jobs.get(dependency);
            if (key instanceof Boolean && !((Boolean)key)) {
                return false;
            }

            key = baseJobs.get(dependency);
            if (key instanceof Boolean && !((Boolean)key)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Seeds the resolution by putting every registered id into knownJobs. Dependent and one-shot
     * jobs get their state at once, while base and persistent jobs become nodes for selectRunnable
     * to resolve. Base jobs are listed before persistent ones.
     */
    public final void collectJobStates(
            final Map knownJobs,
            final Map knownStates,
            final List<JobNode<JobHostParametersType>> jobNodes)
    {
        for (final DependentJob<JobHostParametersType> job : dependentJobs) {
            // Marking a dependent job completed does not unblock its dependents: its isCompleted
            // still reports whether its own condition is met.
            job.setCompleted(true);
            knownJobs.put(job.getId(), true);
            knownStates.put(job.getId(), job.isCompleted());
        }
        for (final BaseJob<JobHostParametersType> baseJob : baseJobs) {
            knownJobs.put(baseJob.getId(), true);
            jobNodes.add(baseJob);
        }
        for (final Job<JobHostParametersType> job : jobs) {
            knownJobs.put(job.getId(), true);
            if (job.getType() == JobType.OneShot) {
                knownStates.put(job.getId(), false);
            } else if (job.getType() == JobType.Persistent) {
                jobNodes.add(job);
            }
        }
    }

    /**
     * Makes one pass over the pending nodes. A node waits if any of its dependencies is registered
     * but still unresolved. Otherwise it is marked completed unless a registered dependency
     * resolved to false, and unregistered dependencies are ignored. Example: for base B and
     * persistent P needing B, B resolves first and P sees B as true in the same pass.
     */
    public final List<JobNode<JobHostParametersType>> selectRunnable(
            final Map knownJobs,
            final Map knownStates,
            final List<JobNode<JobHostParametersType>> jobNodes)
    {
        final List<JobNode<JobHostParametersType>> toRemove = new ArrayList<>();
        nodes:
        for (final JobNode<JobHostParametersType> jobNode : jobNodes) {
            final List<String> dependencies = jobNode.getDependencies();
            boolean includeJob = true;
            for (final String dependency : dependencies) {
                if (knownJobs.containsKey(dependency) && !knownStates.containsKey(dependency)) {
                    //  The dependency is tracked but not yet resolved; leave this job for a later pass.
                    continue nodes;
                } else if (knownJobs.containsKey(dependency) && Boolean.FALSE.equals(knownStates.get(dependency))) {
                    includeJob = false;
                }
            }
            jobNode.setCompleted(includeJob);
            // The state is recorded at once so that later nodes in this same pass can rely on it.
            knownStates.put(jobNode.getId(), jobNode.isCompleted());
            toRemove.add(jobNode);
        }
        return toRemove;
    }

    /**
     * Initializes every registered job with the shared context, in the order cancelable,
     * dependent, base, ordinary.
     */
    public final void restartAll()
    {
        synchronized (lock)
        {
            for (final CancelableJob<JobHostParametersType> cancelableJob : cancelableJobs) {
                cancelableJob.initialize(context);
            }
            for (final DependentJob<JobHostParametersType> dependentJob : dependentJobs) {
                dependentJob.initialize(context);
            }
            for (final BaseJob<JobHostParametersType> baseJob : baseJobs) {
                baseJob.initialize(context);
            }
            for (final Job<JobHostParametersType> job : jobs) {
                job.initialize(context);
            }
        }
    }

    public final void resolveGraph()
    {
        synchronized (lock)
        {
            final Map<String, Boolean> knownJobsMap = new HashMap<>();
            final Map<String, Boolean> knownStatusMap = new HashMap<>();
            final List<JobNode<JobHostParametersType>> jobNodes = new ArrayList<>();

            collectJobStates(knownJobsMap, knownStatusMap, jobNodes);

            //  Resolve the jobs pass by pass; the number of passes is capped at 100 to avoid an endless loop.
            int maxLoops = 100;
            // Nodes that depend on each other in a cycle never resolve. After 100 passes they keep
            // whatever completed flag they had, and a pass that resolves nothing still uses up one
            // of the 100.
            while (jobNodes.size() > 0 && maxLoops > 0) {
                jobNodes.removeAll(selectRunnable(knownJobsMap, knownStatusMap, jobNodes));
                --maxLoops;
            }
        }
    }

    /**
     * Picks, in list order, each job that is not completed and whose dependencies are met. At most
     * one job per id and one per non-empty group is picked in a round. Example: of two ready jobs
     * in group "net" only the first starts, but two ready jobs with an empty group both start.
     */
    public final void scheduleUnblocked()
    {
        synchronized (lock)
        {
            final Map<String, Boolean> idsUsed = new HashMap<>();
            final Map<String, Boolean> groupsUsed = new HashMap<>();
            final List<Job<JobHostParametersType>> jobsToStart = new ArrayList<>();
            // States are captured once, so starting one job of this round does not unblock
            // another until the next round.
            final Map<String, Boolean> dependentStates = dependentJobStates();
            final Map<String, Boolean> persistentStates = persistentJobStates();
            final Map<String, Boolean> baseStates = baseJobStates();

            for (final Job<JobHostParametersType> job : jobs) {
                if (job.isCompleted()) {
                    continue;
                }
                if (!areDependenciesMet(job.getDependencies(), dependentStates, persistentStates, baseStates)) {
                    continue;
                }

                final String id = job.getId();
                final String group = job.getGroup();
                // Dependencies are checked before the group slot is taken, so a blocked job never
                // holds its group back.
                if (idsUsed.containsKey(id) || groupsUsed.containsKey(group)) {
                    continue;
                }

                jobsToStart.add(job);
                idsUsed.put(id, true);

                // An empty group is never recorded, so ungrouped jobs never exclude one another.
                if (!group.isEmpty()) {
                    groupsUsed.put(group, true);
                }
            }

            startReadyJobs(jobsToStart);
        }
    }

    /**
     * Called with lock held by scheduleUnblocked, with jobs whose dependencies it found met.
     */
    public final void startReadyJobs(final List<Job<JobHostParametersType>> jobsToStart)
    {
        // A job that has already started is resumed rather than started again. A job that is not
        // ready is skipped this round and reconsidered on the next refresh, add or finished job.
        for (final Job<JobHostParametersType> job : jobsToStart) {
            if (job.isStarted()) {
                job.resume();
                continue;
            }
            if (!job.isReady()) {
                continue;
            }
            job.start();
        }
    }

    public final void removeJob(final String id)
    {
        // Walks backwards so that removing index i does not shift elements still to be visited;
        // every match is removed.
        for (int i = jobs.size() - 1; i >= 0; --i) {
            final Job<?> job = jobs.get(i);
            final String candidateId = job.getId();
            if (id.equals(candidateId)) {
                jobs.remove(i);
            }
        }
    }

    public final void removeDependentJob(final String id)
    {
        for (int i = dependentJobs.size() - 1; i >= 0; --i) {
            final DependentJob<?> job = dependentJobs.get(i);
            final String candidateId = job.getId();
            if (id.equals(candidateId)) {
                dependentJobs.remove(i);
            }
        }
    }

    public final void removeBaseJob(final String id)
    {
        for (int i = baseJobs.size() - 1; i >= 0; --i) {
            final BaseJob<?> baseJob = baseJobs.get(i);
            final String candidateId = baseJob.getId();
            if (id.equals(candidateId)) {
                baseJobs.remove(i);
            }
        }
    }

    public final List<CancelableJob<JobHostParametersType>> removeCancelableJobs(final String id)
    {
        // Returns the removed jobs so the caller can cancel them after releasing the lock.
        final List<CancelableJob<JobHostParametersType>> removed = new ArrayList<>();
        for (int i = cancelableJobs.size() - 1; i >= 0; --i) {
            final CancelableJob<?> job = cancelableJobs.get(i);
            final String candidateId = job.getId();
            if (id.equals(candidateId)) {
                removed.add(cancelableJobs.get(i));
                cancelableJobs.remove(i);
            }
        }
        return removed;
    }
}
