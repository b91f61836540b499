/*
 * Builds the SDK's components from one SdkConfig and routes lifecycle, state and job events
 * between them. The constructor creates each component in dependency order and bundles them into a
 * JobContext for the job graph host. It also loads the modules and copies config values into the
 * data-point envelope handler. start hands the controller to the profile's load, initialize
 * connects listeners and starts the job queue and scheduler, and stop shuts everything down. Most
 * lifecycle and callback methods are synchronized on the controller, so they don't interleave.
 */
package sdk.core;

import androidx.annotation.AnyThread;
import org.jetbrains.annotations.Contract;
import android.content.Context;

import app.jobs.JobContext;
import app.jobs.JobContract;
import app.jobs.VolatileLongHolder;

import app.payload.Profile;
import app.payload.ProfileManager;

import app.payload.status.PayloadManager;
import app.payload.status.PayloadSender;

import app.privacy.PrivacyController;
import com.kochava.measurement.base.privacy.internal.PrivacyControllerImpl;
import app.privacy.PrivacyObserver;

import app.util2.ValueCoercion;

import com.kochava.measurement.base.attribution.internal.Attribution;
import com.kochava.measurement.base.attribution.internal.AttributionManager;

import com.kochava.core.crash.internal.UncaughtExceptionListener;

import job.graph.JobGraphHost;
import job.graph.JobHost;

import jobs.JobCallback;
import jobs.JobScheduler;
import com.kochava.measurement.base.session.internal.JobSchedulerImpl;

import com.kochava.core.log.internal.Logger;

import com.kochava.measurement.base.modules.internal.ModuleRegistry;
import com.kochava.measurement.base.modules.internal.ModuleRegistryImpl;

import com.kochava.core.log.internal.LogManager;

import com.kochava.core.task.internal.ServiceStateListener;
import com.kochava.core.task.internal.ServiceType;

import com.kochava.measurement.base.datapoint.internal.DataPointCollector;
import com.kochava.measurement.base.datapoint.internal.DataPointManager;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

/**
 * Controls linking between the various system components making up the entire SDK.
 */
@AnyThread
public final class SdkController
        implements SdkApi,
                   UncaughtExceptionListener,
                   ServiceStateListener,
                   JobCallback,
                   PrivacyObserver {
    public static final Logger logger = LogManager.getInstance().buildLogger("Base", "Controller");

    @NonNull public final SdkConfig config;
    @NonNull public final Attribution stateStore;
    @NonNull public final DataPointCollector dataPoints;
    @NonNull public final Profile core;
    @NonNull public final JobScheduler jobQueue;
    @NonNull public final PrivacyController network;
    @NonNull public final PayloadSender modules;
    @NonNull public final ModuleRegistry moduleRegistry;
    @NonNull public final JobHost scheduler;

    @NonNull
    @Contract("_ -> new")
    public static SdkApi create(@NonNull final SdkConfig config) {
        return new SdkController(config);
    }

    public SdkController(SdkConfig config) {
        this.config = config;
        // The controller registers as a state listener before any of its other fields is assigned.
        config.getState().addListener(this);
        stateStore = AttributionManager.create();
        dataPoints = DataPointManager.create();
        // Order matters here: the profile feeds the job scheduler and the payload manager, and the
        // privacy controller feeds the payload manager, so each is created before the components
        // that use it.
        core = ProfileManager.create(config.getContext(), config.getState(), config.getStartTime());
        jobQueue = JobSchedulerImpl.create(core, config, dataPoints);
        network = PrivacyControllerImpl.create(config.getState());
        modules = PayloadManager.create(core, network);
        final VolatileLongHolder volatileLongHolder = new VolatileLongHolder();
        // Every job run by the graph host gets these same component instances, plus one shared
        // VolatileLongHolder.
        final JobContext api = new JobContext(core, config, dataPoints, jobQueue, network, modules, stateStore, volatileLongHolder);
        scheduler = new JobGraphHost<>(config.getState(), api);
        moduleRegistry = ModuleRegistryImpl.create(config.getContext());

        // Populate all properties for this SDK.
        if (config.getIdentity() != null) {
            moduleRegistry.setIdentity(config.getIdentity());
        }

        moduleRegistry.loadModules();
        moduleRegistry.initModules();
        // The registry gets the controller only after its modules are loaded and initialized.
        moduleRegistry.setController(this);

        logger.trace("Registered Modules");
        logger.trace(moduleRegistry.getModules());
        modules.setReadyPayloads(moduleRegistry.getUrlOverrides());
        dataPoints.getEnvelopeHandler().setModules(moduleRegistry.getModules());
        dataPoints.getEnvelopeHandler().setModuleIds(moduleRegistry.getModuleIds());
        dataPoints.getEnvelopeHandler().setAppSecret(config.getAppSecret());
        dataPoints.getEnvelopeHandler().setPlatform(config.getPlatform());
        dataPoints.getEnvelopeHandler().setInstallId(config.getInstallId());
        // The protocol value is a fixed literal, not taken from config.
        dataPoints.getEnvelopeHandler().setSdkProtocol("20");
        dataPoints.getEnvelopeHandler().setUserAgent(config.getUserAgent());
    }

    @Override
    public synchronized void start() {
        core.load(this);
    }

    @Override
    public synchronized void stop(boolean accountForNotTrackingBehavioral) {
        // The scheduler is shut down first, ahead of the components its jobs were given, and the
        // module registry is reset last.
        scheduler.shutdown();
        core.shutdown(accountForNotTrackingBehavioral);
        jobQueue.shutdown();
        network.shutdown();
        modules.shutdown();
        moduleRegistry.reset();
    }

    @Override
    @WorkerThread
    public synchronized void initialize() {
        // The profile is populated with the other components before listeners are attached and
        // before the queue and scheduler start.
        core.populatePayload(config, dataPoints, network, modules, stateStore);
        // Connect relevant systems.
        network.addListener(this);
        jobQueue.addListener(this);

        jobQueue.start();
        scheduler.start();
        logger.info("This " + (core.getIdentity().isFirstLaunch() ? "is" : "is not") + " the first measurement SDK launch");
        logger.debug("The acme install id is " + ValueCoercion.firstNonNullString(core.getIdentity().getDeviceIdOverride(), core.getIdentity().getDeviceId()));
    }

    @Override
    public synchronized void onStateChanged() {
        // Synchronize keys in the collector.
        dataPoints.setDropKeys(network.getKeys());
        dataPoints.setIncludedTypes(network.getPayloadTypes());
    }

    @Override
    @WorkerThread
    public synchronized void onStateChanged(final boolean newState) {
        // The new state value is ignored; any change only triggers a scheduler refresh.
        scheduler.refresh();
    }

    @Override
    public synchronized void enqueue(@NonNull final JobContract jobContract) {
        // Jobs go straight to the graph host; the controller keeps no queue of its own.
        scheduler.submit(jobContract);
    }

    @Override
    public @NonNull ServiceType getState() {
        return config.getState();
    }

    /**
     * Not synchronized, so it can run while another thread holds the controller's lock; it only
     * logs the thread name and the throwable.
     */
    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        logger.error("UncaughtException, " + t.getName());
        logger.error(e);
    }

    @Override
    public @NonNull Context getContext() {
        return config.getContext();
    }
}
