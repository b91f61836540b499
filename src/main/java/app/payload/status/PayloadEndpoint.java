package app.payload.status;

import android.net.Uri;

import h.N_2;
import h.d_2;

/**
 * An endpoint that payloads are sent to.
 */
@d_2
public interface PayloadEndpoint {
    @N_2 Uri getDefaultUrl();
    /**
     * Matched against UrlGroup ids in PayloadManager.resolveUrl.
     */
    @N_2 String getKey();
    @N_2 String getAction();
}
