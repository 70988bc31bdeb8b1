/*
 * Stand-in for the billing wrapper's application (com.buongiorno.wrapper, outside code): the
 * context its screens are started from, set by the game's billing test screen.
 */
package com.buongiorno.wrapper;

import android.content.Context;

public class MainApplication {
    public static Context context = null;
}
