package pushconfig;

import pushcallback.MessageCallback;
import pushcallback.TokenCallback;

/**
 * Settings of the common push client: vendor app ids and keys, the push switch and the two
 * callbacks the vendor receivers forward to (through PushRegistry.callback).
 */
public class PushConfig {
    public String appId;
    public String appKey;
    public String appSecret;
    public String otherAppId;
    public String otherAppKey;
    public boolean pushEnabled;
    public TokenCallback tokenCallback;
    public MessageCallback messageCallback;

    public TokenCallback getTokenListener() {
        return tokenCallback;
    }

    public MessageCallback getMessageListener() {
        return messageCallback;
    }

    public static class Builder {
        public final PushConfig config = new PushConfig();

        public Builder setKeyAndSecret(String appKey, String appSecret) {
            config.appKey = appKey;
            config.appSecret = appSecret;
            return this;
        }

        public Builder setIdAndKey(String appId, String appKey) {
            config.otherAppId = appId;
            config.otherAppKey = appKey;
            return this;
        }
    }
}
