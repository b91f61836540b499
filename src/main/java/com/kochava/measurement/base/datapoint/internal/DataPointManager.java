/*
 * Holds data-point configuration and applies it to payload maps. process runs the envelope
 * handler, the data handler and the generic processor in that order on the same data and envelope
 * maps. When the SDK is allowed, it then strips drop keys and, for Install payloads, identity
 * links. Query methods let callers filter events and keys ahead of time. Every instance method is
 * synchronized on the manager, so setters, queries and process never interleave.
 */
package com.kochava.measurement.base.datapoint.internal;

import app.payload.status.Consent;
import app.payload.status.PayloadInfo;
import com.kochava.core.util.internal.DurationUtils;

import org.jetbrains.annotations.Contract;

import android.content.Context;

import com.kochava.measurement.base.payload.internal.PayloadType;

import com.kochava.core.log.internal.Logger;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.log.internal.LogManager;

import json.JsonMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Keep
public final class DataPointManager
	implements DataPointCollector
{
	public static final Logger LOGGER = LogManager.getInstance().buildLogger( "Base", "DataPointManager" );
	
	/**
	 * Keys of timing actions already logged. Only presence matters, and values are always true.
	 */
	public final Map timingsRecorded = new HashMap();
	
	// Insertion-ordered so the eldest domain is dropped once the limit is exceeded.
	public final Map wrapperDomains = new LinkedHashMap()
	{
		// LinkedHashMap calls this after each put. Returning true once the map reaches 101 entries
		// drops the oldest, so at most 100 domains are kept. Re-adding a domain already present
		// doesn't refresh its position.
		@Override
		public boolean removeEldestEntry( final Map.Entry eldest )
		{
			if ( size() <= 100 )
			{
				return false;
			}
			getLogger().debug( "Deeplink Wrapper Domain Limit Reached. Removing eldest entry." );
			return true;
		}
	};
	
	/**
	 * Starts false and is passed to every handler on each process call.
	 */
	public boolean enabled = false;
	public List keepKeys = new ArrayList();
	public List dropKeys = new ArrayList();
	public List includedTypes = new ArrayList();
	public List ignoredEvents = new ArrayList();
	public List allowedEvents = new ArrayList();
	public boolean allowedEventsOnly = false;
	public List identityLinkKeys = new ArrayList();
	public boolean allowAutoDeeplink = true;
	public boolean allowManualDeeplink = true;
	@SuppressWarnings( "FieldCanBeLocal" )
	public List nonConfigDropKeys = new ArrayList();
	public List excludedTypes = new ArrayList();
	@SuppressWarnings( "FieldCanBeLocal" )
	public boolean timingEnabled = false;
	
	@SuppressWarnings( "FieldCanBeLocal" )
	public Consent consent = null;
	
	@SuppressWarnings( "FieldCanBeLocal" )
	public long lastTimestamp = DurationUtils.currentTimeMillis();
	
	@SuppressWarnings( "FieldCanBeLocal" )
	public String timingLog = Long.toString( lastTimestamp );
	
	public final EnvelopeHandler envelopeHandler;
	public final DataHandler dataHandler;
	public final DataPointProcessor processor;
	
	
	/**
	 * Private, so instances come only from create. The three handlers are built once here and
	 * can't be replaced.
	 */
	private DataPointManager()
	{
		envelopeHandler = new EnvelopeHandlerImpl();
		dataHandler = new DataHandlerImpl();
		processor = new DataPointProcessorImpl();
	}
	
	
	@Contract( " -> new" )
	@NonNull
	public static DataPointCollector create()
	{
		return new DataPointManager();
	}
	
	@NonNull
	public static Logger getLogger()
	{
		return LOGGER;
	}
	
	@Override
	@NonNull
	public synchronized EnvelopeHandler getEnvelopeHandler()
	{
		return envelopeHandler;
	}
	
	@Override
	@NonNull
	public synchronized DataHandler getDataHandler()
	{
		return dataHandler;
	}
	
	@Override
	public synchronized boolean hasWrapperDomain( @NonNull final String wrapperDomain )
	{
		// Lowercased with Locale.US as in addWrapperDomain, so lookups ignore case and don't
		// depend on the device locale.
		return wrapperDomains.containsKey( wrapperDomain.toLowerCase( Locale.US ) );
	}
	
	public static void removeKeys(
			@NonNull final List keys,
			@NonNull final JsonMap data,
			@NonNull final JsonMap envelope )
	{
		// Each key is removed from both maps, and empty strings are skipped. Entries must be
		// Strings, or the cast throws ClassCastException.
		for ( final String key : (List<String>) keys )
		{
			if ( !key.isEmpty() )
			{
				envelope.remove( key );
				data.remove( key );
			}
		}
	}
	
	public static void removeIdentityLinks(
			@NonNull final List keys,
			@NonNull final JsonMap envelope )
	{
		final JsonMap identityLinks = envelope.getMap( "identity_link", false );
		if ( identityLinks == null )
		{
			return;
		}
		for ( final String key : (List<String>) keys )
		{
			if ( !key.isEmpty() )
			{
				identityLinks.remove( key );
			}
		}
		// Drops the whole identity_link entry once pruning leaves it empty.
		if ( identityLinks.length() == 0 )
		{
			envelope.remove( "identity_link" );
		}
	}
	
	@Override
	public synchronized void process(
			@NonNull final Context context,
			@NonNull final PayloadInfo payloadInfo,
			final boolean sdkAllowed,
			@NonNull final JsonMap data,
			@NonNull final JsonMap envelope )
	{
		// Later steps see the edits of earlier ones, and all three receive the same list
		// references.
		envelopeHandler.process( context, payloadInfo, sdkAllowed, enabled, keepKeys, dropKeys, nonConfigDropKeys, identityLinkKeys, data, envelope );
		dataHandler.process( context, payloadInfo, sdkAllowed, enabled, keepKeys, dropKeys, nonConfigDropKeys, identityLinkKeys, data, envelope );
		processor.process( context, payloadInfo, sdkAllowed, enabled, keepKeys, dropKeys, nonConfigDropKeys, identityLinkKeys, data, envelope );
		
		// Stripping runs after all handlers, so a key a handler added is still removed. With
		// sdkAllowed false nothing is stripped. For example, a nonConfigDropKeys key survives on a
		// Config payload but is removed from an Install payload.
		if ( sdkAllowed )
		{
			removeKeys( dropKeys, data, envelope );
			if ( payloadInfo.getPayloadType() != PayloadType.Config )
			{
				removeKeys( nonConfigDropKeys, data, envelope );
			}
			if ( payloadInfo.getPayloadType() == PayloadType.Install )
			{
				removeIdentityLinks( identityLinkKeys, envelope );
			}
		}
	}
	
	@Override
	public synchronized void recordTiming( @NonNull final SdkTimingAction sdkTimingAction )
	{
		// Each action is logged once. Repeat calls are ignored and don't move lastTimestamp.
		if ( timingsRecorded.containsKey( sdkTimingAction.key ) )
		{
			return;
		}
		final long time = DurationUtils.currentTimeMillis();
		final long elapsed = ( time - lastTimestamp );
		lastTimestamp = time;
		
		// Key and elapsed milliseconds are joined without a separator. For example, key "a"
		// arriving 120 ms after the previous entry appends ",a120".
		timingLog += ( "," + sdkTimingAction.key + elapsed );
		timingsRecorded.put( sdkTimingAction.key, true );
	}
	
	@Override
	public synchronized void addWrapperDomain( @NonNull final String wrapperDomain )
	{
		wrapperDomains.put( wrapperDomain.toLowerCase( Locale.US ), true );
	}
	
	@Override
	public synchronized void setEnabled( final boolean enabled )
	{
		this.enabled = enabled;
	}
	
	@Override
	public synchronized boolean isEnabled()
	{
		return enabled;
	}
	
	@Override
	public synchronized void setKeepKeys( @NonNull final List<String> keepKeys )
	{
		// Copies the list. The other list setters keep the caller's list itself, so later edits to
		// it are seen.
		this.keepKeys = new ArrayList<>( keepKeys );
	}
	
	@Override
	public synchronized void setDropKeys( @NonNull final List<String> dropKeys )
	{
		this.dropKeys = dropKeys;
	}
	
	@Override
	public synchronized void setIncludedTypes( @NonNull final List<PayloadType> includedTypes )
	{
		this.includedTypes = includedTypes;
	}
	
	@Override
	public synchronized void setIgnoredEvents( @NonNull final List<String> ignoredEvents )
	{
		this.ignoredEvents = ignoredEvents;
	}
	
	@Override
	public synchronized void setAllowedEvents( @NonNull final List<String> allowedEvents, final boolean allowedEventsOnly )
	{
		this.allowedEvents = allowedEvents;
		this.allowedEventsOnly = allowedEventsOnly;
	}
	
	@Override
	public synchronized void setIdentityLinkKeys( @NonNull final List<String> identityLinkKeys )
	{
		this.identityLinkKeys = identityLinkKeys;
	}
	
	@Override
	public synchronized void setAllowAutoDeeplink( final boolean allowAutoDeeplink )
	{
		this.allowAutoDeeplink = allowAutoDeeplink;
	}
	
	@Override
	public synchronized void setAllowManualDeeplink( final boolean allowManualDeeplink )
	{
		this.allowManualDeeplink = allowManualDeeplink;
	}
	
	@Override
	public synchronized void setNonConfigDropKeys( @NonNull final List<String> nonConfigDropKeys )
	{
		this.nonConfigDropKeys = nonConfigDropKeys;
	}
	
	@Override
	public synchronized void setExcludedTypes( @NonNull final List<PayloadType> excludedTypes )
	{
		this.excludedTypes = excludedTypes;
	}
	
	@Override
	public synchronized boolean isTimingEnabled()
	{
		return timingEnabled;
	}
	
	@Override
	public synchronized void setTimingEnabled( final boolean timingEnabled )
	{
		this.timingEnabled = timingEnabled;
	}
	
	@Override
	public synchronized void setConsent( @Nullable final Consent consent )
	{
		this.consent = consent;
	}
	
	@Override
	@Nullable
	public synchronized Consent getConsent()
	{
		return consent;
	}
	
	@Override
	@NonNull
	public synchronized String getTimingLog()
	{
		return timingLog;
	}
	
	@Override
	public synchronized boolean shouldAccept( @NonNull final String event, @NonNull final JsonMap data )
	{
		// Checks run in order: the allowlist (only when allowedEventsOnly is set), then the ignore
		// list, then the deeplink source.
		if ( allowedEventsOnly && !allowedEvents.contains( event ) )
		{
			return false;
		}
		if ( ignoredEvents.contains( event ) )
		{
			return false;
		}
		if ( event.equals( "_Deeplink" ) )
		{
			// A _Deeplink without _auto counts as manual, so it is rejected when
			// allowManualDeeplink is false.
			boolean isAuto = data.optBoolean( "_auto", Boolean.FALSE );
			if ( isAuto && !allowAutoDeeplink )
			{
				return false;
			}
			if ( !isAuto && !allowManualDeeplink )
			{
				return false;
			}
		}
		return true;
	}
	
	@Override
	public synchronized boolean isKeyAllowed( @NonNull final PayloadType payloadType, @NonNull final String key )
	{
		// Mirrors process: dropKeys block a key for every type, nonConfigDropKeys only for
		// non-Config types. For example, a nonConfigDropKeys key on a Config payload returns true.
		if ( dropKeys.contains( key ) )
		{
			return false;
		}
		return ( payloadType == PayloadType.Config || !nonConfigDropKeys.contains( key ) );
	}
	
	@Override
	public synchronized boolean isIdentityKeyAllowed( @NonNull final String key )
	{
		// False for keys that process prunes from identity_link on Install payloads.
		return !identityLinkKeys.contains( key );
	}
	
	@Override
	public synchronized boolean isTypeAllowed( @NonNull final PayloadType type )
	{
		return !includedTypes.contains( type ) && !excludedTypes.contains( type );
	}
}
