package app.presenter;

import com.zx.a2_melvatec.core.event.VerifyOnline;

/**
 * Predicate delegating {@link VerifyOnline} events to the check in {@link ThirdLoginPresenter}.
 */
public final class OnlineStatePredicate implements io.reactivex.functions.Predicate<Object> {
    public OnlineStatePredicate() {}

    @Override
    public final boolean test(Object event) {
        // The matching rule lives in ThirdLoginPresenter.isManualVerify. Events of other types
        // fail the cast.
        return ThirdLoginPresenter.isManualVerify((VerifyOnline) event);
    }

    public OnlineStatePredicate(int unused) {}
}
