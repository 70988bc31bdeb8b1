package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;

import com.solsatra.android.GAND.GloftDA001.PackageUtils.plugin.Plugin;

/**
 * Follows the "network" location provider while the game is in front and location permission is
 * granted; LocationUpdateListener reports each change to native code with the values kept here.
 */
public class LocationPlugin implements Plugin
{
    static LocationManager locationManager = null;
    static int locationStatus = 0;
    static double latitude = 0;
    static double longitude = 0;
    static float accuracy = 0;
    static String locationAge = "";
    static Location trackedLocation = null;
    private final LocationUpdateListener listener = new LocationUpdateListener();

    static void resetLocationValues()
    {
        latitude = 0;
        longitude = 0;
        accuracy = 0;
        locationAge = "";
    }

    /**
     * The fix to report: the given one unless it is older than the one already tracked.
     */
    static Location getLocationToTrack(Location location)
    {
        if (trackedLocation == null || location.getTime() >= trackedLocation.getTime())
        {
            trackedLocation = location;
        }
        return trackedLocation;
    }

    @Override
    public void onPluginStart(Activity activity, ViewGroup rootLayout)
    {
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void onPostNativeResume()
    {
        if (locationManager != null && PermissionPlugin.isLocationPermissionEnabled())
        {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 0, listener);
        }
    }

    @Override
    public void onPreNativePause()
    {
        if (locationManager != null)
        {
            locationManager.removeUpdates(listener);
        }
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
