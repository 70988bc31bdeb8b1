package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts ClipboardPlugin.clipboardText on the clipboard as plain text; run on the UI thread.
 */
final class CopyToClipboardRunnable implements Runnable
{
    @Override
    public void run()
    {
        ClipboardManager clipboard = (ClipboardManager) ClipboardPlugin.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", ClipboardPlugin.clipboardText));
    }
}
