package pushcallback;

import pushmessage.PushMessage;

/**
 * Receives vendor push messages: arrived (pass-through or notification) and clicked.
 */
public interface MessageCallback {
    void onMessageCallBack(PushMessage message);

    void onMessageClick(PushMessage message);
}
