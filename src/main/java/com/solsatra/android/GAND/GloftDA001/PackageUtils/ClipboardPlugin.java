/*
 * Gives static, native-facing access to the system clipboard through an Activity stored when the
 * plugin host calls onPluginStart. Before that call the static activity is null.
 * PasteFromClipboard catches the resulting exception and returns an empty string, while
 * CopyToClipboard throws a NullPointerException. Copying stores the text in the static
 * clipboardText field and then posts a CopyToClipboardRunnable to the UI thread.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.solsatra.android.GAND.GloftDA001.PackageUtils.plugin.Plugin;

public class ClipboardPlugin implements Plugin
{
    static Activity activity = null;
    
    public static String clipboardText;

    public static String PasteFromClipboard()
    {
        try
        {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // Any failure here returns "" through the catch below, such as a missing primary clip,
            // a clip with no items or an item without text.
            ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);

            return item.getText().toString();
        }
        catch (Exception e)
        {
            return "";
        }
    }

    public static void CopyToClipboard(String clipboardText)
    {
        ClipboardPlugin.clipboardText = clipboardText;
        activity.runOnUiThread(new CopyToClipboardRunnable());
    }

    @Override
    public void onPluginStart(Activity activity, ViewGroup viewGroup)
    {
        // The assignment goes to the static field, so every static call uses the activity from the
        // most recently started instance.
        this.activity = activity;
    }

    @Override
    public void onPreNativeResume()
    {
    }

    @Override
    public void onPostNativeResume()
    {
    }

    @Override
    public void onPreNativePause()
    {
    }

    @Override
    public void onPostNativePause()
    {
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        return false;
    }
    
}
