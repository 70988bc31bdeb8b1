package com.solsatra.ingamebrowser;

class ViewMoveTask
implements Runnable {
    final ViewMotionThread thread;

    ViewMoveTask(ViewMotionThread viewMotionThread) {
        this.thread = viewMotionThread;
    }

    @Override
    public void run() {
        if (this.thread.browser.cursorView != null) {
            // Each tick moves by ten times the summed deltas; deltaX1 0.5 plus deltaX2 0.2 moves 7
            // pixels.
            float x = this.thread.browser.cursorView.getX() + 10.0f * (this.thread.browser.deltaX1 + this.thread.browser.deltaX2);
            float y = this.thread.browser.cursorView.getY() + 10.0f * (this.thread.browser.deltaY1 + this.thread.browser.deltaY2);
            // The clamps below test the unclamped x and y and overwrite the position just set.
            // With screenWidth 1080 and cursor width 40, x ends between -20 and 1060.
            this.thread.browser.cursorView.setX(x);
            this.thread.browser.cursorView.setY(y);
            // Keep at least half of the cursor inside the screen area.
            if (x > this.thread.browser.screenWidth - this.thread.browser.cursorView.getWidth() / 2) {
                this.thread.browser.cursorView.setX(this.thread.browser.screenWidth - this.thread.browser.cursorView.getWidth() / 2);
            }
            if (x < 0 - this.thread.browser.cursorView.getWidth() / 2) {
                this.thread.browser.cursorView.setX(0 - this.thread.browser.cursorView.getWidth() / 2);
            }
            if (y > this.thread.browser.screenHeight - this.thread.browser.cursorView.getHeight() / 2) {
                this.thread.browser.cursorView.setY(this.thread.browser.screenHeight - this.thread.browser.cursorView.getHeight() / 2);
            }
            if (y < 0 - this.thread.browser.cursorView.getHeight() / 2) {
                this.thread.browser.cursorView.setY(0 - this.thread.browser.cursorView.getHeight() / 2);
            }
        }
    }
}
