// Stand-in for Twitter Kit core (com.twitter.sdk:twitter-core, not served by any registry):
// com.twitter.sdk.android.core.Session, a signed-in or guest session holding its auth token.
package com.twitter.sdk.android.core;

public class Session<T extends AuthToken> {
    public final T authToken;
    public final long id;

    public Session(T authToken, long id) {
        this.authToken = authToken;
        this.id = id;
    }

    public T getAuthToken() {
        return authToken;
    }

    public long getId() {
        return id;
    }
}
