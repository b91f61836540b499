/*
 * Maps an action string, compared ignoring case, to a new handler, or returns null when nothing
 * matches.
 */
package app.auth;

/**
 * Factory of action
 *
 */
public class ActionHandlerFactory {
    public static ActionHandler findHandler(String action) {
        if ("action_auth".equalsIgnoreCase(action)) {
            return new AuthActionHandler();
        }
        return null;
    }
}
