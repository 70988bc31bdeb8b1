/*
 * Routes calls for the FAN ad network. Banner, native and interstitial requests pass straight to
 * their own classes. Incentivized ads are kept in a map keyed by ad location: a FANIncentivizedAd
 * is created on the first load for a location and reused afterwards. Configure must run before any
 * incentivized call, because it creates that map. A shared failure counter and the sleepUntil
 * deadline throttle incentivized loads, so twenty failures pause loading for an hour. Results
 * reach native code through FanNotifyEvent; the log lines name its event numbers, for example 0
 * loaded, 2 error and 8 load failed.
 */
package com.solsatra.adsmanager;

import android.os.Build;
import android.text.format.DateUtils;

import com.facebook.ads.internal.settings.AdInternalSettings;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

class FAN
{
  /**
   * Counts incentivized load failures since the last reset; a successful load or an expired pause
   * sets it back to zero.
   */
  public static int numberOfFailedLoads = 0;
  /**
   * Wall-clock time in milliseconds until which incentivized loads are refused; 0 means no pause
   * is active.
   */
  public static long sleepUntil = 0L;
 
  /**
   * Each ad location keeps one FANIncentivizedAd, used for both loading and showing.
   */
  public static Map<String, FANIncentivizedAd> incentivizedInstances;
  
  public static void ChangeBanner(int newX, int newY, int newAnchor)
  {
    BannerFAN.ChangeBanner(newX, newY, newAnchor);
  }
  
  public static void ChangeNative(int newX, int newY)
  {
    NativeFAN.ChangeNative(newX, newY);
  }
  
  public static boolean CheckAdAvailable(int adtype, String unusedSdkLocation, String adsLocation)
  {
    // Only ad type 3, the incentivized type, is checked here; every other type is reported as
    // available.
    if (adtype == 3)
    {
      return (incentivizedInstances.containsKey(adsLocation)) && (incentivizedInstances.get(adsLocation).isReady());
    }
    return true;
  }
  
  public static void Configure(boolean isBeta)
  {
    // The map is created before the API-level check, so map lookups still work after a failed
    // configuration.
    incentivizedInstances = new HashMap<>();
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    {
      JavaUtils.AdsManagerLogInfo("FAN.java ", "Configure", "Current API level is lower than the accepted API level: 15. FAN SDK will not be configured");
      JavaUtils.AdsManagerLogInfo("FAN.java", "Configure", "Notify Event ADS_SDK_CONFIGURATION_FAILED");
      FanNotifyEvent(0, 10, 0, "");
      return;
    }
    if (isBeta)
    {
      JavaUtils.AdsManagerLogInfo("FAN.java ", "Configure", "FAN TEST ADS ENABLED!");
      AdInternalSettings.setTestMode(true);
    }
    JavaUtils.AdsManagerLogInfo("FAN.java", "Configure", "Notify Event ADS_SDK_CONFIGURATION_SUCCEEDED");
    FanNotifyEvent(0, 9, 0, "");
  }
  
  public static void HideBanner()
  {
    BannerFAN.HideBanner();
  }
  
  public static void HideNative()
  {
    NativeFAN.HideNative();
  }
  
  public static void IncrementNumberOfFailedLoads()
  {
    numberOfFailedLoads +=1;
    // after 20 failed loads, incentivized loading pauses for an hour
    if (numberOfFailedLoads == 20) {
    // Only the 20th failure sets the deadline, one hour from that moment; later failures leave it
    // unchanged until a reset.
    sleepUntil = Calendar.getInstance().getTimeInMillis() + DateUtils.HOUR_IN_MILLIS;
	}
  }
  
  public static void LoadBanner(String sdkLocation, String unusedAdsLocation)
  {
    BannerFAN.LoadBanner(sdkLocation);
  }
  
  public static void LoadIncentivized(String sdkLocation, String adsLocation, String customId)
  {
    // While the pause is active, the load is refused at once with event 8 (load failed) and the
    // instance is not touched.
    if ((sleepUntil != 0L) && (Calendar.getInstance().getTimeInMillis() < sleepUntil))
    {
      JavaUtils.AdsManagerLogInfo("FAN.java", "LoadIncentivized", "FAN SDK is in sleeping mode");
      JavaUtils.AdsManagerLogInfo("FAN.java", "LoadIncentivized", "Notify Event ADS_LOAD_FAILED");
      NotifyEvent(3, 8, adsLocation);
      return;
    }
    // The first load after the deadline clears both the counter and the deadline, then goes on as
    // a normal load.
    if ((sleepUntil != 0L) && (Calendar.getInstance().getTimeInMillis() >= sleepUntil))
    {
      JavaUtils.AdsManagerLogInfo("FAN.java", "LoadIncentivized", "FAN SDK sleeping mode was turned off");
      ResetFailedLoadsCounter();
    }
    // An existing instance is reused, so customId and sdkLocation are only read when the instance
    // for a location is first created.
    if (incentivizedInstances.containsKey(adsLocation)) {
      incentivizedInstances.get(adsLocation).load();
    } else {
      FANIncentivizedAd instance = new FANIncentivizedAd(customId, adsLocation, sdkLocation);
      incentivizedInstances.put(adsLocation, instance);
      instance.load();
    }
  }
  
  public static void LoadInterstitial(String sdkLocation, String unusedAdsLocation)
  {
    InterstitialFAN.LoadInterstitial(sdkLocation);
  }
  
  public static void LoadNative(String sdkLocation, String adsLocation)
  {
    NativeFAN.LoadNative(sdkLocation, adsLocation);
  }
  
  public static void NotifyEvent(int adType, int event, int errorCode)
  {
    FanNotifyEvent(adType, event, errorCode, "");
  }
  
  public static void ResetFailedLoadsCounter()
  {
    // Clearing sleepUntil as well ends any active pause.
    numberOfFailedLoads = 0;
    sleepUntil = 0L;
  }
  
  public static void ShowBanner(int newX, int newY, int newAnchor)
  {
    JavaUtils.SetBannerPositionAndAnchor(newX, newY, newAnchor);
    BannerFAN.ShowBanner();
  }
  
  public static void ShowIncentivized(String adsLocation)
  {
    if (incentivizedInstances.containsKey(adsLocation))
    {
      incentivizedInstances.get(adsLocation).show();
    }
    else
    {
      JavaUtils.AdsManagerLogInfo("FAN.java", "ShowIncentivized", "Notify Event ADS_ERROR");
      // No instance exists for an unknown location, so event 2 (error) goes out with error code 0.
      NotifyEvent(3, 2, 0);
    }
  }
  
  public static void ShowInterstitial()
  {
    InterstitialFAN.ShowInterstitial();
  }
  
  public static void ShowNative(int sizeX, int sizeY, int posX, int posY, String layout, String fontPath)
  {
    NativeFAN.ShowNative(sizeX, sizeY, posX, posY, layout, fontPath);
  }
  
  public static void NotifyEvent(int adType, int event, int errorCode, String adsLocation)
  {
    FanNotifyEvent(adType, event, errorCode, adsLocation);
  }
  
  /**
   * Like the other overloads, this fills a missing error code with 0 and a missing location with
   * "".
   */
  public static void NotifyEvent(int adType, int event)
  {
    FanNotifyEvent(adType, event, 0, "");
  }
  
  public static void NotifyEvent(int adType, int event, String adsLocation)
  {
    FanNotifyEvent(adType, event, 0, adsLocation);
  }
  
  /**
   * Implemented in native code; every FAN event this package reports ends here.
   */
  public static native void FanNotifyEvent(int adType, int event, int errorCode, String adsLocation);
  
  public static native void ReportInternalError(int adType, int errorCode);
}
