/*
 * Holds one named privacy rule as plain values and converts it to and from JSON. fromJson reads
 * the name, sleep, payloads and keys fields and builds the rule through create, and toJson writes
 * the same four fields back. Callers check isValid before use, then read payload names as
 * PayloadType values and keys as a fresh list.
 */
package app.privacy;

import org.jetbrains.annotations.Contract;

import com.kochava.measurement.base.payload.internal.PayloadType;

import json.JsonMap;
import json.JsonObjectMap;

import app.util2.ValueCoercion;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Keep
public final class DefaultPrivacyRule
	implements PrivacyRule
{
	public final String name;
	public final boolean sleep;
	/**
	 * The arrays are stored as passed, not copied, so later changes to them by the caller show
	 * through this rule.
	 */
	public final String[] payloads;
	public final String[] keys;

	@SuppressWarnings("ConstantConditions")
	private DefaultPrivacyRule()
	{
		this.name = "";
		this.sleep = false;
		this.payloads = new String[0];
		this.keys = new String[0];
	}

	public DefaultPrivacyRule(final String name,
							  final boolean sleep,
							  final String[] payloads,
							  final String[] keys)
	{
		this.name = name;
		this.sleep = sleep;
		this.payloads = payloads;
		this.keys = keys;
	}

	@NonNull
	public static PrivacyRule createDefault()
	{
		return new DefaultPrivacyRule();
	}

	@NonNull
	public static PrivacyRule create(@NonNull final String name,
									 final boolean sleep,
									 @NonNull final String[] payloads,
									 @NonNull final String[] keys) {
		return new DefaultPrivacyRule(name, sleep, payloads, keys);
	}

	@Contract("_ -> new")
	@NonNull
	public static PrivacyRule fromJson(@NonNull final JsonMap json) {
		// Missing fields fall back to an empty name and to sleep false.
		final String name = json.getString("name", "");
		final boolean sleep = json.optBoolean("sleep", Boolean.FALSE);
		final String[] payloads = ValueCoercion.toStringArray(json.getArray("payloads", true));
		final String[] keys = ValueCoercion.toStringArray(json.getArray("keys", true));
		return create(name, sleep, payloads, keys);
	}

	@Override
	@NonNull
	public JsonMap toJson() {
		final JsonMap json = JsonObjectMap.empty();
		json.setString("name", name);
		json.putBoolean("sleep", sleep);
		json.putArray("payloads", ValueCoercion.stringArrayToJson(payloads));
		json.putArray("keys", ValueCoercion.stringArrayToJson(keys));
		return json;
	}

	@Override
	@Contract(pure = true)
	public int hashCode() {
		// Hashes the string form of toJson, so each call builds a new JSON map; equals compares
		// the four fields directly instead.
		return toJson().toString().hashCode();
	}

	@Override
	@Contract(pure = true, value = "null -> false")
	public boolean equals(@Nullable final Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		final DefaultPrivacyRule that = (DefaultPrivacyRule) o;

		if (sleep != that.sleep) return false;
		if (!name.equals(that.name)) return false;
		if (!Arrays.equals(payloads, that.payloads)) return false;
		return Arrays.equals(keys, that.keys);
	}

	@Override
	@NonNull
	public String getName() { return name; }

	@Override
	public boolean isSleep() { return sleep; }

	@Override
	public boolean isValid() {
		// A rule needs a non-empty name and at least one effect: name "a" with sleep true and no
		// payloads or keys is valid, while name "a" with sleep false and both arrays empty is not.
		return !name.isEmpty() && (payloads.length > 0 || keys.length > 0 || sleep);
	}

	@Override
	@NonNull
	public List<PayloadType> getPayloadTypes()
	{
		final List<PayloadType> list = new ArrayList<>();
		for (final String item : payloads) {
			// Names for which fromKeyNullable returns null are skipped, so the result can be
			// shorter than payloads.
			final PayloadType type = PayloadType.fromKeyNullable(item);
			if (type != null) {
				list.add(type);
			}
		}
		return list;
	}

	@Override
	@NonNull
	public List<String> getKeys() { return new ArrayList<>(Arrays.asList(keys)); }
}
