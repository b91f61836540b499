/*
 * Passes only VerifyOnline events whose isAuto() is true; test casts unchecked, so any other event
 * type throws ClassCastException.
 */
package app.presenter;

import com.zx.a2_melvatec.core.event.VerifyOnline;

/**
 * Predicate matching automatic {@link VerifyOnline} events.
 */
public final class AutoVerifyPredicate implements io.reactivex.functions.Predicate<Object> {
    public AutoVerifyPredicate() {}

    @Override
    public final boolean test(Object event) {
        return ((VerifyOnline) event).isAuto();
    }

    public AutoVerifyPredicate(int unused) {}
}
