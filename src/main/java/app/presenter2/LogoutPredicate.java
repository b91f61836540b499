/*
 * Keeps only the LogInagainWithLogout events that LoginPresenter.isNotFromThirdParty accepts. Each
 * item is cast to that type, and the int constructor argument is ignored.
 */
package app.presenter2;

import io.reactivex.functions.Predicate;

import com.zx.a2_melvatec.core.event.LogInagainWithLogout;

public final class LogoutPredicate implements Predicate<Object> {
    public LogoutPredicate() {}

    @Override
    public final boolean test(Object obj) {
        return LoginPresenter.isNotFromThirdParty((LogInagainWithLogout) obj);
    }

    public LogoutPredicate(int variant) {}
}
