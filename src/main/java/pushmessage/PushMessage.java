package pushmessage;

import java.util.Map;

/**
 * A push message as the vendor receivers hand it on: the message's key/value extras.
 */
public class PushMessage {
    public Map<String, String> data;

    @Override
    public String toString() {
        return "PushMessage{data=" + data + "}";
    }
}
