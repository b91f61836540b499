package app.payload.status;

import android.content.Context;
import android.net.Uri;

import com.kochava.core.annotation.Blocking;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.measurement.base.datapoint.internal.DataPointCollector;
import com.kochava.measurement.base.payload.internal.PayloadType;

import app.net.fetch.FetchResponse;

import json.JsonMap;

@Keep
public interface Payload
{
	/**
	 * Called to execute the payload send.
	 *
	 * @param context  The application context.
	 * @param targetUrl   The target url.
	 * @param maxAttemptCount The maximum number of attempts.
	 * @param retryDelays The delays to retry the next attempt on.
	 * @return The response.
	 */
	@Blocking
	@NonNull
	FetchResponse send(
			@NonNull Context context,
			@NonNull Uri targetUrl,
			int maxAttemptCount,
			@Nullable long[] retryDelays);

	/**
	 * @param context The application context.
	 * @param consent The consent.
	 * @return True if can be sent.
	 */
	boolean canSend(@NonNull Context context, @NonNull DataPointCollector consent);

	/**
	 * @return The type.
	 */
	@NonNull
	PayloadType getType();

	/**
	 * Prepares the payload.
	 *
	 * @param context The application context.
	 * @param consent The consent.
	 */
	@Blocking
	void prepare(@NonNull Context context, @NonNull DataPointCollector consent);

	/**
	 * @return The time.
	 */
	long getCreatedTime();

	long getExpiresTime();

	/**
	 * @return The data.
	 */
	@NonNull
	JsonMap getData();

	/**
	 * @return The target URL.
	 */
	@Nullable
	Uri getUrl();

	/**
	 * @return The number of attempts for this payload.
	 */
	int getAttempts();

	/**
	 * @return The retry delay.
	 */
	long getRetryDelay();

	@NonNull
	JsonMap getHeaders();

	@NonNull
	JsonMap toJson();
}
