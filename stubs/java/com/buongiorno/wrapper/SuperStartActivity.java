/*
 * Stand-in for the billing wrapper's base activity (com.buongiorno.wrapper, outside code).
 * The game's activities extend it; it adds nothing to android.app.Activity here.
 */
package com.buongiorno.wrapper;

import android.app.Activity;

public class SuperStartActivity extends Activity {
}
