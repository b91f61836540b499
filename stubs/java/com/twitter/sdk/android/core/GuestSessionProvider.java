// Stand-in for Twitter Kit core (com.twitter.sdk:twitter-core, not served by any registry):
// com.twitter.sdk.android.core.GuestSessionProvider. The real one fetches guest tokens from the
// Twitter API; this sign-in service is plain here: it keeps the session it is given, and a
// refresh obtains no new guest token, so the expired session is dropped and none is returned.
package com.twitter.sdk.android.core;

public class GuestSessionProvider {
    public GuestSession currentSession;

    public GuestSessionProvider() {
    }

    public GuestSessionProvider(GuestSession session) {
        this.currentSession = session;
    }

    public synchronized GuestSession getCurrentSession() {
        return currentSession;
    }

    public synchronized GuestSession refreshCurrentSession(GuestSession expiredSession) {
        if (expiredSession != null && expiredSession.equals(currentSession)) {
            currentSession = null;
        }
        return currentSession;
    }
}
