/*
 * Launches a fresh MainActivity in each test and drives it through its own methods and views. One
 * test shows the fatal error dialog, checks that it cannot be cancelled, and checks that its
 * positive button kills the process. Another opens the billing screen and uses BillingHelper's
 * static catalogue and purchases lists as the store's data, clicking buttons and then waiting for
 * the list to settle. The last test presses orientation buttons found by fixed numeric ids.
 */
package com.solsatra.android.GAND.GloftDA001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Process;
import android.widget.ListView;

import com.buongiorno.wrapper.billing.BillingActivity_;
import com.buongiorno.wrapper.billing.BillingHelper;
import com.buongiorno.wrapper.billing.SkuDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

/**
 * The fatal error dialog and the billing and orientation test screens over the running game.
 */
@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {
    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Waits for work a click sent off the UI thread to come back to the list. */
    private static int awaitRows(ListView list, int rows) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart, for about five seconds in all. Idling the main
        // looper each round lets results posted back from a worker thread reach the adapter. It
        // returns whatever count it finds even when the wait runs out, so the caller's
        // assertEquals reports the mismatch.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getCount() != rows); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return list.getAdapter().getCount();
    }

    @Test
    public void errorDialogOnlyExitIsKillingTheProcess() {
        launch();
        UtilsWrapper.ShowErrorDialog();
        // Idles the main looper so anything ShowErrorDialog posted there runs before the latest
        // dialog is read.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // ShadowProcess only records the kill, so the test JVM keeps running and can check it.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void billingScreenListsSkusBuysAndConsumes() throws Exception {
        MainActivity game = launch();
        game.showBillingTest();
        ListView list = (ListView) game.findViewById(R.id.billing_list);
        game.findViewById(R.id.billing_buy).performClick();
        // With no SKU chosen yet, Buy starts no activity.
        assertNull(shadowOf(game).getNextStartedActivityForResult());

        // Puts one product into the static catalogue before asking for details, so the list should
        // fill with exactly one row.
        BillingHelper.catalogue.add(new SkuDetail("gems_100", "inapp", "100 gems"));
        game.findViewById(R.id.billing_sku_details).performClick();
        assertEquals(1, awaitRows(list, 1));
        // Selects the first row; the Buy click that follows must carry that row's product id,
        // gems_100.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        game.findViewById(R.id.billing_buy).performClick();
        ShadowActivity.IntentForResult buy = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(BillingActivity_.class.getName(), buy.intent.getComponent().getClassName());
        assertEquals("gems_100", BillingHelper.pendingProductId);

        game.findViewById(R.id.billing_purchases).performClick();
        // Purchases start empty here, so the first query must come back with zero rows.
        assertEquals(0, awaitRows(list, 0));
        BillingHelper.purchases.add(new SkuDetail("gems_100", "inapp", "100 gems"));
        game.findViewById(R.id.billing_purchases).performClick();
        assertEquals(1, awaitRows(list, 1));
        game.findViewById(R.id.billing_consume).performClick();
        // Consume must both empty the list and remove the purchase from BillingHelper.purchases.
        assertEquals(0, awaitRows(list, 0));
        assertTrue(BillingHelper.purchases.isEmpty());
    }

    @Test
    public void orientationButtonsKeepTheirIdsAndRequestTheirOrientation() {
        MainActivity game = launch();
        game.showOrientationTest();
        // The ids are literals, so a renumbered layout makes this fail; the first button must
        // request portrait and the second full sensor.
        game.findViewById(2131296353).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, game.getRequestedOrientation());
        game.findViewById(2131296356).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, game.getRequestedOrientation());
    }
}
