/*
 * Adapts a ResultCallback to two Android handlers. A successful pair becomes a Bundle with an int
 * "value" and a boolean "cache" sent to valueHandler. Any failure becomes a Bundle with "value"
 * set to -1 and is sent to errorHandler when one is present.
 */
package com.helpshift.support;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.helpshift.common.ResultCallback;
import com.helpshift.util.ValuePair;

final class ValueAndErrorHandlerCallback implements ResultCallback<ValuePair<Integer, Boolean>, Object> {

    final Handler valueHandler;

    final Handler errorHandler;

    ValueAndErrorHandlerCallback(final Handler valueHandler, final Handler errorHandler) {
        this.valueHandler = valueHandler;
        this.errorHandler = errorHandler;
    }

    @Override
    public void onSuccess(final ValuePair<Integer, Boolean> result) {
        // A null result sends nothing, so the value handler gets no message at all.
        if (result == null) {
            return;
        }
        final Message valueMsg = valueHandler.obtainMessage();
        final Bundle valueBundle = new Bundle();
        valueBundle.putInt("value", result.first);
        valueBundle.putBoolean("cache", result.second);
        valueMsg.obj = valueBundle;
        valueHandler.sendMessage(valueMsg);
    }

    @Override
    public void onFailure(final Object error) {
        if (errorHandler != null) {
            final Message valueMsg = errorHandler.obtainMessage();
            final Bundle valueBundle = new Bundle();
            // The error object is not forwarded; -1 is the only signal, and no cache flag is set.
            valueBundle.putInt("value", -1);
            valueMsg.obj = valueBundle;
            errorHandler.sendMessage(valueMsg);
        }
    }
}
