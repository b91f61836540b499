/*
 * Passes only LogInagainWithLogout events whose isFormThird() is true; the unchecked cast makes
 * any other event type throw ClassCastException.
 */
package app.presenter;

import com.zx.a2_melvatec.core.event.LogInagainWithLogout;

/**
 * Predicate that matches third-party-originated logout events.
 */
public final class ThirdPartyLogoutPredicate implements io.reactivex.functions.Predicate<Object> {
    public ThirdPartyLogoutPredicate() {}

    @Override
    public final boolean test(Object event) {
        return ((LogInagainWithLogout) event).isFormThird();
    }

    public ThirdPartyLogoutPredicate(int unused) {}
}
