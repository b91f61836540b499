/*
 * Static helper that posts one new UserInfoInMain event on the given event bus.
 */
package com.zx.a2_melvatec.core.bean.push;

import event.EventBus;

import com.zx.a2_melvatec.core.event.UserInfoInMain;

public final class UserInfoNotifier {
    public static void postUserInfoInMain(EventBus eventBus) {
        eventBus.post(new UserInfoInMain());
    }
}
