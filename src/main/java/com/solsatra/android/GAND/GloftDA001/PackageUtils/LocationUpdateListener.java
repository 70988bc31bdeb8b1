/*
 * Listens to location provider events and updates the shared static fields of LocationPlugin:
 * status, latitude, longitude, accuracy and age. After every event it passes all five to the
 * native side through JNIBridge.SetUserLocation. Each callback first sets the status code, then
 * either fills the position from a location or resets the values, and only then calls the bridge.
 * The native side therefore receives the values as they stand after that event. Positions first
 * pass through LocationPlugin.getLocationToTrack.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

// Pushes every location change to the native side.
// Status: 0 = available, 1 = provider disabled, 2 = out of service / temporarily unavailable.
final class LocationUpdateListener implements LocationListener {
   @Override
   public void onLocationChanged(Location location) {
      // A change means the provider is working, so status becomes 0 even when the location is null
      // and the values are reset.
      LocationPlugin.locationStatus = 0;
      if (location != null) {
         // The location returned by getLocationToTrack replaces the reported one, and its fields
         // are stored, not the incoming ones.
         location = LocationPlugin.getLocationToTrack(location);
         LocationPlugin.latitude = location.getLatitude();
         LocationPlugin.longitude = location.getLongitude();
         LocationPlugin.accuracy = location.getAccuracy();
         // Age is the milliseconds since the fix, stored as a string; a fix with time 1000 handled
         // at 4500 gives "3500".
         LocationPlugin.locationAge = String.valueOf(System.currentTimeMillis() - location.getTime());
      } else {
         LocationPlugin.resetLocationValues();
      }

      JNIBridge.SetUserLocation(LocationPlugin.locationStatus, LocationPlugin.latitude, LocationPlugin.longitude, LocationPlugin.accuracy, LocationPlugin.locationAge);
   }

   @Override
   public void onProviderDisabled(String provider) {
      // Status 1 with reset values tells the native side that the provider was turned off.
      LocationPlugin.locationStatus = 1;
      LocationPlugin.resetLocationValues();
      JNIBridge.SetUserLocation(LocationPlugin.locationStatus, LocationPlugin.latitude, LocationPlugin.longitude, LocationPlugin.accuracy, LocationPlugin.locationAge);
   }

   @Override
   public void onProviderEnabled(String provider) {
      LocationPlugin.locationStatus = 0;
      // Only the network provider's last fix is read, whichever provider was enabled; if there is
      // no cached fix, the values are reset while status stays 0.
      Location lastKnownLocation = LocationPlugin.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
      if (lastKnownLocation != null) {
         lastKnownLocation = LocationPlugin.getLocationToTrack(lastKnownLocation);
         LocationPlugin.latitude = lastKnownLocation.getLatitude();
         LocationPlugin.longitude = lastKnownLocation.getLongitude();
         LocationPlugin.accuracy = lastKnownLocation.getAccuracy();
         LocationPlugin.locationAge = String.valueOf(System.currentTimeMillis() - lastKnownLocation.getTime());
      } else {
         LocationPlugin.resetLocationValues();
      }

      JNIBridge.SetUserLocation(LocationPlugin.locationStatus, LocationPlugin.latitude, LocationPlugin.longitude, LocationPlugin.accuracy, LocationPlugin.locationAge);
   }

   @Override
   public void onStatusChanged(String provider, int status, Bundle extras) {
      // Anything other than out of service or temporarily unavailable keeps the values and reports
      // 0.
      if (status != LocationProvider.OUT_OF_SERVICE && status != LocationProvider.TEMPORARILY_UNAVAILABLE) {
         // Status 0 here leaves the stored position untouched, so the last position is sent again.
         LocationPlugin.locationStatus = 0;
      } else {
         // Both unavailable states map to 2 and clear the position before reporting.
         LocationPlugin.locationStatus = 2;
         LocationPlugin.resetLocationValues();
      }

      JNIBridge.SetUserLocation(LocationPlugin.locationStatus, LocationPlugin.latitude, LocationPlugin.longitude, LocationPlugin.accuracy, LocationPlugin.locationAge);
   }
}
