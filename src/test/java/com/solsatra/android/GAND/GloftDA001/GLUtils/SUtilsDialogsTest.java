/*
 * Checks SUtils' on-screen helpers against a running MainActivity: toasts, the share chooser and
 * the ban dialog. A fresh activity is built before each test, since the chooser is started from it
 * and the dialog's OK button finishes it. Toasts come from a worker thread, so awaitToast keeps
 * pumping the main looper until the expected text appears.
 */
package com.solsatra.android.GAND.GloftDA001.GLUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.solsatra.android.GAND.GloftDA001.MainActivity;
import com.solsatra.android.GAND.GloftDA001.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SUtilsDialogsTest {
    private MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The toasts are posted from a worker thread to the UI thread. */
    private void awaitToast(String text) throws InterruptedException {
        // Up to 200 rounds of a 10 ms sleep plus a main-looper idle, about two seconds; without
        // the idle in each round the toast posted to the UI thread would never run.
        for (int i = 0; i < 200 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // If the wait timed out, this reports the text of the last toast actually shown.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toastsAndTheShareSheetReachTheScreen() throws Exception {
        SUtils.ShowToastMessage("Progress saved", Toast.LENGTH_SHORT);
        awaitToast("Progress saved");
        // The message text comes from R.string.CAN_GO_BACK, and the duration is the one the caller
        // passes.
        SUtils.showCantGoBackPopup(Toast.LENGTH_LONG);
        awaitToast(activity.getString(R.string.CAN_GO_BACK));
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        // The arguments are subject, text and chooser title; the send intent is wrapped in an
        // ACTION_CHOOSER intent, so subject and text are read from its EXTRA_INTENT.
        SUtils.shareInfo("My score", "I reached level 9", "Share with");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I reached level 9", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("My score", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void banDialogCannotBeCancelledAndOkExits() {
        SUtils.ShowOfflineZoroDialog();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.banning_text), shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Finishing is checked only after the main looper has been idled following the click.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
