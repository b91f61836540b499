/*
 * Collects the fields of one analytics event and turns them into a JSON payload. Each named setter
 * passes a fixed key and the caller's value to one of the generic custom-value methods. Those
 * methods sanitize the key and value first, and store nothing when either is rejected. All setters
 * write into the shared customData map, except that a Google Play receipt goes to receiptData and
 * unparseable event text goes to rawEventData. getData combines those three pieces with the event
 * name into one object, and send gives the whole builder to the Measurement singleton.
 */
package app.events;

import json.JsonObjectMap;
import json.JsonMap;

import app.util2.ValueCoercion;
import app.util2.ValueSanitizer;
import app.util2.StringUtils;
import com.kochava.core.util.internal.DurationUtils;

import com.kochava.core.log.internal.Logger;
import com.kochava.core.log.internal.LogManager;
import org.jetbrains.annotations.Contract;

import android.net.Uri;
import android.os.Bundle;

import com.kochava.measurement.base.Measurement;

import androidx.annotation.NonNull;
import androidx.annotation.AnyThread;

import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

/**
 * Simplifies the cost of building features that allow end developers to send their own events.
 */
@AnyThread
public final class EventBuilderImpl
	implements EventBuilder
{
	/**
	 * Gets the named event builder.
	 *
	 * @param eventName Name of the event.
	 * @return New base event builder instance.
	 */
	@Contract( "_ -> new" )
	@NonNull
	public static EventBuilder createWithName( @NonNull final String eventName )
	{
		// The name is capped at 256 characters by the sanitizer, which also logs a rejection under
		// the labels "buildWithEventName" and "eventName".
		final String cleanEventName = ValueSanitizer.sanitizeString( eventName, 256, false, logger, "buildWithEventName", "eventName" );
		// If sanitizing leaves a blank name, the builder is created with the empty string, so
		// eventName always holds a real string.
		if ( StringUtils.isBlank( cleanEventName ) ) {
			return new EventBuilderImpl( "" );
		}
		return new EventBuilderImpl( cleanEventName );
	}
	
	@Contract( "_ -> new" )
	@NonNull
	public static EventBuilder createWithType( @NonNull final NamedEvent eventType )
	{
		// The parameter is marked @NonNull, but a null still reaches this check at runtime; it is
		// logged as an invalid parameter and gives an empty-named builder instead of a
		// NullPointerException.
		if ( eventType == null ) {
			logger.logInvalidParam( "buildWithEventType", "eventType", null );
			return new EventBuilderImpl( "" );
		}
		return new EventBuilderImpl( eventType.getEventName() );
	}
	
	/**
	 * Set once in the constructor and returned as is by getEventName and written as "event_name"
	 * by getData.
	 */
	public final String eventName;
	
	/**
	 * Receives the output of every setter except setGooglePlayReceipt and the raw branch of
	 * setEventDataString. getData emits it under "event_data" when it is not empty.
	 */
	public final JsonMap customData = JsonObjectMap.empty();
	/**
	 * Holds only the "purchaseData" and "dataSignature" entries from setGooglePlayReceipt, and is
	 * emitted under "receipt" only when non-empty.
	 */
	public final JsonMap receiptData = JsonObjectMap.empty();
	
	/**
	 * Stores unparsed data that can't be coerced into a JsonObject.
	 */
	public String rawEventData = null;
	
	/**
	 * Static, so every builder logs through the same instance; the string pairs passed with each
	 * sanitizer call label the method and parameter in its messages.
	 */
	public static final Logger logger = LogManager.getInstance().buildLogger( "Base", "Event" );
	
	/**
	 * Unlike createWithName, this stores the name without sanitizing or length checks, so callers
	 * that use it directly must pass an acceptable name.
	 */
	public EventBuilderImpl( final String eventName )
	{
		this.eventName = eventName;
	}
	
	@Override
	@Contract( pure = true )
	@NonNull
	public String getEventName()
	{
		return eventName;
	}
	
	/**
	 * Builds a new object on each call from the current state; calling it does not change the
	 * builder.
	 */
	@Override
	@Contract( pure = true )
	@NonNull
	public synchronized JSONObject getData()
	{
		final JsonMap data = JsonObjectMap.empty();
		data.setString( "event_name", eventName );
		// Example: customData {"price":9.5} with rawEventData "abc" gives
		// {"event_name":name,"event_data":{"price":9.5,"Data":"abc"}}; with customData empty the
		// same raw text gives "event_data":"abc" as a plain string.
		if ( customData.length() > 0 ) {
			// "Data" is added to the result of copy() rather than to customData, so getData itself
			// does not add that key to the builder's map.
			final JsonMap cleanCustomData = customData.copy();
			if ( !StringUtils.isBlank( rawEventData ) ) {
				cleanCustomData.setString( "Data", rawEventData );
			}
			data.putMap( "event_data", cleanCustomData );
		} else {
			// No custom data, so the raw string becomes the event data.
			if ( !StringUtils.isBlank( rawEventData ) ) {
				data.setString( "event_data", rawEventData );
			}
		}
		// An empty receipt map adds no "receipt" key at all, rather than an empty object.
		if ( receiptData.length() > 0 ) {
			data.putMap( "receipt", receiptData.copy() );
		}
		return data.getJsonObject();
	}
	
	/**
	 * Provides an avenue for raw data when you have data that can't be coerced into JsonObject.
	 *
	 * @param eventDataString The string to provide as the value in event_data. If the string parses properly into
	 *                        an object then it will be merged into the custom data, otherwise it is kept as raw
	 *                        data and sent as "Data" next to any custom data.
	 * @return This builder instance.
	 */
	@Override
	@NonNull
	public synchronized EventBuilder setEventDataString( @NonNull final String eventDataString )
	{
		// A rejected string leaves both customData and rawEventData as they were.
		final String cleanEventDataString = ValueSanitizer.sanitizeString( eventDataString, -1, false, logger, "setEventDataString", "eventDataString" );
		if ( cleanEventDataString == null ) {
			return this;
		}
		// If it's valid dictionary source, parse it in that way. Otherwise fall back to the raw string.
		final JsonMap cleanEventDataDictionary = ValueCoercion.asJsonObject( cleanEventDataString );
		// Example: "{\"a\":1}" parses, so key "a" is merged into customData and rawEventData stays
		// unchanged; "hello" does not parse and replaces any earlier raw text.
		if ( cleanEventDataDictionary != null ) {
			// The parsed map goes through the same sanitizing as any other merged dictionary, with
			// keys limited to 256 characters.
			return mergeCustomDictionary( cleanEventDataDictionary );
		}
		// Only the last unparseable string is kept; each call overwrites the previous one.
		rawEventData = cleanEventDataString;
		return this;
	}
	
	// Begin: helpers for custom dictionary.
	
	/**
	 * Merges a dictionary into the custom data.
	 *
	 * @param value The dictionary to merge into the custom data dictionary.
	 * @return This builder instance.
	 */
	public final EventBuilder mergeCustomDictionary( final JsonMap value )
	{
		// A null or rejected map is ignored. The merge copies its top-level entries into
		// customData, so entries with the same key target the existing entries.
		final JsonMap cleanValue = ValueSanitizer.sanitizeJsonObject( value, -1, false, 256, logger, "mergeCustomDictionary", "value" );
		if ( cleanValue == null ) {
			return this;
		}
		
		// This method has no synchronized modifier; the callers here already hold this builder's
		// monitor when they reach it.
		customData.putAll( cleanValue );
		return this;
	}
	
	/**
	 * Adds a custom dictionary to the payload.
	 *
	 * @param name  Key name. Max 256 characters.
	 * @param value Value data to be sent to server. Supports basic Java types.
	 * @return This builder instance.
	 */
	public final EventBuilder setCustomDictionary( final String name, final JsonMap value )
	{
		// The name and the value are sanitized separately, and the map is stored only when both
		// pass.
		final String cleanName = ValueSanitizer.sanitizeString( name, 256, false, logger,
			"setCustomDictionary", "name" );
		final JsonMap cleanValue = ValueSanitizer.sanitizeJsonObject( value, -1, false, 256, logger,
			"setCustomDictionary", "value" );
		if ( cleanName != null && cleanValue != null ) {
			// Unlike mergeCustomDictionary, the whole map is nested as one value under cleanName
			// rather than spread across the top level.
			customData.putMap( cleanName, cleanValue );
		}
		return this;
	}
	
	// End: helpers for custom dictionary.
	
	// Begin: helpers for receipt dictionary.
	
	@Contract( "_, _ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setGooglePlayReceipt( @NonNull final String receiptJson,
		@NonNull final String receiptSignature )
	{
		final String cleanReceiptJson = ValueSanitizer.sanitizeString( receiptJson, -1, false, logger,
			"setGooglePlayReceipt", "receiptJson" );
		final String cleanReceiptSignature = ValueSanitizer
			.sanitizeString( receiptSignature, -1, false, logger, "setGooglePlayReceipt", "receiptSignature" );
		// Both parts must pass, so a valid purchase string with a rejected signature stores
		// neither.
		if ( cleanReceiptJson == null || cleanReceiptSignature == null ) {
			return this;
		}
		
		receiptData.setString( "purchaseData", cleanReceiptJson );
		receiptData.setString( "dataSignature", cleanReceiptSignature );
		return this;
	}
	
	// End: helpers for receipt dictionary.
	
	@Contract( "_, _ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setCustomBoolValue( @NonNull final String name, final boolean value )
	{
		final String cleanName = ValueSanitizer.sanitizeString( name, 256, false, logger,
			"setCustomBoolValue", "name" );
		// A boolean cannot be rejected, so only the name decides whether anything is stored.
		Boolean cleanValue = value;
		if ( cleanName != null ) {
			customData.putBoolean( cleanName, cleanValue );
		}
		return this;
	}
	
	@Contract( "_, _ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setCustomStringValue( @NonNull final String name, @NonNull final String value )
	{
		final String cleanName = ValueSanitizer.sanitizeString( name, 256, false, logger,
			"setCustomStringValue", "name" );
		// Values have no length cap here; only names are limited to 256 characters.
		final String cleanValue = ValueSanitizer.sanitizeString( value, -1, false, logger,
			"setCustomStringValue", "value" );
		if ( cleanName != null && cleanValue != null ) {
			customData.setString( cleanName, cleanValue );
		}
		return this;
	}
	
	@Contract( "_, _ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setCustomNumberValue( @NonNull final String name, final double value )
	{
		final String cleanName = ValueSanitizer.sanitizeString( name, 256, false, logger,
			"setCustomNumberValue", "name" );
		// The number is passed through sanitizeDouble, which can reject it by returning null, in
		// which case nothing is written.
		Double cleanValue = ValueSanitizer.sanitizeDouble( value, false, logger,
			"setCustomNumberValue", "value" );
		if ( cleanName != null && cleanValue != null ) {
			customData.putDouble( cleanName, cleanValue );
		}
		return this;
	}
	
	/**
	 * Adds a custom URI value to the payload.
	 *
	 * @param name     Key name. Max 256 characters.
	 * @param uriValue URI value to be sent to the server.
	 * @return This builder instance.
	 */
	@Contract( "_, _ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder registerUri( @NonNull final String name, @NonNull final Uri uriValue )
	{
		final String cleanName = ValueSanitizer.sanitizeString( name, 256, false, logger,
			"setCustomUriValue", "name" );
		// The log labels say "setCustomUriValue" even though the method is registerUri, so log
		// messages from this path carry that name.
		final Uri cleanValue = ValueSanitizer.sanitizeUri( uriValue, false, logger,
			"setCustomUriValue", "value" );
		if ( cleanName != null && cleanValue != null ) {
			// The Uri is stored as its string form, so setUri and setUriString both produce a
			// string under "uri".
			customData.setString( cleanName, cleanValue.toString() );
		}
		return this;
	}
	
	/**
	 * Adds a custom date value to the payload.
	 *
	 * @param name      Key name. Max 256 characters.
	 * @param dateValue Date value to be converted to string and sent to server.
	 * @return This builder instance.
	 */
	@Contract( "_, _ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setCustomDateValue( @NonNull final String name, @NonNull final Date dateValue )
	{
		final String cleanName = ValueSanitizer.sanitizeString( name, 256, false, logger,
			"setCustomDateValue", "name" );
		final Date cleanValue = ValueSanitizer.sanitizeDate( dateValue, false, logger,
			"setCustomDateValue", "value" );
		if ( cleanName != null && cleanValue != null ) {
			// The Date is turned into a string by DurationUtils.formatDate; setDate, setStartDate
			// and setEndDate all store their value in this form.
			customData.setString( cleanName, DurationUtils.formatDate( cleanValue ) );
		}
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setAction( @NonNull final String action )
	{
		// This and the other named setters below hold this builder's monitor and call a
		// synchronized helper on the same object; Java monitors are reentrant, so the nested lock
		// does not block.
		setCustomStringValue( "action", action );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setAdCampaignId( @NonNull final String adCampaignId )
	{
		setCustomStringValue( "ad_campaign_id", adCampaignId );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setAdCampaignName( @NonNull final String adCampaignName )
	{
		setCustomStringValue( "ad_campaign_name", adCampaignName );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setAdGroupId( @NonNull final String adGroupId )
	{
		setCustomStringValue( "ad_group_id", adGroupId );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setAdGroupName( @NonNull final String adGroupName )
	{
		setCustomStringValue( "ad_group_name", adGroupName );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setAdMediationName( @NonNull final String adMediationName )
	{
		setCustomStringValue( "ad_mediation_name", adMediationName );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setAdNetworkName( @NonNull final String adNetworkName )
	{
		setCustomStringValue( "ad_network_name", adNetworkName );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setAdSize( @NonNull final String adSize )
	{
		setCustomStringValue( "ad_size", adSize );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setAdType( @NonNull final String adType )
	{
		setCustomStringValue( "ad_type", adType );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setBackground( final boolean background )
	{
		setCustomBoolValue( "background", background );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setCheckoutAsGuest( @NonNull final String checkoutAsGuest )
	{
		setCustomStringValue( "checkout_as_guest", checkoutAsGuest );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setCompleted( final boolean completed )
	{
		setCustomBoolValue( "completed", completed );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setContentId( @NonNull final String contentId )
	{
		setCustomStringValue( "content_id", contentId );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setContentType( @NonNull final String contentType )
	{
		setCustomStringValue( "content_type", contentType );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setCurrency( @NonNull final String currency )
	{
		setCustomStringValue( "currency", currency );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setDate( @NonNull final Date date )
	{
		// setDate and setDateString both write the key "date", so both target the same entry; the
		// Date form is formatted, while the String form is stored as given.
		setCustomDateValue( "date", date );
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setDateString( @NonNull final String date )
	{
		setCustomStringValue( "date", date );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setDescription( @NonNull final String description )
	{
		setCustomStringValue( "description", description );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setDestination( @NonNull final String destination )
	{
		setCustomStringValue( "destination", destination );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setDeviceType( @NonNull final String deviceType )
	{
		setCustomStringValue( "device_type", deviceType );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setDuration( final double duration )
	{
		setCustomNumberValue( "duration", duration );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setEndDate( @NonNull final Date endDate )
	{
		// Shares the key "end_date" with setEndDateString.
		setCustomDateValue( "end_date", endDate );
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setEndDateString( @NonNull final String endDate )
	{
		setCustomStringValue( "end_date", endDate );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setCustomMap( @NonNull final Map<String, Object> map )
	{
		// The map is converted by ValueCoercion.getJsonObject and then merged at the top level, so
		// its keys sit directly next to the named fields, such as "price".
		mergeCustomDictionary( ValueCoercion.getJsonObject( map, true ) );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setItemAddedFrom( @NonNull final String itemAddedFrom )
	{
		setCustomStringValue( "item_added_from", itemAddedFrom );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setLevel( @NonNull final String level )
	{
		setCustomStringValue( "level", level );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setMaxRatingValue( final double maxRatingValue )
	{
		setCustomNumberValue( "max_rating_value", maxRatingValue );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setName( @NonNull final String name )
	{
		setCustomStringValue( "name", name );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setOrderId( @NonNull final String orderId )
	{
		setCustomStringValue( "order_id", orderId );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setOrigin( @NonNull final String origin )
	{
		setCustomStringValue( "origin", origin );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setPayloadBundle( @NonNull final Bundle bundle )
	{
		// Nests the bundle under the key "payload": a bundle {a:1} gives customData
		// {"payload":{"a":1}}, while setPayloadFromBundle with the same bundle gives {"a":1}.
		setCustomDictionary( "payload", ValueCoercion.getJsonObject( bundle, true ) );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setPayloadFromJson( @NonNull final JSONObject jsonObject )
	{
		// Merges at the top level, in contrast to setPayloadFromJsonObject, which nests under
		// "payload".
		mergeCustomDictionary( ValueCoercion.getJsonObject( jsonObject, true ) );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setPayloadFromBundle( @NonNull final Bundle bundle )
	{
		// Top-level merge of the converted bundle; see setPayloadBundle for the nested form.
		mergeCustomDictionary( ValueCoercion.getJsonObject( bundle, true ) );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setPayloadFromJsonObject( @NonNull final JSONObject jsonObject )
	{
		// Nested under "payload" through setCustomDictionary, so a second call with another object
		// targets the same "payload" entry.
		setCustomDictionary( "payload", ValueCoercion.getJsonObject( jsonObject, true ) );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setPayloadMap( @NonNull final Map<String, Object> map )
	{
		// Same nesting as setPayloadBundle, with a Map as the source instead of a Bundle.
		setCustomDictionary( "payload", ValueCoercion.getJsonObject( map, true ) );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setPlacement( @NonNull final String placement )
	{
		setCustomStringValue( "placement", placement );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setPrice( final double price )
	{
		setCustomNumberValue( "price", price );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setQuantity( final double quantity )
	{
		setCustomNumberValue( "quantity", quantity );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setRatingValue( final double ratingValue )
	{
		setCustomNumberValue( "rating_value", ratingValue );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setReceiptId( @NonNull final String receiptId )
	{
		setCustomStringValue( "receipt_id", receiptId );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setReferralFrom( @NonNull final String referralFrom )
	{
		setCustomStringValue( "referral_from", referralFrom );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setRegistrationMethod( @NonNull final String registrationMethod )
	{
		setCustomStringValue( "registration_method", registrationMethod );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setResults( @NonNull final String results )
	{
		setCustomStringValue( "results", results );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setScore( @NonNull final String score )
	{
		setCustomStringValue( "score", score );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setSearchTerm( @NonNull final String searchTerm )
	{
		setCustomStringValue( "search_term", searchTerm );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setSource( @NonNull final String source )
	{
		setCustomStringValue( "source", source );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setSpatialX( final double spatialX )
	{
		setCustomNumberValue( "spatial_x", spatialX );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setSpatialY( final double spatialY )
	{
		setCustomNumberValue( "spatial_y", spatialY );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setSpatialZ( final double spatialZ )
	{
		setCustomNumberValue( "spatial_z", spatialZ );
		
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setStartDate( @NonNull final Date startDate )
	{
		// Shares the key "start_date" with setStartDateString.
		setCustomDateValue( "start_date", startDate );
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setStartDateString( @NonNull final String startDate )
	{
		setCustomStringValue( "start_date", startDate );
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setSuccess( @NonNull final String success )
	{
		setCustomStringValue( "success", success );
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setUri( @NonNull final Uri uri )
	{
		// Goes through registerUri, so the Uri is sanitized and then stored as its string under
		// "uri".
		registerUri( "uri", uri );
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setUriString( @NonNull final String uri )
	{
		// Shares the key "uri" with setUri, but the string is stored without being parsed as a
		// Uri.
		setCustomStringValue( "uri", uri );
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setUserId( @NonNull final String userId )
	{
		setCustomStringValue( "user_id", userId );
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setUserName( @NonNull final String userName )
	{
		setCustomStringValue( "user_name", userName );
		return this;
	}
	
	@Contract( "_ -> this" )
	@NonNull
	@Override
	public synchronized EventBuilder setValidated( @NonNull final String validated )
	{
		setCustomStringValue( "validated", validated );
		return this;
	}
	
	/**
	 * The only method here without synchronized; it passes the builder itself, not a snapshot from
	 * getData, to the Measurement singleton's sendWithEvent.
	 */
	@Override
	public void send()
	{
		Measurement.getInstance().sendWithEvent( this );
	}
}
