/*
 * OkHttp authenticator for guest sessions. When a response asks for authentication, it rebuilds
 * the old session from the failed request's headers, asks the provider to refresh it, and returns
 * the request with the new token's headers. Returning null makes OkHttp give up, which happens
 * when retries are used up or no token comes back.
 */
package app.twitter.auth;

import com.twitter.sdk.android.core.GuestSession;
import com.twitter.sdk.android.core.GuestSessionProvider;
import com.twitter.sdk.android.core.Session;
import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class GuestAuthenticator implements Authenticator {

    public static final int MAX_ATTEMPTS = 2;

    public final GuestSessionProvider sessionManager;

    public GuestAuthenticator(GuestSessionProvider sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        return buildRetryRequest(response);
    }

    public Request buildRetryRequest(Response response) {
        if (hasRetriesLeft(response)) {
            // extractSession returns null when either header is missing, and the provider receives
            // that null.
            Session session = sessionManager.refreshCurrentSession(extractSession(response));
            GuestAuthToken authToken = (GuestAuthToken) (session == null ? null : session.getAuthToken());
            if (authToken != null) {
                return withAuthHeaders(response.request(), authToken);
            }
        }
        return null;
    }

    public Request withAuthHeaders(Request request, GuestAuthToken authToken) {
        Request.Builder builder = request.newBuilder();
        GuestAuthInterceptor.addAuthHeaders(builder, authToken);
        return builder.build();
    }

    public GuestSession extractSession(Response response) {
        Headers headers = response.request().headers();
        String bearerToken = headers.get("Authorization");
        String guestToken = headers.get("x-guest-token");

        if (bearerToken != null && guestToken != null) {
            // Removes bearer portion from ' bearer token ' string
            bearerToken = bearerToken.replace("bearer ", "");
            GuestAuthToken oldToken = new GuestAuthToken("bearer", bearerToken, guestToken);
            return new GuestSession(oldToken);
        }
        return null;
    }

    public boolean hasRetriesLeft(Response response) {
        // Counts this response plus each prior one. The first challenge gives 1 < 2, so one retry
        // is built; a second gives 2, so null is returned.
        int attempts = 1;
        while ((response = response.priorResponse()) != null) {
            attempts += 1;
        }
        return attempts < MAX_ATTEMPTS;
    }
}
