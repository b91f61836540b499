package app.payload.status;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.AnyThread;

/**
 * An endpoint that payloads are sent to.
 */
@AnyThread
public interface PayloadEndpoint {
    @NonNull Uri getDefaultUrl();
    /**
     * Matched against UrlGroup ids in PayloadManager.resolveUrl.
     */
    @NonNull String getKey();
    @NonNull String getAction();
}
