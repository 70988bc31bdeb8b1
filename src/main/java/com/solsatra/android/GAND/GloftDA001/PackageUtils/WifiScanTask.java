/*
 * Runnable that does nothing unless the Wi-Fi scanner is enabled and not paused. In that case it
 * sets the scanner up, then either starts a scan or reports what it can through
 * JNIBridge.SetWifiScannerResult.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import android.net.wifi.WifiInfo;

import org.json.JSONObject;

final class WifiScanTask implements Runnable {
   // Starts a scan when location permission allows it, otherwise reports only the current connection.
   @Override
   public void run() {
      // When the scanner is disabled or paused, nothing is sent.
      if (WifiInfoPlugin.scannerEnabled && !WifiInfoPlugin.scannerPaused) {
         WifiInfoPlugin.InitializeWifiScanner();
         // States 2 and 3 skip scanning and send an empty JSON object with the state.
         if (2 != WifiInfoPlugin.scannerState && 3 != WifiInfoPlugin.scannerState) {
            if (PermissionPlugin.isLocationPermissionEnabled()) {
               // No result is sent here; this call only starts the scan.
               WifiInfoPlugin.wifiManager.startScan();
            } else {
               WifiInfo connectionInfo = WifiInfoPlugin.wifiManager.getConnectionInfo();
               JSONObject result = new JSONObject();
               WifiInfoPlugin.AppendCurrentWifiInfo(result, connectionInfo);
               JNIBridge.SetWifiScannerResult(WifiInfoPlugin.scannerState, result.toString());
            }
         } else {
            JNIBridge.SetWifiScannerResult(WifiInfoPlugin.scannerState, "{}");
         }
      }

   }
}
