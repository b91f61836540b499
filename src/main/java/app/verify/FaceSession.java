/*
 * Builds the face engine for a session from three strings gathered into SessionParams; the flag
 * decides whether a SessionHandler over the same params is added.
 */
package app.verify;

public final class FaceSession {
    public FaceEngine engine;

    public FaceSession(String str, String str2, String str3, boolean z) {
        // SessionParams receives the constructor arguments in the order third, first, second.
        SessionParams sessionParams = new SessionParams(str3, str, str2);
        if (z) {
            this.engine = new FaceEngine(sessionParams, new SessionHandler(sessionParams));
        } else {
            this.engine = new FaceEngine(sessionParams);
        }
    }
}
