/*
 * Immutable networking settings implementing Networking, built from defaults or from a JSON map
 * and written back by toPayload under the same four keys. Durations are kept in seconds;
 * getRequestTimeout and getMaxRetries convert them through DurationUtils. The retry waterfall is
 * held as the raw JsonArray: getRetryWaterfallSeconds reads its numeric entries on each call and
 * falls back to 7, 30, 300 and 1800 seconds when there are none, and getRetryDelays rounds each
 * entry to whole milliseconds. URL overrides pass through UrlOverrideUtils in both directions.
 */
package app.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.Contract;
import com.kochava.core.json.internal.JsonArray;
import com.kochava.core.json.internal.JsonArrayParser;
import json.JsonMap;
import json.JsonObjectMap;
import com.kochava.core.util.internal.DurationUtils;
import app.util2.ValueCoercion;
import com.kochava.measurement.base.payload.internal.UrlGroup;
import com.kochava.measurement.base.payload.internal.UrlOverrideUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of Networking
 */
@Keep
public final class TrackingConfigImpl implements Networking {

    /**
     * Seconds; getMaxRetries returns this value converted to milliseconds.
     */
    public final double trackingWaitSeconds;
    /**
     * Seconds; a negative value is reported as -1 by getRequestTimeout instead of being converted.
     */
    public final double secondsPerRequest;
    /**
     * Raw List type; fromJson fills it with UrlGroup values, and getHosts returns it as
     * List<UrlGroup>.
     */
    public final List urlOverrides;
    /**
     * Kept unparsed so toPayload writes back the array as read; getHeaders returns this same array
     * object.
     */
    public final JsonArray retryWaterfall;

    // region Constructors

    private TrackingConfigImpl() {
        trackingWaitSeconds = 10.0;
        // 0.0 is not negative, so getRequestTimeout passes zero to the conversion rather than
        // returning -1.
        secondsPerRequest = 0.0;
        // An immutable empty list, returned as is by getHosts for the default instance.
        urlOverrides = Collections.emptyList();
        // An empty waterfall makes getRetryWaterfallSeconds fall back to its built-in delays.
        retryWaterfall = JsonArrayParser.emptyArray();
    }

    public TrackingConfigImpl(
            final double trackingWaitSeconds,
            final double secondsPerRequest,
            final List urlOverrides,
            final JsonArray retryWaterfall) {
        this.trackingWaitSeconds = trackingWaitSeconds;
        this.secondsPerRequest = secondsPerRequest;
        this.urlOverrides = urlOverrides;
        this.retryWaterfall = retryWaterfall;
    }

    // Factory

    /**
     * Creates default TrackingConfig
     * @return new instance of Networking
     */
    @Contract(pure = true, value = " -> new") @NonNull
    public static Networking defaults() {
        return new TrackingConfigImpl();
    }

    /**
     * Creates object from given {@link JsonMap}
     * @return new instance of Networking
     */
    @Contract("_ -> new")
    @NonNull
    public static Networking fromJson(@NonNull final JsonMap json) {

        // A 10-second fallback, the same as the private constructor.
        final double trackingWait = ConfigReader.readDouble(10.0, json, "tracking_wait");
        final double secondsPerRequest = ConfigReader.readDouble(0.0, json, "seconds_per_request");

        // The url_overrides array is converted into UrlGroup objects here, while the
        // retry_waterfall array below is stored without conversion.
        final List<UrlGroup> urls = UrlOverrideUtils.toUrlGroups(json.getArray("url_overrides", true));
        // Parsing is deferred: the array's entries are read as doubles only when
        // getRetryWaterfallSeconds runs.
        final JsonArray retryWaterfall = json.getArray("retry_waterfall", true);

        return new TrackingConfigImpl(trackingWait, secondsPerRequest, urls, retryWaterfall);
    }

    // endregion
    @Override
    @NonNull
    public JsonMap toPayload() {
        final JsonMap json = JsonObjectMap.empty();
        final JsonObjectMap map = (JsonObjectMap) json;
        map.putDouble("tracking_wait", trackingWaitSeconds);
        map.putDouble("seconds_per_request", secondsPerRequest);
        // UrlOverrideUtils converts the UrlGroup list back to JSON, mirroring toUrlGroups in
        // fromJson.
        map.putArray("url_overrides", UrlOverrideUtils.toJsonArray(urlOverrides));
        map.putArray("retry_waterfall", retryWaterfall);
        return json;
    }

    /**
     * Returns seconds per request in millis, or -1 when negative
     */
    @Override
    @Contract(pure = true)
    public long getRequestTimeout() {
        // Any negative value maps to -1 before conversion; for example, -0.5 gives -1, while 0.0
        // goes on to DurationUtils.toMillis.
        if (secondsPerRequest < 0) { return -1L; }
        return DurationUtils.toMillis(secondsPerRequest);
    }

    /**
     * Returns the url overrides.
     */
    @Override
    @Contract(pure = true)
    @NonNull
    public List<UrlGroup> getHosts() {
        return urlOverrides;
    }

    /**
     * Returns the retry waterfall.
     */
    @Override
    @NonNull
    public JsonArray getHeaders() {
        return retryWaterfall;
    }

    /**
     * Returns the retry waterfall in milliseconds.
     */
    @Override
    @NonNull
    public long[] getRetryDelays() {
        // Convert double seconds to millis long
        final double[] seconds = getRetryWaterfallSeconds();
        // One slot per seconds entry, so the four-entry fallback waterfall gives four delays.
        long[] millis = new long[seconds.length];
        for (int index = 0; index < millis.length; index++) {
            // Math.round gives the nearest millisecond: 7 s becomes 7000, 0.25 s becomes 250, and
            // 1800 s becomes 1800000.
            millis[index] = Math.round(seconds[index] * 1000.0);
        }
        return millis;
    }

    /**
     * Returns trackingWaitSeconds in millis
     */
    @Override
    @Contract(pure = true)
    public long getMaxRetries() {
        // Returns the tracking wait, 10 s by default, converted through DurationUtils.
        return DurationUtils.toMillis(trackingWaitSeconds);
    }

    // region Getters

    public final double[] getRetryWaterfallSeconds() {

        // Rebuilt on every call from retryWaterfall; nothing is cached between calls.
        final ArrayList<Double> newValue = new ArrayList<>();

        // Parsing the payload into the values array
        for (int index = 0; index < retryWaterfall.length(); index++) {
            // Entries for which optDouble gives null are skipped, so only numeric entries keep
            // their relative order in the result.
            final Double value = retryWaterfall.optDouble(index, null);
            if (value != null) {
                newValue.add(value);
            }
        }

        // Return default retry waterfall
        if (newValue.isEmpty()) {
            // A new array on each call, so a caller that changes it cannot affect later calls; it
            // is used when the JSON array is empty and when none of its entries is numeric.
            return new double[]{ 7, 30, 300, 1800 }; // seconds
        }

        // Unboxes the collected values in their original order.
        return ValueCoercion.toDoubleArray(newValue);

    }


    // endregion

}
