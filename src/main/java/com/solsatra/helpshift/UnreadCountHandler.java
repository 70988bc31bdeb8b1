/*
 * Handler that receives the SDK's unread message count and passes it on to native code.
 */
package com.solsatra.helpshift;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class UnreadCountHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            // A non-Bundle obj throws a ClassCastException, which is caught. A Bundle without a
            // value key gives 0.
            Helpshift.nativeUnreadMessagesCountReceived(((Bundle) msg.obj).getInt("value"));
        }
        catch (UnsatisfiedLinkError | Exception ignored) {}
    }

}
