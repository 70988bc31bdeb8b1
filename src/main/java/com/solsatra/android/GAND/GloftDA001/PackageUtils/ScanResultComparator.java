/*
 * Comparator for sorting Wi-Fi scan results.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import android.net.wifi.ScanResult;

import java.util.Comparator;

// Orders scan results by SSID, then by BSSID.
final class ScanResultComparator implements Comparator<ScanResult> {
   @Override
   public int compare(ScanResult first, ScanResult second) {
      // Plain string comparison, so case matters and a null SSID throws.
      int ssidOrder = first.SSID.compareTo(second.SSID);
      int order = ssidOrder;
      if (ssidOrder == 0) {
         // Only equal SSIDs fall through; for example, two results named "Home" are ordered by
         // BSSID.
         order = first.BSSID.compareTo(second.BSSID);
      }

      return order;
   }
}
