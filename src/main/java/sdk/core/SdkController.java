package sdk.core;

import android.content.Context;

import app.jobs.JobContext;
import app.jobs.JobContract;
import app.jobs.VolatileLongHolder;

import app.payload.Profile;
import app.payload.ProfileManager;

import app.payload.status.PayloadManager;
import app.payload.status.PayloadSender;

import app.privacy.PrivacyController;
import app.privacy.PrivacyControllerImpl;
import app.privacy.PrivacyObserver;

import app.util2.ValueCoercion;

import attribution.Attribution;
import attribution.AttributionManager;

import crash.UncaughtExceptionListener;

import job.graph.JobGraphHost;
import job.graph.JobHost;

import jobs.JobCallback;
import jobs.JobScheduler;
import jobs.JobSchedulerImpl;

import logging.Logger;

import modules.ModuleRegistry;
import modules.ModuleRegistryImpl;

import sdklog.SdkLog;

import service.ServiceStateListener;
import service.ServiceType;

import com.kochava.measurement.base.datapoint.internal.DataPointCollector;
import com.kochava.measurement.base.datapoint.internal.DataPointManager;

import h.N_2;
import h.k0_2;

/**
 * Controls linking between the various system components making up the entire SDK.
 */
@h.d_2
public final class SdkController
        implements SdkApi,
                   UncaughtExceptionListener,
                   ServiceStateListener,
                   JobCallback,
                   PrivacyObserver {
    public static final Logger logger = SdkLog.Holder.instance.buildClassLogger("Base", "Controller");

    @N_2 public final SdkConfig config;
    @N_2 public final Attribution stateStore;
    @N_2 public final DataPointCollector dataPoints;
    @N_2 public final Profile core;
    @N_2 public final JobScheduler jobQueue;
    @N_2 public final PrivacyController network;
    @N_2 public final PayloadSender modules;
    @N_2 public final ModuleRegistry moduleRegistry;
    @N_2 public final JobHost scheduler;

    @N_2
    @Re.e_2("_ -> new")
    public static SdkApi create(@N_2 final SdkConfig config) {
        return new SdkController(config);
    }

    /**
     * Build order follows dependencies: the profile needs state and start time, the job scheduler
     * needs the profile and data points, and the payload manager needs the profile and privacy
     * controller.
     */
    public SdkController(SdkConfig config) {
        this.config = config;
        // This instance is registered as a state listener before any of its other fields are
        // assigned.
        config.getState().addListener(this);
        stateStore = AttributionManager.create();
        dataPoints = DataPointManager.create();
        core = ProfileManager.create(config.getContext(), config.getState(), config.getStartTime());
        jobQueue = JobSchedulerImpl.create(core, config, dataPoints);
        network = PrivacyControllerImpl.create(config.getState());
        modules = PayloadManager.create(core, network);
        final VolatileLongHolder volatileLongHolder = new VolatileLongHolder();
        final JobContext api = new JobContext(core, config, dataPoints, jobQueue, network, modules, stateStore, volatileLongHolder);
        scheduler = new JobGraphHost<>(config.getState(), api);
        moduleRegistry = ModuleRegistryImpl.create(config.getContext());

        // Populate all properties for this SDK.
        if (config.getIdentity() != null) {
            moduleRegistry.setIdentity(config.getIdentity());
        }

        // Modules are loaded, then initialised, and only after that given this controller as their
        // host.
        moduleRegistry.loadModules();
        moduleRegistry.initModules();
        moduleRegistry.setController(this);

        logger.trace("Registered Modules");
        logger.trace(moduleRegistry.getModules());
        // URL overrides declared by modules seed the payload manager before any job is started in
        // initialize.
        modules.setReadyPayloads(moduleRegistry.getUrlOverrides());
        dataPoints.sdkData().setModules(moduleRegistry.getModules());
        dataPoints.sdkData().setModuleIds(moduleRegistry.getModuleIds());
        dataPoints.sdkData().setAppSecret(config.getAppSecret());
        dataPoints.sdkData().setPlatform(config.getPlatform());
        dataPoints.sdkData().setInstallId(config.getInstallId());
        dataPoints.sdkData().setSdkProtocol("20");
        dataPoints.sdkData().setUserAgent(config.getUserAgent());
    }

    @Override
    public synchronized void start() {
        // Passes this controller into the profile load; listeners and job queues are only
        // connected in initialize.
        core.load(this);
    }

    @Override
    public synchronized void stop(boolean accountForNotTrackingBehavioral) {
        // The job graph is stopped first, ahead of the components its jobs use, and the module
        // registry is reset last.
        scheduler.shutdown();
        core.shutdown(accountForNotTrackingBehavioral);
        jobQueue.shutdown();
        network.shutdown();
        modules.shutdown();
        moduleRegistry.reset();
    }

    @Override
    @k0_2
    public synchronized void initialize() {
        // The payload is populated before listeners attach and before either queue starts.
        core.populatePayload(config, dataPoints, network, modules, stateStore);
        // Connect relevant systems.
        network.addListener(this);
        jobQueue.addListener(this);

        // Listeners are attached before start so callbacks raised once the queues run reach this
        // controller.
        jobQueue.start();
        scheduler.start();
        logger.info("This " + (core.getIdentity().isFirstLaunch() ? "is" : "is not") + " the first measurement SDK launch");
        logger.debug("The acme install id is " + ValueCoercion.firstNonNullString(core.getIdentity().getInstallIdOverride(), core.getIdentity().getInstallId()));
    }

    @Override
    public synchronized void onPrivacyChanged() {
        // Synchronize keys in the collector.
        dataPoints.setKeys(network.getKeys());
        dataPoints.setPayloadTypes(network.getPayloadTypes());
    }

    @Override
    @k0_2
    public synchronized void onStateChanged(final boolean newState) {
        // The new state value is not used; any change only makes the job graph re-evaluate.
        scheduler.refresh();
    }

    @Override
    public synchronized void enqueue(@N_2 final JobContract jobContract) {
        scheduler.submit(jobContract);
    }

    @Override
    public @N_2 ServiceType getState() {
        return config.getState();
    }

    @Override
    public void uncaughtException(@N_2 Thread t, @N_2 Throwable e) {
        // Only logs the failure; nothing is rethrown and the SDK is not stopped.
        logger.error("UncaughtException, " + t.getName());
        logger.error(e);
    }

    @Override
    public @N_2 Context getContext() {
        return config.getContext();
    }
}
