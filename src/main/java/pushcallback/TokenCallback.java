package pushcallback;

/**
 * Receives the registration id (token) of each vendor push channel.
 */
public interface TokenCallback {
    void onVIVOToken(String token);

    void onXiaomiToken(String token);

    void onHWToken(String token);

    void onOPPOToken(String token);
}
