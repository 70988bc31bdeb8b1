/*
 * Receives the result of one evaluateJavascript call and passes it back through the bridge under
 * the owning task's callback id.
 */
package com.solsatra.popupslib;

import android.webkit.ValueCallback;

class EvalCallback implements ValueCallback<String> {
    EvalCallback(EvalTask task)
    {
        this.owner = task;
    }

    final EvalTask owner;

    @Override
    public void onReceiveValue(String result) {
        PopUpsBridgeClass.OnJavaScriptEvaluation(result, owner.callbackId);
    }
}
