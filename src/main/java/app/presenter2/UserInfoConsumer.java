/*
 * Casts each received object to the UserInfo event type and passes it to
 * SpeedLinePresenter.checkUserInfoRefresh; both constructors build the same consumer.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

import com.zx.a2_melvatec.core.event.UserInfo;

public final class UserInfoConsumer implements Consumer {
    public UserInfoConsumer() {}

    @Override
    public final void accept(Object object) {
        SpeedLinePresenter.checkUserInfoRefresh((UserInfo) object);
    }

    public UserInfoConsumer(int i) {}
}
