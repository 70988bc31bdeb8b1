/*
 * Base class whose onPostExecute hook gets an Integer result on the UI thread: postResult wraps
 * the result in a runnable and passes it to SUtils.runOnUiThread. Subclasses override onPreExecute
 * and onPostExecute, and both do nothing by default.
 */
package com.solsatra.android.GAND.GloftDA001.PushNotification;

import com.solsatra.android.GAND.GloftDA001.GLUtils.SUtils;

public abstract class AsyncTask {    
    boolean cancelled = false;

    /**
     * This is a non-static inner class so that run can call onPostExecute on the enclosing task.
     */
    private class PostResultRunnable implements Runnable {
        private final Integer result;

        PostResultRunnable(Integer result) {
            this.result = result;
        }

        public void run() {
            onPostExecute(result);
        }
    }

    public AsyncTask() {
        cancelled = false;
    }
    
    private void postResult(Integer result) {        
        SUtils.runOnUiThread(new PostResultRunnable(result));
    }
    
    protected void onPreExecute(){}
    
    protected void onPostExecute(Integer obj){}
}
