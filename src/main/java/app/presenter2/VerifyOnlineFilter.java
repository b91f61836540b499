package app.presenter2;

import Cc.r_2;

import com.zx.a2_melvatec.core.event.VerifyOnline;

/**
 * VerifyOnline 事件过滤器
 */
public final class VerifyOnlineFilter implements r_2 {
    public VerifyOnlineFilter() {}

    /**
     * Only VerifyOnline events may reach this test, because any other type fails the cast.
     */
    @Override
    public final boolean test(Object o) {
        VerifyOnline verifyOnline = (VerifyOnline) o;
        return LoginPresenter.isNotAuto(verifyOnline);
    }

    public VerifyOnlineFilter(int i) {}
}
