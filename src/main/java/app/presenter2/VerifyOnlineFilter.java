/*
 * RxJava predicate that casts each item to VerifyOnline and passes it only when
 * LoginPresenter.isManualVerify returns true.
 */
package app.presenter2;

import io.reactivex.functions.Predicate;

import com.zx.a2_melvatec.core.event.VerifyOnline;

/**
 * VerifyOnline 事件过滤器
 */
public final class VerifyOnlineFilter implements Predicate<Object> {
    public VerifyOnlineFilter() {}

    @Override
    public final boolean test(Object o) {
        VerifyOnline verifyOnline = (VerifyOnline) o;
        return LoginPresenter.isManualVerify(verifyOnline);
    }

    public VerifyOnlineFilter(int i) {}
}
