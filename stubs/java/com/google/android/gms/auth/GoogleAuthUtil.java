/*
 * Stand-in for Google Play services' auth utility (outside code; sign-in is not rebuilt). The
 * device's token cache is kept as the set of tokens that were invalidated.
 */
package com.google.android.gms.auth;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class GoogleAuthUtil {
    public static final Set<String> invalidatedTokens = new CopyOnWriteArraySet<String>();

    public static void invalidateToken(Context context, String token) {
        invalidatedTokens.add(token);
    }
}
