package app.util;

import io.reactivex.functions.Consumer;

/**
 * Hands the notification-permission answer to NotificationPermissionHelper.onPermissionResult.
 * The int argument is ignored.
 */
public final class PermissionResultConsumer implements Consumer<Boolean> {
    public PermissionResultConsumer(int i) {
    }

    @Override
    public final void accept(Boolean granted) {
        NotificationPermissionHelper.onPermissionResult(granted);
    }
}
