package app.presenter2;

import Cc.g_2;

import com.zx.a2_melvatec.core.event.UserInfo;

public final class UserInfoConsumer implements g_2 {
    public UserInfoConsumer() {}

    @Override
    public final void accept(Object object) {
        SpeedLinePresenter.checkUserInfoRefresh((UserInfo) object);
    }

    public UserInfoConsumer(int i) {}
}
