package app.presenter2;

import functions.Predicate2;

import com.zx.a2_melvatec.core.event.LogInagainWithLogout;

public final class LogoutPredicate implements Predicate2 {
    public LogoutPredicate() {}

    @Override
    public final boolean test(Object obj) {
        return LoginPresenter.isNotFromThirdParty((LogInagainWithLogout) obj);
    }

    public LogoutPredicate(int variant) {}
}
