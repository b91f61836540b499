/*
 * Routes string-named instructions from a cross-platform wrapper layer to the measurement
 * singleton, and turns results back into JSON strings for the caller. The dispatch method picks a
 * case by method name, reads its arguments from a JSON string and validates the required ones,
 * then makes one call on Measurement.getInstance(). Cases that return data take a LogListener and
 * reply later through one of the respondWith helpers, each of which wraps a payload under a single
 * key before passing its string form to the listener. A missing required argument is logged
 * through the shared logger and the instruction is dropped without a reply.
 */
package sdk.core;

import app.util2.StringUtils;
import app.util2.ValueCoercion;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

import app.events.EventBuilder;
import app.events.EventBuilderImpl;

import attribution.AttributionInfo;

import com.kochava.measurement.base.Measurement;
import com.kochava.measurement.base.log.LogLevel;

import com.kochava.core.log.internal.Logger;
import com.kochava.core.log.internal.LogMessage;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.log.internal.LogManager;

import com.kochava.core.json.internal.JsonArray;
import json.JsonElement;
import json.JsonMap;
import json.JsonObjectMap;

import org.json.JSONObject;

import com.kochava.core.task.internal.ServiceType;

import com.kochava.measurement.base.config.ConfigCompletedEvent;

import com.kochava.measurement.base.deeplink.Destination;
import com.kochava.measurement.base.deeplink.DeeplinkListener;

@Keep
public final class WrapperDispatcher
{
	/**
	 * Shared by every case of dispatch to report missing arguments, unknown instructions and the
	 * UI mode failure during start.
	 */
	public static final Logger logger = LogManager.getInstance().buildLogger( "Base", "WrapperMethods" );
	
	/**
	 * Sends the map's string form unchanged, without the single-key wrapper the other helpers add,
	 * so the caller receives exactly the keys the map was built with.
	 */
	public static void respondWithJson( final LogListener logListener, final JsonMap copyConfig )
	{
		logListener.accept( copyConfig.toString() );
	}
	
	/**
	 * Replies take the form {"message": ...}, carrying the log message's JSON form, so the
	 * receiver can tell this payload apart from the other reply kinds by its top-level key.
	 */
	public static void respondWithMessage( final LogListener logListener, final LogMessage logMessage )
	{
		final JsonMap sendValue = JsonObjectMap.empty();
		sendValue.putMap( "message", logMessage.toJson() );
		logListener.accept( sendValue.toString() );
	}
	
	/**
	 * Called from the retrieveInstallAttribution callback; the attribution's JSON is wrapped into
	 * a JsonObjectMap so it can be nested under "installAttribution".
	 */
	public static void respondWithInstallAttribution( final LogListener logListener, final AttributionInfo attributionInfo )
	{
		final JsonMap sendValue = JsonObjectMap.empty();
		sendValue.putMap( "installAttribution", new JsonObjectMap( attributionInfo.toJson() ) );
		logListener.accept( sendValue.toString() );
	}
	
	/**
	 * Invoked each time the config-completed handler set in dispatch fires, nesting the event's
	 * JSON under "config".
	 */
	public static void respondWithConfig( final LogListener logListener, final ConfigCompletedEvent config )
	{
		final JsonMap sendValue = JsonObjectMap.empty();
		sendValue.putMap( "config", new JsonObjectMap( config.toJson() ) );
		logListener.accept( sendValue.toString() );
	}
	
	/**
	 * Used as the DeeplinkListener built in the processDeeplink case, nesting the destination's
	 * JSON under "deeplink".
	 */
	public static void respondWithDeeplink( final LogListener logListener, final Destination deeplink )
	{
		final JsonMap sendValue = JsonObjectMap.empty();
		sendValue.putMap( "deeplink", new JsonObjectMap( deeplink.toJson() ) );
		logListener.accept( sendValue.toString() );
	}
	
	/**
	 * The id is stored as a string value under "installId" rather than a nested map.
	 */
	public static void respondWithInstallId( final LogListener logListener, final String copyValue )
	{
		final JsonMap sendValue = JsonObjectMap.empty();
		sendValue.setString( "installId", copyValue );
		logListener.accept( sendValue.toString() );
	}
	
	/**
	 * method selects the instruction and argsJson holds its arguments as a JSON object string.
	 * logListener is only read by cases that reply: most of those log and stop when it is null,
	 * while the config-completed and log-message cases treat null as a request to remove their
	 * listener.
	 */
	public static void dispatch( @NonNull final Context context,
						  @NonNull final String method,
						  @NonNull final String argsJson,
						  @Nullable LogListener logListener )
	{
		switch( method )
		{
			case "wrapper_start":
			{
				final JsonMap message = JsonObjectMap.parseLenient( argsJson, true );
				final String mobileAppGuid = message.getString( "androidMobileAppGuid", "" );
				final String watchAppGuid = message.getString( "androidWatchAppGuid", "" );
				final String tvAppGuid = message.getString( "androidTvAppGuid", "" );
				final String defaultAndroidAppGuid = message.getString( "androidAppGuid", "" );
				final String defaultAppGuid = message.getString( "appGuid", "" );
				final String partnerName = message.getString( "partnerName", "" );
				
				// First we will attempt to determine the type of device.
				// Second we will attempt to start with the correct platform scoped app guid if present.
				// Third we will attempt to start with the default app guid
				// Fourth we will attempt to fallback to default partner name
				// Finally we will start with no app guid
				boolean started = false;
				
				// Auto choose mobile, tv, watch
				try {
					// Any failure in this block, including a null manager, lands in the catch
					// below and leaves started false, so the default GUID chain still runs.
					final UiModeManager uiModeManager = (UiModeManager) context.getSystemService( Context.UI_MODE_SERVICE );
					if( null != uiModeManager ) {
						// Mode types are checked as TV, then watch, then everything else. A TV
						// device whose androidTvAppGuid is blank fails the first test and is not a
						// watch, so it drops into the else branch and starts with the mobile GUID
						// if one was given.
						final int type = uiModeManager.getCurrentModeType();
						
						if( type == Configuration.UI_MODE_TYPE_TELEVISION && !StringUtils.isBlank( tvAppGuid ) ) {
							Measurement.getInstance().startWithAppGuid( context, tvAppGuid );
							started = true;
						}
						else if( type == Configuration.UI_MODE_TYPE_WATCH && !StringUtils.isBlank( watchAppGuid ) ) {
							Measurement.getInstance().startWithAppGuid( context, watchAppGuid );
							started = true;
						}
						else {
							if( !StringUtils.isBlank( mobileAppGuid ) ) {
								Measurement.getInstance().startWithAppGuid( context, mobileAppGuid );
								started = true;
							}
						}
					}
					else {
						// Throwing here sends the missing-manager case down the same warning path
						// as any other failure instead of needing a separate fallback branch.
						throw new UnsupportedOperationException( "Cannot retrieve UiModeManager" );
					}
				} catch( final Throwable t ) {
					// started is only set after a start call returns, so a start call that throws
					// here also leaves the fallback chain to try again with the default
					// identifiers.
					logger.warn( "start: Failed to determine UI Mode, unable to start with platform scoped App GUID. "+ LogManager.stackTraceString( t ) );
				}
				
				// Default behavior as backup
				if( !started ) {
					// Fallback order is androidAppGuid, then appGuid, then partnerName; the first
					// non-blank one wins and the rest are ignored.
					if( !StringUtils.isBlank( defaultAndroidAppGuid ) ) {
						Measurement.getInstance().startWithAppGuid( context, defaultAndroidAppGuid );
					}
					else if( !StringUtils.isBlank( defaultAppGuid ) ) {
						Measurement.getInstance().startWithAppGuid( context, defaultAppGuid );
					}
					else if( !StringUtils.isBlank( partnerName ) ) {
						Measurement.getInstance().startWithPartnerName( context, partnerName );
					}
					else {
						Measurement.getInstance().startWithAppGuid( context, "" );
					}
				}
				
				break;
			}
			case "wrapper_shutdown":
			{
				final JsonMap message = JsonObjectMap.parseLenient( argsJson, true );
				// Read as a boxed Boolean with a null default so an absent key can be told apart
				// from an explicit false; only an absent value aborts the shutdown.
				final Boolean deleteData = message.optBoolean( "deleteData", null );
				if( null == deleteData ) {
					logger.missingArgument( "shutdown", "deleteData", null );
					break;
				}
				
				Measurement.getInstance().shutdown( context, deleteData );
				break;
			}
			case "wrapper_setPrivacyProfileEnabled":
			{
				final JsonMap message = JsonObjectMap.parseLenient( argsJson, true );
				final String name = message.getString( "name", null );
				// Unlike shutdown, a missing "enabled" is not an error here and is treated as
				// false, so omitting it disables the named profile.
				final boolean enabled = message.optBoolean( "enabled", false );
				
				if( StringUtils.isBlank( name ) ) {
					logger.missingArgument( "setPrivacyProfileEnabled", "name", null );
					break;
				}
				
				Measurement.getInstance().setPrivacyProfileEnabled( name, enabled );
				break;
			}
			case "wrapper_setLogLevel":
			{
				final JsonMap message = JsonObjectMap.parseLenient( argsJson, true );
				final String logLevel = message.getString( "logLevel", null );
				
				if( StringUtils.isBlank( logLevel ) ) {
					logger.missingArgument( "setLogLevel", "logLevel", null );
					break;
				}
				
				// The string is handed to LogLevel.fromString as given; only a blank or absent
				// level is rejected here.
				Measurement.getInstance().setLogLevel( LogLevel.fromString( logLevel ) );
				break;
			}
			case "wrapper_registerDeeplinkWrapperDomain":
			{
				final JsonMap message = JsonObjectMap.parseLenient( argsJson, true );
				final String domain = message.getString( "domain", null );
				
				if( StringUtils.isBlank( domain ) ) {
					logger.missingArgument( "registerDeeplinkWrapperDomain", "domain", null );
					break;
				}
				
				Measurement.getInstance().registerDeeplinkWrapperDomain( domain );
				break;
			}
			case "wrapper_augmentDeferredDeeplinkPrefetch":
			{
				final JsonMap message = JsonObjectMap.parseLenient( argsJson, true );
				final String name = message.getString( "name", null );
				final String value = message.getString( "value", null );
				
				if( StringUtils.isBlank( name ) ) {
					logger.missingArgument( "augmentDeferredDeeplinkPrefetch", "name", null );
					break;
				}
				
				// Only the name is validated; value is passed through even when it is absent
				// (null).
				Measurement.getInstance().augmentDeferredDeeplinkPrefetch( name, value );
				break;
			}
			case "wrapper_registerCustomDeviceIdentifier":
			{
				final JsonMap message = JsonObjectMap.parseLenient( argsJson, true );
				final String name = message.getString( "name", null );
				final String value = message.getString( "value", null );
				
				if( StringUtils.isBlank( name ) ) {
					logger.missingArgument( "registerCustomDeviceIdentifier", "name", null );
					break;
				}
				
				Measurement.getInstance().registerCustomDeviceIdentifier( name, value );
				break;
			}
			case "wrapper_retrieveInstallAttribution":
			{
				if( null == logListener ) {
					logger.missingArgument( "retrieveInstallAttribution", "retrievedInstallAttributionListener", null );
					break;
				}
				
				final LogListener finalLogListener = logListener;
				// The callback may fire after dispatch has returned, so the reply reaches the
				// listener asynchronously through respondWithInstallAttribution.
				Measurement.getInstance().retrieveInstallAttribution( installAttribution -> respondWithInstallAttribution( finalLogListener, installAttribution ) );
				break;
			}
			case "wrapper_retrieveInstallId":
			{
				if( null == logListener ) {
					logger.missingArgument( "retrieveInstallId", "retrievedInstallIdListener", null );
					break;
				}
				
				final LogListener finalLogListener = logListener;
				Measurement.getInstance().retrieveInstallId( installId -> respondWithInstallId( finalLogListener, installId ) );
				break;
			}
			case "wrapper_registerCustomValue":
			{
				final JsonMap message = JsonObjectMap.parseLenient( argsJson, true );
				final String name = message.getString( "name", null );
				// The value's JSON type picks the registration call below, so one instruction
				// covers bool, number and string values.
				final JsonElement valueElement = message.getElement( "value", true );
				
				if( StringUtils.isBlank( name ) ) {
					logger.missingArgument( "registerCustomValue", "name", null );
					break;
				}
				
				// Example: {"name":"level","value":3} takes the number branch and registers 3.0 as
				// a double, while {"name":"level","value":"3"} registers the string "3". Any other
				// type, such as null, an object or an array, registers a null string value.
				if( valueElement.isBoolean() ) {
					Measurement.getInstance().registerCustomBoolValue( name, valueElement.asBoolean() );
				}
				else if( valueElement.isNumber() ) {
					Measurement.getInstance().registerCustomNumberValue( name, valueElement.asDouble() );
				}
				else if( valueElement.isString() ) {
					Measurement.getInstance().registerCustomStringValue( name, valueElement.asString() );
				}
				else {
					Measurement.getInstance().registerCustomStringValue( name, null );
				}
				break;
			}
			case "wrapper_registerPrivacyProfile":
			{
				final JsonMap message = JsonObjectMap.parseLenient( argsJson, true );
				final String name = message.getString( "name", null );
				final JsonArray keysArray = message.getArray( "keys", true );
				
				if( StringUtils.isBlank( name ) ) {
					logger.missingArgument( "registerPrivacyProfile", "name", null );
					break;
				}
				
				// The JSON array of keys is converted to a String[] before registration; only the
				// profile name is checked for blankness.
				Measurement.getInstance().registerPrivacyProfile( name, ValueCoercion.toStringArray( keysArray ) );
				break;
			}
			case "wrapper_registerEventDefaultParameter":
			{
				final JsonMap message = JsonObjectMap.parseLenient( argsJson, true );
				final String name = message.getString( "name", null );
				final JsonElement valueElement = message.getElement( "value", true );
				
				if( StringUtils.isBlank( name ) ) {
					logger.missingArgument( "registerEventDefaultParameter", "name", null );
					break;
				}
				
				// Same type dispatch as registerCustomValue, applied to event default parameters
				// instead of custom values.
				if( valueElement.isBoolean() ) {
					Measurement.getInstance().registerDefaultBoolParameter( name, valueElement.asBoolean() );
				}
				else if( valueElement.isNumber() ) {
					Measurement.getInstance().registerDefaultNumberParameter( name, valueElement.asDouble() );
				}
				else if( valueElement.isString() ) {
					Measurement.getInstance().registerDefaultStringParameter( name, valueElement.asString() );
				}
				else {
					Measurement.getInstance().registerDefaultStringParameter( name, null );
				}
				break;
			}
			case "wrapper_registerIdentityLink":
			{
				final JsonMap message = JsonObjectMap.parseLenient( argsJson, true );
				final String name = message.getString( "name", null );
				final String value = message.getString( "value", null );
				
				if( StringUtils.isBlank( name ) ) {
					logger.missingArgument( "registerIdentityLink", "name", null );
					break;
				}
				
				Measurement.getInstance().registerIdentityLink( name, value );
				break;
			}
			case "wrapper_processDeeplink":
			{
				// The listener is checked before parsing, so a null listener stops the instruction
				// even when the arguments are valid.
				if( null == logListener ) {
					logger.missingArgument( "processDeeplink", "processedDeeplinkListener", null );
					break;
				}
				
				final JsonMap message = JsonObjectMap.parseLenient( argsJson, true );
				final String path = message.getString( "path", null );
				// timeout is boxed so its absence can be detected; with no timeout the overload
				// without one is called. eventAutoSend defaults to true when omitted.
				final Double timeout = message.optDouble( "timeout", null );
				final boolean eventAutoSend = message.optBoolean( "eventAutoSend", true );
				
				final LogListener finalLogListener = logListener;
				final DeeplinkListener deeplinkListener = deeplink -> respondWithDeeplink( finalLogListener, deeplink );
				
				if( null != timeout ) {
					Measurement.getInstance().processDeeplink( path, eventAutoSend, timeout, deeplinkListener );
				}
				else {
					Measurement.getInstance().processDeeplink( path, eventAutoSend, deeplinkListener );
				}
				
				break;
			}
			case "wrapper_setConfigCompletedListener":
			{
				if( null == logListener ) {
					// A null listener clears the handler, so later config completions produce no
					// reply.
					Measurement.getInstance().setConfigCompletedHandler( null );
					break;
				}
				
				final LogListener finalLogListener = logListener;
				Measurement.getInstance().setConfigCompletedHandler( config -> respondWithConfig( finalLogListener, config ) );
				break;
			}
			case "wrapper_setIntelligentConsentGranted":
			{
				final JsonMap message = JsonObjectMap.parseLenient( argsJson, true );
				final Boolean granted = message.optBoolean( "granted", null );
				
				if( null == granted ) {
					logger.missingArgument( "setIntelligentConsentGranted", "granted", null );
					break;
				}
				
				// Auto-unboxed here, which is safe because the null case broke out above.
				Measurement.getInstance().setIntelligentConsent( granted );
				break;
			}
			case "wrapper_setAppLimitAdTracking":
			{
				final JsonMap message = JsonObjectMap.parseLenient( argsJson, true );
				final Boolean enabled = message.optBoolean( "enabled", null );
				
				if( null == enabled ) {
					logger.missingArgument( "setAppLimitAdTracking", "enabled", null );
					break;
				}
				
				Measurement.getInstance().setLimitAdTracking( enabled );
				break;
			}
			// These five instructions are accepted and deliberately do nothing on this platform,
			// so they do not reach the default branch's unknown-instruction trace.
			case "wrapper_setAppleAttAuthorizationAutoRequest":
			case "wrapper_setAppleAttAuthorizationWait":
			case "wrapper_setAppleAttAuthorizationCustomPrompt":
			case "wrapper_enableAppleAppClips":
			case "wrapper_enableAppleAtt":
			{
				break;
			}
			case "wrapper_setSleep":
			{
				final JsonMap message = JsonObjectMap.parseLenient( argsJson, true );
				final Boolean enabled = message.optBoolean( "enabled", null );
				
				if( null == enabled ) {
					logger.missingArgument( "setSleep", "enabled", null );
					break;
				}
				
				Measurement.getInstance().sleep( enabled );
				break;
			}
			case "wrapper_sendEvent":
			{
				final JsonMap message = JsonObjectMap.parseLenient( argsJson, true );
				final String eventName = message.getString( "eventName", null );
				// Event data can arrive both as a JSON map and as a raw string; both are applied
				// when present.
				final JsonMap eventData = message.getMap( "eventData", false );
				final String eventDataString = message.getString( "eventDataString", null );
				final String googlePlayReceiptData = message.getString( "androidGooglePlayReceiptData", null );
				final String googlePlayReceiptSignature = message.getString( "androidGooglePlayReceiptSignature", null );
				
				if( StringUtils.isBlank( eventName ) ) {
					logger.missingArgument( "sendEvent", "eventName", null );
					break;
				}
				
				final EventBuilder eventBuilder = EventBuilderImpl.createWithName( eventName );
				// An empty map is skipped so it does not overwrite the payload with an empty one.
				if( null != eventData
					&& eventData.length() > 0 )
				{
					final JSONObject eventDataObject = eventData.getJsonObject();
					eventBuilder.setPayloadFromJson( eventDataObject );
				}
				
				if( !StringUtils.isBlank( eventDataString ) ) {
					eventBuilder.setEventDataString( eventDataString );
				}
				
				// The receipt is attached only when both data and signature are non-blank; one
				// without the other is silently dropped.
				if( !StringUtils.isBlank( googlePlayReceiptData )
					&& !StringUtils.isBlank( googlePlayReceiptSignature ) )
				{
					eventBuilder.setGooglePlayReceipt( googlePlayReceiptData, googlePlayReceiptSignature );
				}
				
				// Events with a blank name never reach here, because the check above breaks out
				// before a builder is created.
				eventBuilder.send();
				break;
			}
			case "wrapper_getStarted":
			{
				if( null == logListener ) {
					logger.missingArgument( "getStarted", "getStartedListener", null );
					break;
				}
				
				final JsonMap sendValue = JsonObjectMap.empty();
				// The started flag is read now, during dispatch, so the reply reflects the state
				// at call time even though it is delivered later.
				final boolean started = Measurement.getInstance().isStarted();
				sendValue.putBoolean( "started", started );
				
				final LogListener finalLogListener = logListener;
				// The reply is queued on the ServiceType instance instead of being sent inline, so
				// the listener is not called from within dispatch.
				ServiceType.getInstance().queue( () -> respondWithJson( finalLogListener, sendValue ) );
				break;
			}
			case "wrapper_setLogMessagePrintedListener":
			{
				if( null == logListener ) {
					// A null listener removes any earlier log-message listener, stopping log
					// forwarding to the wrapper.
					LogManager.getInstance().clearMessageListener();
				}
				else {
					final LogListener finalLogListener = logListener;
					// Every log message the LogManager reports is forwarded as {"message": ...}
					// until another instruction replaces or clears this listener.
					LogManager.getInstance().setMessageListener( logMessage -> respondWithMessage( finalLogListener, logMessage ) );
				}
				break;
			}
			default:
			{
				// An unknown method is only traced; nothing is sent to the listener, so a caller
				// waiting for a reply gets none.
				logger.trace( "Unknown instruction: " + method );
				break;
			}
		}
	}
}
