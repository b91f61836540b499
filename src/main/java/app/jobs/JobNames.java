/*
 * Registry of the string ids for jobs, wait dependencies and groups, plus factory methods that
 * wire those ids into GroupJob dependency lists. The groups form one chain. Priority 1 complete
 * gates priority 2 start. Priority 2 complete gates both config start and priority 3 start. Config
 * complete gates datapoints start. Config and datapoints complete gate install start, and install
 * complete gates post-install start. Queues start waits on config, priority 3 and datapoints
 * complete. Queues base then adds install complete and sleep, and queues complete adds the five
 * payload queue jobs.
 */
package app.jobs;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@Keep
public final class JobNames
{
    /**
     * The fields are public, static and not final, so they can be reassigned. Each factory method
     * reads them again on every call, while allJobNames keeps the values it saw when the class was
     * initialized.
     */
    @NonNull
    public static String payloadQueueUpdatesJob = "JobPayloadQueueUpdates";
    
    @NonNull
    public static String payloadQueueIdentityLinksJob = "JobPayloadQueueIdentityLinks";
    
    @NonNull
    public static String payloadQueueSessionsJob = "JobPayloadQueueSessions";
    
    @NonNull
    public static String payloadQueueEventsJob = "JobPayloadQueueEvents";
    
    /**
     * Listed in allJobNames and also a direct dependency of datapointsCompleteGroup.
     */
    @NonNull
    public static String alternateIpJob = "JobAlternateIp";
    
    // Public API
    
    @NonNull
    public static String publicApiPriority1 = "Public API Priority 1";
    
    /**
     * The names publicApiPriority1 to 3, sleep, datapoints, config, install, publicApiPostInstall
     * and queues are passed as the jobGroup argument of GroupJob, never as job or dependency ids.
     */
    @NonNull
    public static String publicApiPriority2 = "Public API Priority 2";
    
    @NonNull
    public static String publicApiPriority3 = "Public API Priority 3";
    
    @NonNull
    public static String sleep = "Sleep";
    
    @NonNull
    public static String rateLimiting = "Rate Limiting";
    
    @NonNull
    public static String datapoints = "Datapoints";
    
    @NonNull
    public static String config = "Config";
    
    @NonNull
    public static String install = "Install";
    
    @NonNull
    public static String publicApiPostInstall = "Public API Post Install";
    
    /**
     * Shared as the jobGroup of all three queue groups: start, base and complete.
     */
    @NonNull
    public static String queues = "Queues";
    
    // BASE
    
    @NonNull
    public static String configJob = "JobConfig";
    
    @NonNull
    public static String configNotifyCompletedJob = "JobConfigNotifyCompleted";
    
    /**
     * Listed among the datapoints in allJobNames, yet it is a dependency of queuesBaseGroup rather
     * than of datapointsCompleteGroup.
     */
    @NonNull
    public static String backFillPayloadsJob = "JobBackFillPayloads";
    
    // DATAPOINTS
    
    @NonNull
    public static String googleReferrerJob = "JobGoogleReferrer";
    
    /**
     * These ten datapoint ids, together with alternateIpJob and groupDatapointsStart, make up the
     * dependency list of datapointsCompleteGroup.
     */
    @NonNull
    public static String googleAdvertisingIdJob = "JobGoogleAdvertisingId";
    
    @NonNull
    public static String samsungCloudAdvertisingIdJob = "JobSamsungCloudAdvertisingId";
    
    @NonNull
    public static String googleAppSetIdJob = "JobGoogleAppSetId";
    
    @NonNull
    public static String amazonAdvertisingIdJob = "JobAmazonAdvertisingId";
    
    @NonNull
    public static String huaweiReferrerJob = "JobHuaweiReferrer";
    
    @NonNull
    public static String huaweiAdvertisingIdJob = "JobHuaweiAdvertisingId";
    
    @NonNull
    public static String samsungReferrerJob = "JobSamsungReferrer";
    
    @NonNull
    public static String metaAttributionIdJob = "JobMetaAttributionId";
    
    @NonNull
    public static String metaReferrerJob = "JobMetaReferrer";
    
    // INSTALL
    
    @NonNull
    public static String installJob = "JobInstall";
    
    @NonNull
    public static String updateInstallJob = "JobUpdateInstall";
    
    /**
     * Declared with the install ids, but it appears under the queues in allJobNames and in
     * queuesCompleteGroup.
     */
    @NonNull
    public static String payloadQueueClicksJob = "JobPayloadQueueClicks";
    
    /**
     * Built once, when the class initializes, from 21 ids in this order. It must stay below every
     * field it names, because Java rejects forward reads by simple name. Arrays.asList gives a
     * fixed-size list, so add and remove throw UnsupportedOperationException. Reassigning a name
     * field later leaves the stored entry unchanged. Group ids and wait-dependency ids are not in
     * it.
     */
    @NonNull
    public static List<String> allJobNames = Arrays.asList(
            // Config
            configJob,
            configNotifyCompletedJob,
            
            // Datapoints
            backFillPayloadsJob,
            googleReferrerJob,
            googleAdvertisingIdJob,
            samsungCloudAdvertisingIdJob,
            googleAppSetIdJob,
            amazonAdvertisingIdJob,
            huaweiReferrerJob,
            huaweiAdvertisingIdJob,
            samsungReferrerJob,
            metaAttributionIdJob,
            metaReferrerJob,
            
            // Install
            installJob,
            updateInstallJob,
            
            // Queues
            payloadQueueClicksJob,
            payloadQueueUpdatesJob,
            payloadQueueIdentityLinksJob,
            payloadQueueSessionsJob,
            payloadQueueEventsJob,
            
            // IP Address Job
            alternateIpJob
    );
    
    // Public API Priority 1
    
    @NonNull
    public static String executeAdvancedInstructionJob = "JobExecuteAdvancedInstruction";
    
    /**
     * The three priority 1 ids here are the entire dependency list of publicApiPriority1Group.
     */
    @NonNull
    public static String updatePrivacyProfileJob = "JobUpdatePrivacyProfile";
    
    @NonNull
    public static String setConsentStateJob = "JobSetConsentState";
    
    // Public API Priority 2
    
    @NonNull
    public static String registerCustomValueJob = "JobRegisterCustomValue";
    
    /**
     * The seven ids from registerCustomValueJob through retrieveInstallIdJob sit beside
     * groupPublicApiPriority2Start in publicApiPriority2CompleteGroup.
     */
    @NonNull
    public static String registerCustomIdentifierJob = "JobRegisterCustomIdentifier";
    
    @NonNull
    public static String registerDeeplinksAugmentationJob = "JobRegisterDeeplinksAugmentation";
    
    @NonNull
    public static String registerDeeplinkWrapperDomainJob = "JobRegisterDeeplinkWrapperDomain";
    
    @NonNull
    public static String setAppLimitAdTrackingJob = "JobSetAppLimitAdTracking";
    
    @NonNull
    public static String registerIdentityLinkJob = "JobRegisterIdentityLink";
    
    @NonNull
    public static String retrieveInstallIdJob = "JobRetrieveInstallId";
    
    // Public API Post Install
    
    @NonNull
    public static String retrieveInstallAttributionJob = "JobRetrieveInstallAttribution";
    
    /**
     * Both post-install ids are dependencies of postInstallCompleteGroup, beside
     * groupPublicApiPostInstallStart, whose only dependency is groupInstallComplete.
     */
    @NonNull
    public static String processDeferredDeeplinkJob = "JobProcessDeferredDeeplink";
    
    // Public API Priority 3
    
    @NonNull
    public static String processStandardDeeplinkJob = "JobProcessStandardDeeplink";
    
    /**
     * The three priority 3 ids are dependencies of publicApiPriority3CompleteGroup, beside its
     * start group.
     */
    @NonNull
    public static String buildEventJob = "JobBuildEvent";
    
    @NonNull
    public static String registerDefaultEventParameterJob = "JobRegisterDefaultEventParameter";
    
    // Sleep
    
    @NonNull
    public static String dependencyHostSleep = "DependencyHostSleep";
    
    /**
     * These two sleep ids are the whole dependency list of sleepGroup.
     */
    @NonNull
    public static String dependencyPrivacyProfileSleep = "DependencyPrivacyProfileSleep";
    
    // Install Jobs
    @NonNull
    public static String dependencyAttributionWait = "DependencyAttributionWait";
    
    /**
     * Paired with groupInstallStart as the dependencies of installCompleteGroupDependencies.
     */
    @NonNull
    public static String dependencyInstallCompleted = "DependencyInstallCompleted";
    
    /**
     * Both dependencyRateLimit and dependencyInstallTrackingWait appear in queuesBaseGroup.
     */
    @NonNull
    public static String dependencyRateLimit = "DependencyRateLimit";
    
    @NonNull
    public static String dependencyInstallTrackingWait = "DependencyInstallTrackingWait";
    
    // Queues
    
    @NonNull
    public static String dependencyClickTrackingWait = "DependencyClickTrackingWait";
    
    @NonNull
    public static String dependencyIdentityLinkTrackingWait = "DependencyIdentityLinkTrackingWait";
    
    @NonNull
    public static String monitorNetworkChange = "MonitorNetworkChange";
    
    @NonNull
    public static String orderIdEvents = "OrderIdEvents";
    
    // groups
    
    // Public API
    
    @NonNull
    public static String groupPublicApiPriority1Complete = "GroupPublicApiPriority1Complete";
    
    /**
     * Group ids are passed as the jobId of a GroupJob and reused as dependency ids by other
     * groups. Changing one value changes every list that names it, in step.
     */
    @NonNull
    public static String groupPublicApiPriority2Start = "GroupPublicApiPriority2Start";
    
    @NonNull
    public static String groupPublicApiPriority2Complete = "GroupPublicApiPriority2Complete";
    
    @NonNull
    public static String groupPublicApiPriority3Start = "GroupPublicApiPriority3Start";
    
    @NonNull
    public static String groupPublicApiPriority3Complete = "GroupPublicApiPriority3Complete";
    
    @NonNull
    public static String groupPublicApiPostInstallStart = "GroupPublicApiPostInstallStart";
    
    @NonNull
    public static String groupPublicApiPostInstallComplete = "GroupPublicApiPostInstallComplete";
    
    // Config
    
    @NonNull
    public static String groupConfigStart = "GroupConfigStart";
    
    @NonNull
    public static String groupConfigComplete = "GroupConfigComplete";
    
    // Install
    
    @NonNull
    public static String groupInstallStart = "GroupInstallStart";
    
    @NonNull
    public static String groupInstallComplete = "GroupInstallComplete";
    
    // Queues
    
    @NonNull
    public static String groupQueuesStart = "GroupQueuesStart";
    
    @NonNull
    public static String groupQueuesComplete = "GroupQueuesComplete";
    
    /**
     * Sits between queues start and queues complete: it lists groupQueuesStart and is listed by
     * queuesCompleteGroup.
     */
    @NonNull
    public static String groupQueuesBase = "GroupQueuesBase";
    
    /**
     * The id of sleepGroup, and a dependency of queuesBaseGroup.
     */
    @NonNull
    public static String groupSleep = "GroupSleep";
    
    @NonNull
    public static String groupDatapointsStart = "GroupDatapointsStart";
    
    @NonNull
    public static String groupDatapointsComplete = "GroupDatapointsComplete";
    
    // definitions
    
    @NonNull
    public static GroupJob sleepGroup()
    {
        // Each factory returns a new GroupJob on every call, with jobName "Base", a group name as
        // jobGroup and a group id as jobId. This one lists only the two sleep ids.
        return new GroupJob("Base", sleep, groupSleep, Arrays.asList(dependencyHostSleep, dependencyPrivacyProfileSleep));
    }
    
    @NonNull
    public static GroupJob queuesStartGroup()
    {
        // Install complete is not listed here; it is added one step later by the queues base
        // group.
        return new GroupJob("Base", JobNames.queues, JobNames.groupQueuesStart, Arrays.asList(
                groupConfigComplete,
                groupPublicApiPriority3Complete,
                groupDatapointsComplete)
        );
    }
    
    @NonNull
    public static GroupJob queuesBaseGroup()
    {
        // On top of queues start, this adds install completion, the sleep group, the back-fill job
        // and the rate-limit and install-tracking waits.
        return new GroupJob("Base", JobNames.queues, JobNames.groupQueuesBase, Arrays.asList(
                groupQueuesStart,
                backFillPayloadsJob,
                groupInstallComplete,
                groupSleep,
                dependencyRateLimit,
                dependencyInstallTrackingWait)
        );
    }
    
    @NonNull
    public static GroupJob queuesCompleteGroup()
    {
        // The last link of the queue chain. Traced back: groupQueuesBase lists
        // groupInstallComplete. That reaches installStartGroup, whose groupDatapointsComplete and
        // groupConfigComplete lead through groupPublicApiPriority2Complete to
        // groupPublicApiPriority1Complete.
        return new GroupJob("Base", JobNames.queues, JobNames.groupQueuesComplete, Arrays.asList(
                groupQueuesBase,
                payloadQueueUpdatesJob,
                payloadQueueClicksJob,
                payloadQueueIdentityLinksJob,
                payloadQueueEventsJob,
                payloadQueueSessionsJob)
        );
    }
    
    @NonNull
    public static GroupJob installStartGroup()
    {
        // Datapoints start already lists config complete, so config completion reaches install
        // start by two paths.
        return new GroupJob("Base", JobNames.install, JobNames.groupInstallStart, Arrays.asList(
                groupConfigComplete,
                groupDatapointsComplete)
        );
    }
    
    @NonNull
    public static GroupJob publicApiPostInstallStartGroup()
    {
        // Collections.singletonList gives an immutable one-element list.
        return new GroupJob("Base", JobNames.publicApiPostInstall, JobNames.groupPublicApiPostInstallStart, Collections.singletonList(
                groupInstallComplete)
        );
    }
    
    @NonNull
    public static GroupJob publicApiPriority3StartGroup()
    {
        // Priority 3 starts from priority 2 complete, the same dependency that configStartGroup
        // uses.
        return new GroupJob("Base", JobNames.publicApiPriority3, JobNames.groupPublicApiPriority3Start, Collections.singletonList(
                groupPublicApiPriority2Complete)
        );
    }
    
    @NonNull
    public static GroupJob publicApiPriority2StartGroup()
    {
        // Priority 2 start waits only on the priority 1 complete id.
        return new GroupJob("Base", JobNames.publicApiPriority2, JobNames.groupPublicApiPriority2Start, Collections.singletonList(
                groupPublicApiPriority1Complete)
        );
    }
    
    @NonNull
    public static GroupJob configStartGroup()
    {
        // Config start and priority 3 start both list priority 2 complete, and neither lists the
        // other.
        return new GroupJob("Base", JobNames.config, JobNames.groupConfigStart, Collections.singletonList(
                groupPublicApiPriority2Complete)
        );
    }
    
    @NonNull
    public static GroupJob datapointsStartGroup()
    {
        // Datapoints start follows config complete, so datapoint jobs come after the config job.
        return new GroupJob("Base", JobNames.datapoints, JobNames.groupDatapointsStart, Collections.singletonList(
                groupConfigComplete)
        );
    }
    
    @NonNull
    public static GroupJob datapointsCompleteGroup()
    {
        // Each complete group lists its own start id first, which ties it into the chain. The rest
        // are member jobs: here the ten datapoint jobs and alternateIpJob, 12 entries in all.
        return new GroupJob("Base", JobNames.datapoints, JobNames.groupDatapointsComplete, Arrays.asList(
                groupDatapointsStart,
                
                amazonAdvertisingIdJob,
                googleAdvertisingIdJob,
                googleAppSetIdJob,
                googleReferrerJob,
                huaweiAdvertisingIdJob,
                huaweiReferrerJob,
                metaAttributionIdJob,
                metaReferrerJob,
                samsungCloudAdvertisingIdJob,
                samsungReferrerJob,
                
                alternateIpJob
        ));
    }
    
    @NonNull
    public static GroupJob installCompleteGroupDependencies()
    {
        // Install complete is tied to install start and to the dependencyInstallCompleted wait id.
        return new GroupJob("Base", JobNames.install, JobNames.groupInstallComplete, Arrays.asList(
                groupInstallStart,
                
                dependencyInstallCompleted)
        );
    }
    
    @NonNull
    public static GroupJob configCompleteGroup()
    {
        // Config complete needs only its start group and the single configJob.
        return new GroupJob("Base", JobNames.config, JobNames.groupConfigComplete, Arrays.asList(
                groupConfigStart,
                
                configJob)
        );
    }
    
    @NonNull
    public static GroupJob postInstallCompleteGroup()
    {
        // Post-install complete lists its start group and the two post-install jobs, 3 entries.
        return new GroupJob("Base", JobNames.publicApiPostInstall, JobNames.groupPublicApiPostInstallComplete, Arrays.asList(
                groupPublicApiPostInstallStart,
                
                processDeferredDeeplinkJob,
                retrieveInstallAttributionJob)
        );
    }
    
    @NonNull
    public static GroupJob publicApiPriority3CompleteGroup()
    {
        // Priority 3 complete lists its start group and the three priority 3 jobs.
        return new GroupJob("Base", JobNames.publicApiPriority3, JobNames.groupPublicApiPriority3Complete, Arrays.asList(
                groupPublicApiPriority3Start,
                
                processStandardDeeplinkJob,
                buildEventJob,
                registerDefaultEventParameterJob)
        );
    }
    
    @NonNull
    public static GroupJob publicApiPriority2CompleteGroup()
    {
        // Priority 2 complete lists its start group and seven member jobs, 8 entries.
        return new GroupJob("Base", JobNames.publicApiPriority2, JobNames.groupPublicApiPriority2Complete, Arrays.asList(
                groupPublicApiPriority2Start,
                
                registerCustomValueJob,
                registerCustomIdentifierJob,
                registerDeeplinksAugmentationJob,
                registerDeeplinkWrapperDomainJob,
                setAppLimitAdTrackingJob,
                registerIdentityLinkJob,
                retrieveInstallIdJob)
        );
    }
    
    @NonNull
    public static GroupJob publicApiPriority1Group()
    {
        // Priority 1 has no start group. Its complete id lists only the three priority 1 jobs and
        // no other group, which makes it the root of the public API chain.
        return new GroupJob("Base", JobNames.publicApiPriority1, JobNames.groupPublicApiPriority1Complete, Arrays.asList(
                executeAdvancedInstructionJob,
                updatePrivacyProfileJob,
                setConsentStateJob)
        );
    }
}
