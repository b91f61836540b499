/*
 * Routes main-looper messages to the owner's handleResult. Returning false lets the Handler still
 * run its own handleMessage afterwards.
 */
package pay.wechat;

import android.os.Handler;
import android.os.Message;

public final class HandlerCallback implements Handler.Callback {
    public final AliPayChannel owner;
    
    public HandlerCallback(AliPayChannel owner) {
        this.owner = owner;
    }
    
    @Override
    public final boolean handleMessage(Message msg) {
        owner.handleResult(msg);
        return false;
    }
}
