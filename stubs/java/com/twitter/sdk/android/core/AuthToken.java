// Stand-in for Twitter Kit core (com.twitter.sdk:twitter-core, not served by any registry):
// com.twitter.sdk.android.core.AuthToken, the base of every token a Session holds.
package com.twitter.sdk.android.core;

public abstract class AuthToken {
    public final long createdAt;

    public AuthToken() {
        this(System.currentTimeMillis());
    }

    public AuthToken(long createdAt) {
        this.createdAt = createdAt;
    }
}
