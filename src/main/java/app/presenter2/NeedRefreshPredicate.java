package app.presenter2;

import io.reactivex.functions.Predicate;

import com.zx.a2_melvatec.core.event.UserInfo;

public final class NeedRefreshPredicate implements Predicate {
    public NeedRefreshPredicate() {}

    /**
     * Test the given input value and return a boolean.
     *
     * @param it the value
     * @return the boolean result
     */
    @Override
    public final boolean test(Object it) {
        return ((UserInfo) it).isNeedRefresh();
    }

    public NeedRefreshPredicate(int i) {}
}
