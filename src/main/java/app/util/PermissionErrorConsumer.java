package app.util;

import io.reactivex.functions.Consumer;

/**
 * Hands a notification-permission request error to NotificationPermissionHelper.ignoreError.
 * The int argument is ignored.
 */
public final class PermissionErrorConsumer implements Consumer<Throwable> {
    public PermissionErrorConsumer(int i) {
    }

    @Override
    public final void accept(Throwable error) {
        NotificationPermissionHelper.ignoreError(error);
    }
}
