// Stand-in for Twitter Kit core (com.twitter.sdk:twitter-core, not served by any registry):
// com.twitter.sdk.android.core.GuestSession, a session holding a guest token.
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;

public class GuestSession extends Session<GuestAuthToken> {
    public static final long LOGGED_OUT_USER_ID = 0L;

    public GuestSession(GuestAuthToken authToken) {
        super(authToken, LOGGED_OUT_USER_ID);
    }
}
