/*
 * Runs on the UI thread once KeyguardWaitThread sees the lock screen gone. It resumes a playing
 * video and the web view, then calls the page's onResume script function.
 */
package com.solsatra.igp;

class ResumeRunnable implements Runnable {

    final KeyguardWaitThread waiter;

    ResumeRunnable(KeyguardWaitThread waiter) {
        this.waiter = waiter;
    }

    @Override
    public void run() {
        if(waiter.activity.isPlayingVideo && waiter.activity.videoView != null) {
            try { waiter.activity.videoView.resume(); }
            catch (Exception ignored) {}
        }
        if (waiter.activity.webView != null) {
            waiter.activity.webView.onResume();
            // resumeTimers applies to every WebView in the process, not only this one.
            waiter.activity.webView.resumeTimers();
            waiter.activity.webView.loadUrl("javascript:onResume()");
        }
    }

}
