/*
 * OkHttp interceptor that adds guest-session credentials to requests. When the provider's current
 * session holds a token, it sends a copy of the request with the authorization headers added; with
 * no session or no token, the request goes out unchanged.
 */
package app.twitter.auth;

import com.twitter.sdk.android.core.GuestSessionProvider;
import com.twitter.sdk.android.core.Session;
import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class GuestAuthInterceptor implements Interceptor {
    public final GuestSessionProvider sessionManager;

    public GuestAuthInterceptor(GuestSessionProvider sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Session session = sessionManager.getCurrentSession();
        // The session's token is cast to a guest token before it is used.
        GuestAuthToken authToken = (GuestAuthToken) (session == null ? null : session.getAuthToken());
        if (authToken != null) {
            Request.Builder builder = request.newBuilder();
            addAuthHeaders(builder, authToken);
            return chain.proceed(builder.build());
        }
        return chain.proceed(request);
    }

    /**
     * header replaces any existing value, so a request rebuilt by GuestAuthenticator does not
     * carry two Authorization headers. For example, type bearer and access token abc give "bearer
     * abc".
     */
    public static void addAuthHeaders(Request.Builder builder, GuestAuthToken authToken) {
        builder.header("Authorization", authToken.getTokenType() + " " + authToken.getAccessToken());
        builder.header("x-guest-token", authToken.getGuestToken());
    }
}
