package app.events;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.AnyThread;

import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

/**
 * Base event builder.
 */
@AnyThread
public interface EventBuilder
{
	/**
	 * The origin location of the event.
	 *
	 * @param origin Location.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setOrigin( @NonNull String origin );
	
	/**
	 * The destination location of the event.
	 *
	 * @param destination Location.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setDestination( @NonNull String destination );
	
	/**
	 * The start date and time of the event.
	 *
	 * @param startDate Date object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setStartDate( @NonNull Date startDate );
	
	/**
	 * The start date and time of the event as a string.
	 *
	 * @param startDate Formatted date.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setStartDateString( @NonNull String startDate );
	
	/**
	 * The end date and time of the event.
	 *
	 * @param endDate Date object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setEndDate( @NonNull Date endDate );
	
	/**
	 * The end date and time of the event as a string.
	 *
	 * @param endDate Formatted date.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setEndDateString( @NonNull String endDate );
	
	/**
	 * The duration of the event.
	 *
	 * @param duration Duration of the event.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setDuration( double duration );
	
	/**
	 * A score or result string for the event.
	 *
	 * @param score String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setScore( @NonNull String score );
	
	/**
	 * A fully qualified URI string.
	 *
	 * @param uri String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setUriString( @NonNull String uri );
	
	/**
	 * A fully qualified URI object.
	 *
	 * @param uri Uri object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setUri( @NonNull Uri uri );
	
	/**
	 * A string with the item added from value.
	 *
	 * @param itemAddedFrom String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setItemAddedFrom( @NonNull String itemAddedFrom );
	
	/**
	 * A String with the content type value.
	 *
	 * @param contentType String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setContentType( @NonNull String contentType );
	
	/**
	 * A String with the content ID value.
	 *
	 * @param contentId String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setContentId( @NonNull String contentId );
	
	/**
	 * A String with the search term value.
	 *
	 * @param searchTerm String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull
	EventBuilder setSearchTerm( @NonNull String searchTerm );
	
	/**
	 * A string with the success value.
	 *
	 * @param success String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setSuccess( @NonNull String success );
	
	/**
	 * A boolean with the completed value.
	 *
	 * @param completed Boolean value.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setCompleted( boolean completed );
	
	/**
	 * A string with the checkout as guest value.
	 *
	 * @param checkoutAsGuest String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setCheckoutAsGuest( @NonNull String checkoutAsGuest );
	
	/**
	 * A string with the validated value.
	 *
	 * @param validated String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setValidated( @NonNull String validated );
	
	/**
	 * A string with the registration method value.
	 *
	 * @param registrationMethod String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setRegistrationMethod( @NonNull String registrationMethod );
	
	/**
	 * A string with the user ID value.
	 *
	 * @param userId String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setUserId( @NonNull String userId );
	
	/**
	 * A string with the user name value.
	 *
	 * @param userName String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setUserName( @NonNull String userName );
	
	/**
	 * A string with the level value.
	 *
	 * @param level String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setLevel( @NonNull String level );
	
	/**
	 * A string with the character description value.
	 *
	 * @param description String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull
	EventBuilder setDescription( @NonNull String description );
	
	/**
	 * A string with the name value.
	 *
	 * @param name String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setName( @NonNull String name );
	
	/**
	 * A string with the order ID value.
	 *
	 * @param orderId String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setOrderId( @NonNull String orderId );
	
	/**
	 * A double with the price value.
	 *
	 * @param price Double object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setPrice( double price );
	
	/**
	 * A double with the quantity value.
	 *
	 * @param quantity Double object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setQuantity( double quantity );
	
	/**
	 * A double with the rating value.
	 *
	 * @param ratingValue Double object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setRatingValue( double ratingValue );
	
	/**
	 * A double with the max rating value.
	 *
	 * @param maxRatingValue Double object.
	 * @return This EventBuilder instance.
	 */
	@NonNull
	EventBuilder setMaxRatingValue( double maxRatingValue );
	
	/**
	 * A string with the receipt ID value.
	 *
	 * @param receiptId String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setReceiptId( @NonNull String receiptId );
	
	/**
	 * A double with the spatial_x coordinate value.
	 *
	 * @param spatialX Double object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setSpatialX( double spatialX );
	
	/**
	 * A double with the spatial_y coordinate value.
	 *
	 * @param spatialY Double object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setSpatialY( double spatialY );
	
	/**
	 * A double with the spatial_z coordinate value.
	 *
	 * @param spatialZ Double object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setSpatialZ( double spatialZ );
	
	/**
	 * A string with the source value.
	 *
	 * @param source String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setSource( @NonNull String source );
	
	/**
	 * A string with the results value.
	 *
	 * @param results String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setResults( @NonNull String results );
	
	/**
	 * A boolean with the background value.
	 *
	 * @param background Boolean value.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setBackground( boolean background );
	
	/**
	 * A string with the referral from value.
	 *
	 * @param referralFrom String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setReferralFrom( @NonNull String referralFrom );
	
	/**
	 * A string with the action value.
	 *
	 * @param action String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setAction( @NonNull String action );
	
	/**
	 * A string with the currency value.
	 *
	 * @param currency String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setCurrency( @NonNull String currency );
	
	/**
	 * A string with the device type value.
	 *
	 * @param deviceType String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull
	EventBuilder setDeviceType( @NonNull String deviceType );
	
	/**
	 * A date with the date value.
	 *
	 * @param date Date object.
	 * @return This EventBuilder instance.
	 */
	@NonNull
	EventBuilder setDate( @NonNull Date date );
	
	/**
	 * A string with the date value.
	 *
	 * @param date String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setDateString( @NonNull String date );
	
	/**
	 * A string with the placement value.
	 *
	 * @param placement String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull
	EventBuilder setPlacement( @NonNull String placement );
	
	/**
	 * A string with the ad type value.
	 *
	 * @param adType String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setAdType( @NonNull String adType );
	
	/**
	 * A string with the ad size value.
	 *
	 * @param adSize String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setAdSize( @NonNull String adSize );
	
	/**
	 * A string with the ad network value.
	 *
	 * @param adNetworkName String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setAdNetworkName( @NonNull String adNetworkName );
	
	/**
	 * A string with the ad mediation value.
	 *
	 * @param adMediationName String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull
	EventBuilder setAdMediationName( @NonNull String adMediationName );
	
	/**
	 * A string with the ad campaign name value.
	 *
	 * @param adCampaignName String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull
	EventBuilder setAdCampaignName( @NonNull String adCampaignName );
	
	/**
	 * A string with the ad campaign ID value.
	 *
	 * @param adCampaignId String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setAdCampaignId( @NonNull String adCampaignId );
	
	/**
	 * A string with the ad group name value.
	 *
	 * @param adGroupName String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setAdGroupName( @NonNull String adGroupName );
	
	/**
	 * A string with the ad group ID value.
	 *
	 * @param adGroupId String object.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setAdGroupId( @NonNull String adGroupId );
	
	/**
	 * Sets a custom Boolean value based on key name.
	 *
	 * @param name  Key name. Max 256 characters.
	 * @param value Value data to be sent to server.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setCustomBoolValue( @NonNull String name,
		boolean value );
	
	/**
	 * Sets a custom String value based on key name.
	 *
	 * @param name  Key name. Max 256 characters.
	 * @param value Value data to be sent to the server.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setCustomStringValue( @NonNull String name,
		@NonNull String value );
	
	/**
	 * Sets a custom number value based on key name.
	 *
	 * @param name  Key name. Max 256 characters.
	 * @param value Numeric value data to be sent to server.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setCustomNumberValue( @NonNull String name,
		double value );
	
	/**
	 * Adds a URI base custom field to the payload.
	 *
	 * @param name     Key name. Max 256 characters.
	 * @param uriValue URI value to be sent to the server.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder registerUri( @NonNull String name,
		@NonNull Uri uriValue );
	
	/**
	 * Adds a date formatted string custom field to the payload.
	 *
	 * @param name      Key name. Max 256 characters.
	 * @param dateValue Date value to be converted to string and sent to server.
	 * @return This EventBuilder instance.
	 */
	@NonNull EventBuilder setCustomDateValue( @NonNull String name,
		@NonNull Date dateValue );
	
	/**
	 * Sets the custom map based on name/value pairs. Adds all eligible name/value pairs into the custom payload body.
	 *
	 * @param map Name/value pairs map.
	 * @return This EventBuilder instance.
	 */
	@NonNull
	EventBuilder setCustomMap( @NonNull Map<String, Object> map );
	
	/**
	 * Merges the name/value pairs in a Bundle into the custom payload body.
	 *
	 * @param bundle Name value pairs.
	 * @return This EventBuilder instance.
	 */
	@NonNull
	EventBuilder setPayloadFromBundle( @NonNull Bundle bundle );
	
	/**
	 * Sets the custom payload from a Bundle.
	 *
	 * @param bundle Data to replace payload with.
	 * @return This EventBuilder instance.
	 */
	@NonNull
	EventBuilder setPayloadBundle( @NonNull Bundle bundle );
	
	/**
	 * Sets the custom payload from a {@link JSONObject}.
	 *
	 * @param json Data to replace payload with.
	 * @return This EventBuilder instance.
	 */
	@NonNull
	EventBuilder setPayloadFromJsonObject( @NonNull
		                                       JSONObject json );
	
	/**
	 * Merges a JSONObject into the custom payload body.
	 *
	 * @param json JSONObject.
	 * @return This EventBuilder instance.
	 */
	@NonNull
	EventBuilder setPayloadFromJson( @NonNull JSONObject json );
	
	/**
	 * Sets the custom payload from a map of strings.
	 *
	 * @param map Data to replace payload with.
	 * @return This EventBuilder instance.
	 */
	@NonNull
	EventBuilder setPayloadMap( @NonNull Map<String,
		Object> map );
	
	/**
	 * Adds a raw event data string to the payload.
	 * <p>
	 * The value is parsed as a JSON object if possible and then merged into the custom data. Otherwise it is
	 * kept as raw data: it is sent as the event data itself when there is no other custom data, or under the
	 * key "Data" next to the custom data.
	 *
	 * @param eventDataString Event data string to send to the server.
	 * @return This EventBuilder instance.
	 */
	@NonNull
	EventBuilder setEventDataString( @NonNull String eventDataString );
	
	/**
	 * Adds a Google Play Service receipt payload to the data stream.
	 *
	 * @param receiptJson      Purchase data.
	 * @param receiptSignature Data signature.
	 * @return This EventBuilder instance.
	 */
	@NonNull
	EventBuilder setGooglePlayReceipt( @NonNull String receiptJson,
		@NonNull String receiptSignature );
	
	/**
	 * Sends this event.
	 */
	void send();
	
	/**
	 * Creates a JSONObject from the current event data.
	 * This can be used for debugging data sent by this event.
	 *
	 * @return the current data in the event
	 */
	@NonNull JSONObject getData();
	
	/**
	 * Returns the name the builder was created with. It is written as "event_name" in getData,
	 * including when it is the empty string that the factories substitute for a blank name or a
	 * null type. It cannot be changed after construction, so a different name needs a new builder.
	 */
	@NonNull String getEventName();
}
