/*
 * Immutable consent value holding whether consent applies, its ConsentState and the time that
 * state was set. It is built directly, through create (null when inactive) or through fromJson,
 * which reads the same applies, state and state_time keys that toJson writes. merge picks between
 * two records so that known, answered, or non-applying consent replaces unknown or unanswered
 * consent.
 */
package app.payload.status;

import com.kochava.measurement.base.privacy.consent.internal.ConsentState;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.log.internal.LogManager;

import json.JsonMap;
import json.JsonObjectMap;

import com.kochava.core.log.internal.Logger;

@Keep
public final class ConsentRecord implements Consent
{
	@SuppressWarnings("FieldNamingConvention")
	public static final Logger LOG = LogManager.getInstance().buildLogger("Base", "PayloadConsent");
	public final boolean applies;
	public final ConsentState state;
	public final long stateTime;

	public ConsentRecord(
			boolean applies,
			ConsentState state,
			long stateTime)
	{
		this.applies = applies;
		this.state = state;
		this.stateTime = stateTime;
	}

	@Nullable
	public static Consent create(
			boolean active,
			boolean applicable,
			@NonNull ConsentState state,
			long stateTime)
	{
		// An inactive consent yields null, which merge treats as unknown.
		return active ? new ConsentRecord(applicable, state, stateTime) : null;
	}

	@Nullable
	public static Consent fromJson(@Nullable final JsonMap base)
	{
		// Check.
		if (base == null) {
			return null;
		}

		// Applicable.
		final boolean applies = base.optBoolean("applies", false);

		// State.
		final ConsentState state = ConsentState.fromKey(base.getString("state", ""));

		// State time.
		final long stateTime = base.optLong("state_time", 0L);

		//noinspection ConstantConditions
		return new ConsentRecord(applies, state, stateTime);
	}

	/**
	 * Rules in order: a null secondary keeps primary, and a null primary takes secondary. An
	 * answered secondary replaces an unanswered primary, and a non-applying secondary replaces an
	 * applying unanswered primary. Otherwise primary wins, so an answered primary is never
	 * overwritten.
	 */
	@Nullable
	public static Consent merge(@Nullable Consent primary, @Nullable Consent secondary)
	{
		// If secondary is null, do not change primary.
		if (secondary == null) {
			return primary;
		}

		// Set to secondary if primary is null.
		if (primary == null) {
			LOG.trace("Consent updated unknown to known");
			return secondary;
		}

		// Set to secondary if primary is not answered, and secondary is answered.
		if (secondary.isAnswered() && !primary.isAnswered()) {
			LOG.trace("Consent updated not answered to answered");
			return secondary;
		}

		// Set to secondary if primary applies and is not answered, and secondary does not apply.
		if (primary.isApplicable() && !secondary.isApplicable() && !primary.isAnswered()) {
			LOG.trace("Consent updated not applies to not applies");
			return secondary;
		}

		return primary;
	}

	@NonNull
	@Override
	public JsonMap toJson()
	{
		final JsonMap base = JsonObjectMap.empty();

		base.putBoolean("applies", applies);
		base.setString("state", state.key);
		base.setLong("state_time", stateTime);

		return base;
	}

	@NonNull
	@Override
	public JsonMap toJsonRequired()
	{
		final JsonMap base = JsonObjectMap.empty();

		// The required form reports applies as "required" and adds time only for GRANTED, dividing
		// stateTime by 1000 with truncation, e.g. 1999 becomes 1.
		base.putBoolean("required", applies);
		if (state == ConsentState.GRANTED) {
			base.setLong("time", stateTime / 1000L);
		}

		return base;
	}

	@Override
	public boolean isApplicable()
	{
		return applies;
	}

	@Override
	public boolean isAnswered()
	{
		return state != ConsentState.NOT_ANSWERED;
	}

	@Override
	public boolean isSatisfied()
	{
		// Satisfied unless consent applies and the state is answered but not GRANTED; an
		// unanswered state counts as satisfied.
		return state == ConsentState.GRANTED ||
				state == ConsentState.NOT_ANSWERED ||
				!applies;
	}
}
