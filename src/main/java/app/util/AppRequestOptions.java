package app.util;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request-options type AppGlideRequestManager stores as its defaults (the app's generated
 * Glide options class).
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {
}
