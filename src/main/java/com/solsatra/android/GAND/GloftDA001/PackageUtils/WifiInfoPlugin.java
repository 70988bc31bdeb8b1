/*
 * Gathers Wi-Fi state for native code as JSON. InitializeWifiScanner sets scannerState and, only
 * while Wi-Fi is on, registers the scan receiver once. The Append methods add a "current" object
 * and a sorted "scanned" array to a result object. The pause flag is set from before the native
 * pause until after the native resume, and while it is set the receiver drops scan results instead
 * of reporting them.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.ViewGroup;

import com.solsatra.android.GAND.GloftDA001.PackageUtils.plugin.Plugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wi-Fi facts for native code: on request, the current connection, and with location permission
 * the networks found by a scan (WifiScanTask, then WifiScanResultTask on the scan broadcast).
 * Nothing is reported while the game is paused.
 */
public class WifiInfoPlugin implements Plugin
{
    /** 0 not set up yet, 1 ready, 2 Wi-Fi switched off, 3 no Wi-Fi on this device. */
    static int scannerState = 0;
    static boolean scannerEnabled = false;
    static boolean scannerPaused = false;
    static WifiManager wifiManager = null;
    static Activity activity = null;
    static WifiScanCallback scanCallback = null;

    /**
     * Called by native code: with true, reports the Wi-Fi state once (scanning when allowed).
     */
    public static void EnableWifiScanner(boolean enable)
    {
        // With false, only the flag changes; the scan receiver stays registered.
        scannerEnabled = enable;
        if (enable)
        {
            // run() is called directly, so the task runs on the caller's thread.
            new WifiScanTask().run();
        }
    }

    static void InitializeWifiScanner()
    {
        // WifiManager is taken from the application context; a null service is treated as no
        // Wi-Fi, state 3.
        wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null)
        {
            scannerState = 3;
        }
        else if (!wifiManager.isWifiEnabled())
        {
            scannerState = 2;
        }
        else
        {
            scannerState = 1;
            // The null check keeps repeated initialisation from registering a second receiver.
            // Once registered, the receiver is kept even if Wi-Fi is later switched off.
            if (scanCallback == null)
            {
                scanCallback = new WifiScanCallback();
                activity.registerReceiver(scanCallback, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            }
        }
    }

    static void AppendCurrentWifiInfo(JSONObject result, WifiInfo info)
    {
        try
        {
            // With no connection info nothing is added; a JSONException is swallowed and leaves
            // result as it was.
            if (info != null)
            {
                result.put("current", network(info.getSSID(), info.getBSSID(), info.getRssi()));
            }
        }
        catch (JSONException e)
        {
        }
    }

    static void AppendScannedWifiInfo(JSONObject result, List<ScanResult> scanResults)
    {
        try
        {
            // Sorting a copy leaves the caller's list in its own order; scanResults must not be
            // null.
            List<ScanResult> sorted = new ArrayList<ScanResult>(scanResults);
            Collections.sort(sorted, new ScanResultComparator());
            JSONArray networks = new JSONArray();
            for (ScanResult scanResult : sorted)
            {
                networks.put(network(scanResult.SSID, scanResult.BSSID, scanResult.level));
            }
            result.put("scanned", networks);
        }
        catch (JSONException e)
        {
        }
    }

    private static JSONObject network(String ssid, String bssid, int level) throws JSONException
    {
        // Each entry has the form {"ssid": ..., "bssid": ..., "level": -60}, where level is the
        // signal strength in dBm.
        return new JSONObject().put("ssid", ssid).put("bssid", bssid).put("level", level);
    }

    /** Reports the results each time a scan completes while the game is not paused. */
    static class WifiScanCallback extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Results that arrive while paused are dropped, not kept for later.
            if (!scannerPaused)
            {
                new WifiScanResultTask(this).run();
            }
        }
    }

    @Override
    public void onPluginStart(Activity activity, ViewGroup rootLayout)
    {
        WifiInfoPlugin.activity = activity;
    }

    @Override
    public void onPreNativePause()
    {
        scannerPaused = true;
    }

    @Override
    public void onPostNativeResume()
    {
        scannerPaused = false;
    }

    @Override
    public void onPreNativeResume()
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
