/*
 * Runnable posted to the web view by evaluateScript; when run it evaluates the stored script and
 * hands the result to an EvalCallback.
 */
package com.solsatra.popupslib;

class EvalTask implements Runnable {
    EvalTask(PopUpsViewComponent comp, String script, long callbackId)
    {
        this.component = comp;
        this.script = script;
        this.callbackId = callbackId;
    }

    final PopUpsViewComponent component;
    final String script;
    /**
     * Lets the bridge match each evaluation result to the request that made it.
     */
    final long callbackId;

    @Override
    public void run() {
        this.component.webView.evaluateJavascript(script, new EvalCallback(this));
    }
}
