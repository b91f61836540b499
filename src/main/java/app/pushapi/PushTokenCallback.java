package app.pushapi;

/**
 * Receives the push registration id (token) once the vendor push client has one.
 */
public interface PushTokenCallback {
    void onToken(String token);
}
