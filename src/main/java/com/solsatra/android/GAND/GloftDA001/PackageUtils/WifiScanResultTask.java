/*
 * Runnable that reads the current connection and the latest scan results from
 * WifiInfoPlugin.wifiManager. It writes both into one JSON object and sends that, with the scanner
 * state, to the native side.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.List;

import org.json.JSONObject;

class WifiScanResultTask implements Runnable {

   final WifiInfoPlugin.WifiScanCallback scanCallback;

   WifiScanResultTask(WifiInfoPlugin.WifiScanCallback scanCallback) {
      this.scanCallback = scanCallback;
   }

   @Override
   public void run() {
      WifiInfo connectionInfo = WifiInfoPlugin.wifiManager.getConnectionInfo();
      List<ScanResult> scanResults = WifiInfoPlugin.wifiManager.getScanResults();
      JSONObject result = new JSONObject();
      // The current connection is appended before the scan list, and both go into the same object.
      WifiInfoPlugin.AppendCurrentWifiInfo(result, connectionInfo);
      WifiInfoPlugin.AppendScannedWifiInfo(result, scanResults);
      JNIBridge.SetWifiScannerResult(WifiInfoPlugin.scannerState, result.toString());
   }
}
