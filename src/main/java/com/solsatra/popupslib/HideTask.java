/*
 * Hides the view of the PopUpsManager singleton whenever it runs.
 */
package com.solsatra.popupslib;

class HideTask implements Runnable {
    HideTask() {
    }

    @Override
    public void run() {
        PopUpsManager.GetInstance().hideView();
    }
}
