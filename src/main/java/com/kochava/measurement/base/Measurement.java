package com.kochava.measurement.base;

import com.kochava.measurement.base.jobs.DeeplinkEmptyJob;
import json.JsonElement;
import json.JsonMap;
import json.JsonObjectMap;
import json.JsonValue;

import app.util2.AppUtils;
import com.kochava.core.util.internal.DurationUtils;
import app.util2.StringUtils;
import app.util2.ValueSanitizer;

import app.config.ConfigJob;
import app.config.ConfigListenerJob;

import com.kochava.measurement.base.deeplink.DeeplinkListener;

import com.kochava.measurement.base.jobs.DeeplinkRetryJob;
import com.kochava.measurement.base.jobs.DeeplinkSetupJob;

import app.payload.Profile;
import app.payload.ProfileManager;

import app.tracking.CustomIdentifierJob;
import app.tracking.CustomValueJob;
import com.kochava.measurement.base.jobs.IdentityLinkJob;
import app.tracking.InstallReadyJob;
import app.tracking.PayloadQueueJob;
import app.tracking.ResponseDelayJob;
import app.tracking.SecondaryPayloadQueueJob;
import app.tracking.SessionDelayJob;
import com.kochava.measurement.base.jobs.SessionStartJob;
import com.kochava.measurement.base.jobs.StartupJob;

import android.content.Context;
import android.os.Bundle;

import com.kochava.measurement.base.log.LogLevel;
import com.kochava.measurement.base.modules.internal.Module;
import com.kochava.measurement.base.privacy.consent.internal.ConsentState;

import sdk.core.InstallInfo;
import sdk.core.InstallInfoStore;
import sdk.core.LogListener;
import sdk.core.PowerStateJob;
import sdk.core.RemoteConfigJob;
import sdk.core.SdkConfigImpl;
import sdk.core.SdkController;
import sdk.core.StatusCheckJob;
import sdk.core.WrapperDispatcher;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.kochava.core.annotation.ReadOnly;

import com.kochava.measurement.base.api.MeasurementApi;
import attribution.AttributionListener;
import com.kochava.measurement.base.config.ConfigCompletedListener;
import consent.ConsentJob;
import org.jetbrains.annotations.Contract;
import com.kochava.measurement.base.profile.internal.AsyncDeletion;
import com.kochava.measurement.base.profile.internal.DeletionCallback;
import com.kochava.measurement.base.identity.DeviceIdListener;
import jobs.BaseJob;
import app.events.EventBuilder;
import app.events.EventBuilderImpl;
import com.kochava.measurement.base.jobs.EventJob;
import app.job.EventParameterJob;
import com.kochava.measurement.base.identity.SdkIdentity;
import com.kochava.measurement.base.jobs.InstallAttributionJob;
import com.kochava.measurement.base.jobs.RetrieveAttributionJob;
import app.jobs.JobNames;
import com.kochava.core.log.internal.Logger;
import com.kochava.core.log.internal.LogManager;
import app.privacy.DefaultPrivacyRule;
import app.privacy.PrivacySleepJob;
import app.privacy.StateUpdateJob;
import com.kochava.core.process.internal.PrimaryProcessHolder;
import app.network.IpAlternateJob;
import app.network.NetworkChangeMonitor;
import com.kochava.core.task.internal.ServiceType;
import com.kochava.measurement.base.jobs.PayloadStatusJob;

import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Measurement is the primary class responsible for tracking data within App.
 */
@Keep
public final class Measurement
		extends Module
		implements MeasurementApi
{
	public static final Logger logger = LogManager.getInstance().buildLogger( "Base", "Measurement" );

	@NonNull
	@ReadOnly
	public final InstallInfoStore sdkState = InstallInfo.create();

	@NonNull
	public static MeasurementApi getInstance()
	{
		return InstanceHolder.instance;
	}

	/**
	 * Runs from the deletion callback set up in shutdown, after asynchronous deletion of stored
	 * data completes. It turns the profile back on.
	 */
	public static void completeAsyncDeletion( @NonNull final Profile asyncServiceStorage )
	{
		asyncServiceStorage.setEnabled( true );
		logger.info( "shutdown, completed async data deletion" );
	}

	@Override
	public void augmentDeferredDeeplinkPrefetch( @NonNull final String name,
												 @Nullable final String value )
	{
		synchronized ( lock )
		{
			final String augmentName = ValueSanitizer.sanitizeString( name, 256, false, logger, "augmentDeferredDeeplinkPrefetch", "name" );
			final String augmentValue = ValueSanitizer.sanitizeString( value, 256, true, logger, "augmentDeferredDeeplinkPrefetch", "value" );
			logger.logDetail( "Host called API: Augment Deferred Deeplink Prefetch " +
						   ( value != null ? "setting " : "clearing " ) + name );
			// A null name stops here. A null value is still queued, and the log line reports that
			// as clearing.
			if ( augmentName == null )
			{
				return;
			}

			enqueue( app.deeplink.StoreValueJob.createJob( augmentName, augmentValue ) );
		}
	}

	@Override
	public void processDeeplink( @Nullable final String url,
								 final boolean sdkOrigin,
								 @NonNull final DeeplinkListener processedDeeplinkListener )
	{
		// The default timeout is 10 seconds.
		processDeeplink( url,
						 sdkOrigin,
						 10.0,
						 processedDeeplinkListener );
	}

	@Override
	public void processDeeplink( @Nullable final String url,
								 final boolean sdkOrigin,
								 final double timeoutSeconds,
								 @NonNull final DeeplinkListener listener )
	{
		synchronized ( lock )
		{
			// Deeplink URLs may be up to 65535 characters, compared with 256 for names and most
			// values.
			final String finalUrl = ValueSanitizer.sanitizeString( url, 65535, true, logger, "processDeeplink", "path" );
			logger.logDetail( "Host called API: Process Deeplink" );

			// The listener is checked after the URL is sanitized. A missing listener means no job
			// is queued.
			if ( listener == null )
			{
				logger.logInvalidParam( "processDeeplink", "processedDeeplinkListener", null );
				return;
			}

			final long finalTimeoutMillis = DurationUtils.toMillis( timeoutSeconds );

			// A null or blank URL is not dropped. It goes to DeeplinkEmptyJob with the same
			// timeout and listener.
			if ( StringUtils.isBlank( finalUrl ) )
			{
				enqueue( DeeplinkEmptyJob.create( finalTimeoutMillis, listener ) );
			}
			else
			{
				enqueue( app.deeplink.StandardDeeplinkJob.createJob( finalUrl, sdkOrigin, finalTimeoutMillis, listener ) );
			}
		}
	}

	@Override
	public void registerDeeplinkWrapperDomain( @NonNull final String domain )
	{
		synchronized ( lock )
		{
			final String finalDomain = ValueSanitizer.sanitizeString( domain, 256, false, logger, "registerDeeplinkWrapperDomain", "domain" );
			logger.logDetail( "Host called API: Register Deeplink Wrapper Domain setting " + finalDomain );
			if ( finalDomain == null )
			{
				return;
			}

			enqueue( app.deeplink.IdentifierSetJob.createJob( finalDomain ) );
		}
	}

	@Override
	public void executeAdvancedInstruction( @NonNull final Context context,
											@NonNull final String key,
											@Nullable final String value,
											@Nullable final LogListener logListener )
	{
		synchronized ( lock )
		{
			// The context is only used by the "wrapper_" dispatch, but a missing context or
			// application context rejects every key.
			if ( context == null || context.getApplicationContext() == null )
			{
				logger.missingArgument( "executeAdvancedInstruction", "context", null );
				return;
			}

			final String finalKey = ValueSanitizer.sanitizeString( key, 256, false, logger, "executeAdvancedInstruction", "name" );
			final String finalValue = ValueSanitizer.sanitizeString( value, -1, true, logger, "executeAdvancedInstruction", "value" );

			// Keys starting with "wrapper_" are dispatched at once with the caller's context and
			// never reach the queue or the detail log. A null value is passed as an empty string.
			// The bare key "wrapper" has no underscore, so it falls through to the switch below.
			if ( finalKey != null && finalKey.startsWith( "wrapper_" ) )
			{
				//noinspection CatchGeneralClass
				try
				{
					WrapperDispatcher.dispatch( context, finalKey, finalValue == null ? "" : finalValue, logListener );
				}
				catch ( final Throwable throwable )
				{
					logger.logError( "executeAdvancedInstruction", throwable );
				}

				return;
			}

			logger.logDetail( "Host called API: Execute Advanced Instruction " + finalKey );
			logger.trace( finalValue );

			if ( finalKey == null )
			{
				return;
			}

			//noinspection CatchGeneralClass
			try
			{
				final String finalJson = finalValue != null ? finalValue : "";
				switch ( finalKey )
				{
					// Once a controller exists, the JSON is ignored. sdkState is read by startSdk
					// when it builds the config.
					case ( "wrapper" ):
					{
						// Can only boot once.
						if ( isStarted() )
						{
							return;
						}

						// Lenient parsing; any key absent from the JSON is stored as null. A parse
						// failure is caught by the outer catch and logged.
						final JsonMap wrapper = JsonObjectMap.parseLenient( finalJson, false );

						sdkState.setInstallId( wrapper.getString( "name", null ) );
						sdkState.setInstallToken( wrapper.getString( "version", null ) );
						sdkState.setSuffix( wrapper.getString( "build_date", null ) );
						break;
					}
					default:
					{
						// Every other key is queued as a remote config entry. Unlike the
						// "wrapper_" path, a null value is passed through as null.
						enqueue( RemoteConfigJob.create( finalKey, finalValue ) );
						break;
					}
				}
			}
			catch ( final Throwable throwable )
			{
				logger.logError( "executeAdvancedInstruction", throwable );
			}
		}
	}

	@Contract( pure = true )
	@Override
	public boolean isStarted()
	{
		synchronized ( lock )
		{
			// "Started" means only that a controller is held. shutdown and a throwing start are
			// the only places shown that change this.
			return getController() != null;
		}
	}

	@NonNull
	public LogLevel getLogLevel()
	{
		return LogLevel.fromLevel( LogManager.getInstance().getLevel() );
	}

	@Override
	public void setIntelligentConsent( final boolean isConsentGranted )
	{
		synchronized ( lock )
		{
			logger.logDetail( "Host called API: Set Intelligent Consent " + ( isConsentGranted ? "Granted" : "Declined" ) );
			enqueue( ConsentJob.create( isConsentGranted ? ConsentState.GRANTED : ConsentState.DECLINED ) );
		}
	}

	@Override
	public void setLimitAdTracking( final boolean isLimitAdTrackingEnabled )
	{
		synchronized ( lock )
		{
			logger.logDetail( "Host called API: Set LAT " + ( isLimitAdTrackingEnabled ? "Enabled" : "Disabled" ) );

			enqueue( app.tracking.AppLimitAdTrackingJob.newInstance( isLimitAdTrackingEnabled ) );
		}
	}

	@Override
	public void reset()
	{
		synchronized ( lock )
		{
			sdkState.reset();
		}
	}

	@Override
	public void setUserId( @Nullable final String userId )
	{
		synchronized ( lock )
		{
			// The user id is kept as the default event parameter "user_id", with the same
			// 256-character sanitizing as other string parameters. A null clears it.
			registerDefaultStringParameter( "user_id", userId );
		}
	}

	/**
	 * <p>
	 * setLogLevel sets the log level for this instance of the SDK.
	 * <p>
	 * A warning is logged when the level is more detailed than Info.
	 *
	 * @param level The log level. A null level is rejected and logged as invalid.
	 */
	@Override
	public void setLogLevel( @NonNull final LogLevel level )
	{
		synchronized ( lock )
		{
			logger.logDetail( "Host called API: Set Log Level " + level );
			// The call is logged before the null check, so a rejected null still appears in the
			// detail log.
			if ( level == null )
			{
				logger.logInvalidParam( "setLogLevel", "level", null );
				return;
			}

			LogManager.getInstance().setLogLevel( level.toLevel() );

			if ( level.toLevel() < 4 )
			{
				logger.warn( level + " log level detected. Set to Info or lower prior to publishing" );
			}
		}
	}

	/**
	 * <p>
	 * setConfigCompletedHandler sets an optional app provided handler for configuration completion.
	 *
	 * @param configCompleted Optional handler to get called when remote configuration completes.
	 */
	@Override
	public void setConfigCompletedHandler( @Nullable final ConfigCompletedListener configCompleted )
	{
		synchronized ( lock )
		{
			logger.logDetail( "Host called API: Set Config Completed Handler" );

			enqueue( ConfigListenerJob.create( configCompleted ) );
		}
	}

	/**
	 * <p>
	 * sendEvent adds an event to the event queue.
	 *
	 * @param eventName The event name.
	 */
	@Override
	public void sendEvent( @NonNull final String eventName )
	{
		synchronized ( lock )
		{
			sendWithEvent( EventBuilderImpl.createWithName( eventName ) );
		}
	}

	/**
	 * <p>
	 * sendEvent adds an event with a data string to the event queue.
	 *
	 * @param eventName The event name.
	 * @param data      The data associated with the event.
	 */
	@Override
	public void sendEventWithDataString( @NonNull final String eventName,
										 @NonNull final String data )
	{
		synchronized ( lock )
		{
			// createWithName returns the EventBuilder interface; the cast gives access to the
			// payload setters. The nested sendWithEvent takes the same lock again, which Java
			// monitors allow.
			final EventBuilderImpl event = ( EventBuilderImpl ) EventBuilderImpl.createWithName( eventName );
			event.setEventDataString( data );
			sendWithEvent( event );
		}
	}

	/**
	 * <p>
	 * sendEvent adds an event with a json payload to the event queue.
	 *
	 * @param eventName The event name.
	 * @param json      The json object to attach associated with the event.
	 */
	@Override
	public void sendEventWithJson( @NonNull final String eventName,
								   @NonNull final JSONObject json )
	{
		synchronized ( lock )
		{
			final EventBuilderImpl event = ( EventBuilderImpl ) EventBuilderImpl.createWithName( eventName );
			event.setPayloadFromJson( json );
			sendWithEvent( event );
		}
	}

	/**
	 * <p>
	 * sendEvent adds an event with a map payload to the event queue.
	 *
	 * @param eventName The event name.
	 * @param attached  The data associated with the event.
	 */
	@Override
	public void sendEventWithMap( @NonNull final String eventName,
								  @NonNull final Map< String, Object > attached )
	{
		synchronized ( lock )
		{
			final EventBuilderImpl event = ( EventBuilderImpl ) EventBuilderImpl.createWithName( eventName );
			event.setCustomMap( attached );
			sendWithEvent( event );
		}
	}

	/**
	 * <p>
	 * sendEvent adds an event with a bundle payload to the event queue.
	 *
	 * @param eventName The event name.
	 * @param bundle    The data associated with the event.
	 */
	@Override
	public void sendEventWithBundle( @NonNull final String eventName,
									 @NonNull final Bundle bundle )
	{
		synchronized ( lock )
		{
			final EventBuilderImpl event = ( EventBuilderImpl ) EventBuilderImpl.createWithName( eventName );
			event.setPayloadFromBundle( bundle );
			sendWithEvent( event );
		}
	}

	/**
	 * <p>
	 * sendEvent an event to the event queue.
	 * Events with an empty name are rejected.
	 *
	 * @param event An Event builder.
	 */
	@Override
	public void sendWithEvent( @NonNull final EventBuilder event )
	{
		synchronized ( lock )
		{
			logger.logDetail( "Host called API: Send Event" );
			if ( event == null )
			{
				logger.logInvalidParam( "sendWithEvent", "event", null );
				return;
			}

			// Only an empty name is rejected here. Null handling of the name is left to
			// EventBuilderImpl.createWithName.
			final String eventName = event.getEventName();
			if ( eventName.isEmpty() )
			{
				logger.logInvalidParam( "sendWithEvent", "eventName", null );
				return;
			}

			final JSONObject finalPayload = event.getData();

			// The event's JSON payload is wrapped in a JsonObjectMap at the moment the job is
			// queued.
			enqueue( EventJob.create( new JsonObjectMap( finalPayload ) ) );
		}
	}

	/**
	 * <p>
	 * Adds to default event parameters.
	 *
	 * @param name  The default event parameter name.
	 * @param value The value of the default parameter, null to clear it.
	 */
	@Override
	public void registerDefaultBoolParameter( @NonNull final String name,
											  @Nullable final Boolean value )
	{
		synchronized ( lock )
		{
			// A null Boolean is queued as a null element, which clears the parameter.
			final JsonElement finalValue = ( value != null ? JsonValue.ofBoolean( value ) : null );
			registerDefaultEventParameter( name, finalValue );
		}
	}

	/**
	 * <p>
	 * Adds to default event parameters.
	 *
	 * @param name  The default event parameter name.
	 * @param value The value of the default parameter, null to clear it.
	 */
	@Override
	public void registerDefaultNumberParameter( @NonNull final String name,
												@Nullable final Double value )
	{
		synchronized ( lock )
		{
			// The number is sanitized first. A value the sanitizer returns as null clears the
			// parameter instead of storing it.
			final Double finalValue = ValueSanitizer.sanitizeDouble( value, true, logger, "registerDefaultNumberParameter", "value" );
			final JsonElement jsonValue = ( finalValue != null ? JsonValue.ofDouble( finalValue ) : null );
			registerDefaultEventParameter( name, jsonValue );
		}
	}

	/**
	 * <p>
	 * Adds to default event parameters.
	 *
	 * @param name  The default event parameter name.
	 * @param value The value of the default parameter, null to clear it.
	 */
	@Override
	public void registerDefaultStringParameter( @NonNull final String name,
												@Nullable final String value )
	{
		synchronized ( lock )
		{
			final String finalValue = ValueSanitizer.sanitizeString( value, 256, true, logger, "registerDefaultStringParameter", "value" );
			final JsonElement jsonValue = ( finalValue != null ? JsonValue.ofString( finalValue ) : null );
			registerDefaultEventParameter( name, jsonValue );
		}
	}

	/**
	 * Register a custom boolean value.
	 *
	 * @param name  The custom key.
	 * @param value The value, null to clear it.
	 */
	@Override
	public void registerCustomBoolValue( @NonNull final String name,
										 @Nullable final Boolean value )
	{
		synchronized ( lock )
		{
			registerCustomValue( name, value != null ? JsonValue.ofBoolean( value ) : null );
		}
	}

	/**
	 * Register a custom number value.
	 *
	 * @param name  The custom key.
	 * @param value The value, null to clear it.
	 */
	@Override
	public void registerCustomNumberValue( @NonNull final String name,
										   @Nullable final Double value )
	{
		synchronized ( lock )
		{
			final Double finalValue = ValueSanitizer.sanitizeDouble( value, true, logger, "registerCustomNumberValue", "value" );

			registerCustomValue( name, finalValue != null ? JsonValue.ofDouble( finalValue ) : null );
		}
	}

	/**
	 * <p>
	 * Register a custom string value.
	 * </p>
	 *
	 * @param name  The custom key.
	 * @param value The value, null or blank to clear it.
	 */
	@Override
	public void registerCustomStringValue( @NonNull final String name,
										   @Nullable final String value )
	{
		synchronized ( lock )
		{
			final String finalValue = ValueSanitizer.sanitizeString( value, 256, true, logger, "registerCustomStringValue", "value" );

			// For custom string values, a blank string clears the value just as null does.
			// registerDefaultStringParameter instead stores a blank string as a value.
			registerCustomValue( name, !StringUtils.isBlank( finalValue ) ? JsonValue.ofString( finalValue ) : null );
		}
	}

	/**
	 * <p>
	 * Enables or disables the privacy profile with the provided name.
	 * </p>
	 *
	 * @param name      The profile name. Names starting with an underscore are reserved.
	 * @param isEnabled Whether to enable or disable the profile with the name.
	 */
	@Override
	public void setPrivacyProfileEnabled( @NonNull final String name,
										  final boolean isEnabled )
	{
		synchronized ( lock )
		{
			final String finalName = ValueSanitizer.sanitizeString( name, 256, false, logger, "setPrivacyProfileEnabled", "name" );
			logger.logDetail( "Host called API: Set Privacy Profile " + finalName + " " + ( isEnabled ? "Enabled" : "Disabled" ) );
			if ( finalName == null )
			{
				return;
			}

			// The reserved-prefix check runs on the sanitized name, after the call has already
			// been logged.
			if ( finalName.startsWith( "_" ) )
			{
				logger.logInvalidParam( "setPrivacyProfileEnabled", "name", "names starting with an underscore are reserved for internal use" );
				return;
			}

			enqueue( StateUpdateJob.createFromNameFlag( finalName, isEnabled ) );
		}
	}

	/**
	 * <p>
	 * Registers a privacy profile with the key names it applies to.
	 * </p>
	 *
	 * @param name  The profile name. Names starting with an underscore are reserved.
	 * @param array The key names the profile applies to.
	 */
	@Override
	public void registerPrivacyProfile( @NonNull final String name,
										@Nullable final String[] array )
	{
		synchronized ( lock )
		{
			final String finalName = ValueSanitizer.sanitizeString( name, 256, false, logger, "registerPrivacyProfile", "name" );
			final String[] finalArray = ValueSanitizer.sanitizeStringArray( array, -1, true, 256, false, logger, "registerPrivacyProfile", "keys" );
			logger.logDetail( "Host called API: Register Privacy Profile " + ( finalArray != null ? "setting " : "clearing " ) + finalName );

			if ( finalName == null )
			{
				return;
			}

			// Same reserved-prefix rule as setPrivacyProfileEnabled.
			if ( finalName.startsWith( "_" ) )
			{
				logger.logInvalidParam( "registerPrivacyProfile", "name", "names starting with an underscore are reserved for internal use" );
				return;
			}

			// A null key array becomes an empty one, so the rule always has a key list. The log
			// line above reports this case as clearing.
			final String[] finalArray2 = finalArray != null ? finalArray : new String[ 0 ];

			enqueue( StateUpdateJob.createFromRule( new DefaultPrivacyRule( finalName, false, new String[ 0 ], finalArray2 ) ) );
		}
	}

	/**
	 * <p>
	 * Sets or clears a custom device identifier.
	 * </p>
	 *
	 * @param name  The key.
	 * @param value The identifier, null to clear it.
	 */
	@Override
	public void registerCustomDeviceIdentifier( @NonNull final String name,
												@Nullable final String value )
	{
		synchronized ( lock )
		{
			final String finalName = ValueSanitizer.sanitizeString( name, 256, false, logger, "registerCustomDeviceIdentifier", "name" );
			final String finalValue = ValueSanitizer.sanitizeString( value, 256, true, logger, "registerCustomDeviceIdentifier", "value" );
			logger.logDetail( "Host called API: Register Custom Device Identifier " + ( finalValue != null ? "setting " : "clearing " ) + finalName );
			if ( finalName == null )
			{
				return;
			}

			// A null value is queued as a null element, which clears the identifier.
			enqueue( CustomIdentifierJob.create( finalName, finalValue != null ? JsonValue.ofString( finalValue ) : null ) );
		}
	}

	/**
	 * <p>
	 * Sets or clears an identity link.
	 * </p>
	 *
	 * @param name  The key.
	 * @param value The value, null to clear it.
	 */
	@Override
	public void registerIdentityLink( @NonNull final String name,
									  @Nullable final String value )
	{
		synchronized ( lock )
		{
			final String finalName = ValueSanitizer.sanitizeString( name, 256, false, logger, "registerIdentityLink", "name" );
			final String finalValue = ValueSanitizer.sanitizeString( value, 256, true, logger, "registerIdentityLink", "value" );
			logger.logDetail( "Host called API: Register Identity Link " + ( finalValue != null ? "setting " : "clearing " ) + finalName );
			if ( finalName == null )
			{
				return;
			}

			// The value is passed as a plain string; null clears the link.
			enqueue( IdentityLinkJob.create( finalName, finalValue ) );
		}
	}

	/**
	 * <p>
	 * Returns to the app the install attribution information through the listener.
	 *
	 * @param listener Receives the attribution information.
	 */
	@Override
	public void retrieveInstallAttribution( @NonNull final AttributionListener listener )
	{
		synchronized ( lock )
		{
			logger.logDetail( "Host called API: Request Attribution" );
			if ( listener == null )
			{
				logger.logInvalidParam( "retrieveInstallAttribution", "retrievedInstallAttributionListener", null );
				return;
			}

			enqueue( RetrieveAttributionJob.create( listener ) );
		}
	}

	/**
	 * <p>
	 * Returns to the app the install id through the listener.
	 *
	 * @param listener Receives the install id.
	 */
	@Override
	public void retrieveInstallId( @NonNull final DeviceIdListener listener )
	{
		synchronized ( lock )
		{
			logger.logDetail( "Host called API: Retrieve Kochava Install Id" );
			if ( listener == null )
			{
				logger.logInvalidParam( "retrieveDeviceId", "retrievedDeviceIdListener", null );
				return;
			}

			enqueue( app.job2.BaseJob.create( listener ) );
		}
	}

	@Override
	public void startWithAppGuid( @NonNull final Context context,
								  @NonNull final String appGuid )
	{
		synchronized ( lock )
		{
			final String finalAppGuid = ValueSanitizer.sanitizeString( appGuid, 256, false, logger, "startWithAppGuid", "appGuid" );
			logger.logDetail( "Host called API: Start With App GUID " + finalAppGuid );

			if ( finalAppGuid != null )
			{
				// An app GUID that sanitizes to null does not start the SDK. Exactly one of
				// appGuid and partnerKey is non-null when startSdk runs.
				startSdk( context, finalAppGuid, null );
			}
		}
	}

	@Override
	public void startWithPartnerName( @NonNull final Context context,
									  @NonNull final String partnerName )
	{
		synchronized ( lock )
		{
			final String finalPartnerName = ValueSanitizer.sanitizeString( partnerName, 256, false, logger, "startWithPartnerName", "partnerName" );
			logger.logDetail( "Host called API: Start With Partner Name " + finalPartnerName );

			if ( finalPartnerName != null )
			{
				startSdk( context, null, finalPartnerName );
			}
		}
	}

	@Override
	public void shutdown( @NonNull final Context context,
						  final boolean deleteData )
	{
		synchronized ( lock )
		{
			logger.logDetail( "Host called API: Shutdown and " + ( deleteData ? "delete data" : "keep data" ) );

			if ( context == null )
			{
				logger.logInvalidParam( "shutdown", "context", null );
				return;
			}

			// Captured before the controller is cleared; it picks between deletion through the
			// running controller and the asynchronous deletion below.
			final boolean wasRunning = getController() != null;

			try
			{
				if ( wasRunning )
				{
					getController().stop( deleteData );
				}
			}
			catch ( @NonNull final Throwable t )
			{
				logger.logError( "shutdown", t );
			}

			// The controller is cleared even when stop() threw above, so isStarted returns false
			// afterwards and a later start can build a new controller.
			setController( null );

			final ServiceType service = ServiceType.getInstance();
			service.reset();

			// Without a running controller the stored data is deleted asynchronously here.
			if ( deleteData && !wasRunning )
			{
				// With no controller there is nothing to stop, so the stored profile is opened
				// directly from the context and service, and deletion runs off this thread. Its
				// callback re-enables the profile once deletion finishes.
				final Profile asyncServiceStorage = ProfileManager.create( context, service, 0L );
				final DeletionCallback deletionCallback = () -> completeAsyncDeletion( asyncServiceStorage );
				( ( AsyncDeletion ) asyncServiceStorage ).deleteAsync( deletionCallback );
			}

			// The shared log cache is reset last, after any stop error has been logged.
			LogManager.getInstance().reset();
		}
	}

	/**
	 * <p>
	 * Puts the SDK to sleep or wakes it up again.
	 * </p>
	 *
	 * @param isSleepMode Whether to put the SDK to sleep or start it up again.
	 */
	@Override
	public void sleep( final boolean isSleepMode )
	{
		synchronized ( lock )
		{
			logger.logDetail( "Host called API: Sleep " + ( isSleepMode ? "Stop" : "Start" ) );
			enqueue( PowerStateJob.create( isSleepMode ) );
		}
	}

	/**
	 * <p>
	 * Sets or clears a default event parameter.
	 * </p>
	 *
	 * @param name  The key.
	 * @param value The default event parameter value, null to clear it.
	 */
	private void registerDefaultEventParameter( @NonNull final String name,
												@Nullable final JsonElement value )
	{
		// Callers already hold the lock. This helper does no locking of its own.
		final String finalName = ValueSanitizer.sanitizeString( name, 256, false, logger, "registerDefaultParameter", "name" );
		logger.logDetail( "Host called API: Register Default Event Parameter " + ( value != null ? "setting " : "clearing " ) + finalName );

		if ( finalName == null )
		{
			return;
		}

		enqueue( EventParameterJob.create( finalName, value ) );
	}

	/**
	 * <p>
	 * Sets or clears a custom value.
	 * </p>
	 *
	 * @param name  The custom key.
	 * @param value The value, null to clear it.
	 */
	private void registerCustomValue( @NonNull final String name,
									  @Nullable final JsonElement value )
	{
		// Callers already hold the lock. A name that sanitizes to null queues nothing, while a
		// null value is queued to clear the key.
		final String finalName = ValueSanitizer.sanitizeString( name, 256, false, logger, "registerCustomValue", "name" );
		logger.logDetail( "Host called API: Register Custom Value " + ( value != null ? "setting " : "clearing " ) + finalName );
		if ( finalName == null )
		{
			return;
		}

		enqueue( CustomValueJob.create( finalName, value ) );
	}

	/**
	 * Method for starting the SDK and effectively handing off to the controller.
	 *
	 * @param context    The primary calling context to create the contained context for the SDK.
	 * @param appGuid    The app guid, null when starting with a partner name.
	 * @param partnerKey The partner key, null when starting with an app guid.
	 */
	private void startSdk( @NonNull Context context,
						   @Nullable String appGuid,
						   @Nullable String partnerKey )
	{
		logger.trace( "!SDK-VERSION-STRING!:com.kochava.measurement:Base:release:7.0.0" );

		/// LOCKS INCLUDED IN CALLING METHOD

		// Pre-Start Checks
		if ( context == null || context.getApplicationContext() == null )
		{
			logger.missingArgument( "start", "context", null );
			return;
		}

		// Only the primary process may start. Other processes log the expected and actual process
		// names and get no controller.
		if ( !PrimaryProcessHolder.InstanceHolder.instance.isPrimaryProcess( context.getApplicationContext() ) )
		{
			logger.logWarning( "start", "not running in the primary process. Expected " +
									 PrimaryProcessHolder.InstanceHolder.instance.getPrimaryProcessName( context.getApplicationContext() ) +
									 " but was " + AppUtils.getProcessName( context ) );
			return;
		}

		// A second start call, with either the GUID or the partner name, is ignored while a
		// controller exists.
		if ( getController() != null )
		{
			logger.logWarning( "start", "already started" );
			return;
		}

		final long createTime = DurationUtils.currentTimeMillis();
		final long createTimeElapsed = DurationUtils.getElapsedTime();

		final Context appContext = context.getApplicationContext();

		final String customSdkVersion = sdkState.getVersion();
		final String customSdkBuildDate = sdkState.getTimestampLabel();
		// The suffix is the first five characters of a random UUID, so it differs on every start.
		// For example, "3f2a9c1e-..." gives "3f2a9".
		final String installIdSuffix = UUID.randomUUID().toString().substring( 0, 5 );

		final ServiceType service = ServiceType.getInstance();

		// This local shadows the sdkState field. this.sdkState still refers to the
		// InstallInfoStore, and the local holds only its install identity.
		final SdkIdentity sdkState;

		sdkState = this.sdkState.getInstallInfo();


		final SdkConfigImpl config = new SdkConfigImpl( createTime,
														createTimeElapsed,
														appContext,
														appGuid,
														partnerKey,
														service,
														customSdkVersion,
														customSdkBuildDate,
														installIdSuffix,
														"android",
														sdkState );

		logger.logDetail( "Started SDK " + customSdkVersion + " published " + customSdkBuildDate );
		logger.logDetail( "The log level is set to " + getLogLevel() );
		logger.debug( "The kochava app GUID provided was " + appGuid );

		//noinspection CatchGeneralClass
		try
		{
			// The controller is stored before start() runs, so if start() throws, the controller
			// stays set, isStarted reports true and later start calls return as already started.
			setController( SdkController.create( config ) );
			getController().start();
		}
		catch ( final Throwable t )
		{
			logger.logError( "start", t );
		}
	}

	/**
	 * Constructor intended to force only using the accessor.
	 */
	private Measurement()
	{
		// Private, so the only instance is the one in InstanceHolder.
		super( logger );
	}

	// Registers the module's jobs and job group markers in order.
	@Override
	public void registerJobs( @NonNull final Context context )
	{
		// Runs the module's job registration: the concrete jobs are queued first, then the named
		// group markers.
		enqueue( StatusCheckJob.create() );

		enqueue( PrivacySleepJob.create() );

		enqueue( InstallAttributionJob.create() );
		enqueue( SessionDelayJob.create() );
		enqueue( DeeplinkSetupJob.create() );

		enqueue( ResponseDelayJob.create() );
		enqueue( InstallReadyJob.create() );

		enqueue( ConfigJob.create() );
		enqueue( SessionStartJob.create() );
		enqueue( StartupJob.create() );

		enqueue( NetworkChangeMonitor.create() );
		enqueue( IpAlternateJob.create() );

		enqueue( PayloadStatusJob.create() );

		enqueue( DeeplinkRetryJob.create() );
		enqueue( SecondaryPayloadQueueJob.create() );
		enqueue( PayloadQueueJob.create() );

		enqueue( BaseJob.create() );
		enqueue( app.job.BaseJob.create() );

		// The group markers follow the jobs, from public API priority groups through post-install.
		enqueue( JobNames.publicApiPriority1Group() );

		enqueue( JobNames.publicApiPriority2StartGroup() );
		enqueue( JobNames.publicApiPriority2CompleteGroup() );

		enqueue( JobNames.publicApiPriority3StartGroup() );
		enqueue( JobNames.publicApiPriority3CompleteGroup() );

		enqueue( JobNames.configStartGroup() );
		enqueue( JobNames.configCompleteGroup() );

		enqueue( JobNames.installStartGroup() );
		enqueue( JobNames.installCompleteGroupDependencies() );

		enqueue( JobNames.queuesStartGroup() );
		enqueue( JobNames.queuesBaseGroup() );
		enqueue( JobNames.queuesCompleteGroup() );

		enqueue( JobNames.sleepGroup() );

		enqueue( JobNames.datapointsStartGroup() );
		enqueue( JobNames.datapointsCompleteGroup() );

		enqueue( JobNames.publicApiPostInstallStartGroup() );
		enqueue( JobNames.postInstallCompleteGroup() );
	}

	/**
	 * Instance of the singleton to be referenced at first use.
	 */
	public abstract static class InstanceHolder
	{
		/**
		 * Created when InstanceHolder is first loaded. JVM class initialization makes this a
		 * single shared instance across threads.
		 */
		public static final Measurement instance = new Measurement();
	}
}
