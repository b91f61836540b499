package core;

import pushconfig.PushConfig;

/**
 * Holds the push config set by PushManager.init; the vendor receivers forward tokens, messages
 * and clicks to its listeners. Null until init runs.
 */
public class PushRegistry {
    public static PushConfig callback;
}
