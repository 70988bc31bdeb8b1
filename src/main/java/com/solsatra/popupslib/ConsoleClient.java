/*
 * Receives each message the page writes to its JavaScript console and forwards it to the bridge
 * log with the source line number appended.
 */
package com.solsatra.popupslib;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

class ConsoleClient extends WebChromeClient {
    ConsoleClient(PopUpsViewComponent comp)
    {
        this.component = comp;
    }
    final PopUpsViewComponent component;

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage)
    {
        PopUpsBridgeClass.Log(1, consoleMessage.message() + " -- From line "
                + consoleMessage.lineNumber(),
                "E:/Pro_HEP/Sniper_Fury/DAD/source/trunk/extern/popupslib/src/PopUpsLib/os/android/PopUpsViewComponent.java",
                245);
        // Returning true reports the message as handled by this client, so the WebView does not
        // log it on its own as well.
        return true;
    }
}
