/*
 * Immutable record of a host with a working time and a failing time, where negative times are
 * clamped to zero. Records come from create, from fromJson per JSON map, or in bulk from
 * listFromJson. toJsonArray writes a list back, skipping null entries, and relies on toJson, which
 * uses the same three keys fromJson reads. isWorking and hasRecordedTime treat zero as no recorded
 * time.
 */
package app.payload.status;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import org.jetbrains.annotations.Contract;

import com.kochava.core.json.internal.JsonArray;
import com.kochava.core.json.internal.JsonArrayParser;
import json.JsonMap;
import json.JsonObjectMap;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class HostStatus implements HostState
{
	public final String host;
	public final long workingTimeMillis;
	public final long failingTimeMillis;

	@Contract(pure = true, value = "_, _, _ -> new")
	@NonNull
	public static HostState create(
			@NonNull String host,
			long workingTimeMillis,
			long failingTimeMillis)
	{
		return new HostStatus(host, workingTimeMillis, failingTimeMillis);
	}

	@Contract("_ -> new")
	@NonNull
	public static HostState fromJson(@NonNull JsonMap base)
	{
		// Host.
		final String host = base.getString("host", "");

		// Working time.
		final long workingTimeMillis = base.optLong("working_time_millis", 0L);

		// Failing time.
		final long failingTimeMillis = base.optLong("failing_time_millis", 0L);

		return new HostStatus(host, workingTimeMillis, failingTimeMillis);
	}

	@NonNull
	public static List<HostState> listFromJson(@NonNull JsonArray statuses)
	{
		final List<HostState> list = new ArrayList<>();
		for (int i = 0; i < statuses.length(); ++i) {
			// Entries for which getJsonMap returns null are dropped, so the list can be shorter
			// than the array.
			final JsonMap jsonHostStatus = statuses.getJsonMap(i, false);
			if (jsonHostStatus != null) {
				list.add(HostStatus.fromJson(jsonHostStatus));
			}
		}
		return list;
	}

	@NonNull
	public static JsonArray toJsonArray(@NonNull List<HostState> statuses)
	{
		// Convert to JSON array.
		final JsonArray statusesJsonArray = JsonArrayParser.empty();
		for (final HostState status : statuses) {
			if (status != null) {
				statusesJsonArray.add(status.toJson(), true);
			}
		}

		return statusesJsonArray;
	}

	public HostStatus(
			String host,
			long workingTimeMillis,
			long failingTimeMillis)
	{
		this.host = host;
		// Clamping keeps both times non-negative, so zero is the only "unset" value; e.g. -5 is
		// stored as 0.
		this.workingTimeMillis = Math.max(0, workingTimeMillis);
		this.failingTimeMillis = Math.max(0, failingTimeMillis);
	}

	@Override
	@NonNull
	public String getHost()
	{
		return host;
	}

	@Override
	public boolean isWorking()
	{
		// Working only if some time is recorded and the working time is at least the failing time;
		// on a tie, e.g. both 100, the host counts as working.
		return hasRecordedTime() && workingTimeMillis >= failingTimeMillis;
	}

	@Override
	public long getFailingTimeMillis()
	{
		return failingTimeMillis;
	}

	@Override
	public boolean hasRecordedTime()
	{
		// Both times at zero, which is also what fromJson yields when both keys are missing, means
		// nothing has been recorded.
		return workingTimeMillis != 0 || failingTimeMillis != 0;
	}

	@Override
	public long getWorkingTimeMillis()
	{
		return workingTimeMillis;
	}

	@Override
	public long getMaxTimeMillis()
	{
		// The larger of the two times, e.g. 300 for working 300 and failing 200.
		return Math.max(workingTimeMillis, failingTimeMillis);
	}

	@Override
	@NonNull
	public JsonMap toJson()
	{
		// Base.
		final JsonMap base = JsonObjectMap.empty();

		// Host.
		base.setString("host", host);

		// Working time.
		base.setLong("working_time_millis", workingTimeMillis);

		// Failing time.
		base.setLong("failing_time_millis", failingTimeMillis);

		return base;
	}
}
