/*
 * Hides the FAN native ad if one exists and destroys it. It reports event 4 when NativeFAN.shown
 * is set, or event 2 with error code 100 when it is not, and then clears the shown flag.
 */
package com.solsatra.adsmanager;

final class HideNativeRunnable implements Runnable
{
	HideNativeRunnable()
	{
	}

    @Override
    public void run()
    {
		if ( NativeFAN.nativeAd != null )
		{
			NativeFAN.DistroyNative();
			if ( NativeFAN.shown )
			{
                JavaUtils.AdsManagerLogInfo("NativeFAN.java", "HideNative", "Notify Event ADS_FINISHED");
                FAN.NotifyEvent(2, 4, NativeFAN.location);
            }
            else
            {
                JavaUtils.AdsManagerLogError("NativeFAN.java", "HideNative", "Hide before load");
                JavaUtils.AdsManagerLogInfo( "NativeFAN.java", "HideNative", "Notify Event ADS_ERROR" );
                FAN.NotifyEvent( 2, 2, 100, NativeFAN.location );
            }
            NativeFAN.shown = false;
        }
    }
}
