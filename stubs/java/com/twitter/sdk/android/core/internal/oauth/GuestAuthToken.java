// Stand-in for Twitter Kit core (com.twitter.sdk:twitter-core, not served by any registry):
// com.twitter.sdk.android.core.internal.oauth.GuestAuthToken, a bearer token plus a guest token.
package com.twitter.sdk.android.core.internal.oauth;

public class GuestAuthToken extends OAuth2Token {
    public final String guestToken;

    public GuestAuthToken(String tokenType, String accessToken, String guestToken) {
        super(tokenType, accessToken);
        this.guestToken = guestToken;
    }

    public String getGuestToken() {
        return guestToken;
    }
}
