/*
 * Runnable that tears down the pop-up manager singleton when it runs.
 */
package com.solsatra.popupslib;

final class ExitTask implements Runnable {
    @Override
    public void run() {
        PopUpsManager.GetInstance().destroy();
    }
}
