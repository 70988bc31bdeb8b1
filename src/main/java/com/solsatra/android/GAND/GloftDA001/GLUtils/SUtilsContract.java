/*
 * Empty interface that declares no methods and adds no behavior.
 */
package com.solsatra.android.GAND.GloftDA001.GLUtils;

public interface SUtilsContract {
}
