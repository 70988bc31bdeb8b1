/*
 * Creates a RelativeLayout with the context of AdsManager.view, stores it in AdsManager.layout and
 * adds it to that view at full width and height.
 */
package com.solsatra.adsmanager;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

final class AdsLayoutInitRunnable implements Runnable
{
	AdsLayoutInitRunnable()
	{
	}

    @Override
    public void run()
    {
		AdsManager.layout = new RelativeLayout( AdsManager.view.getContext() );
		AdsManager.view.addView( AdsManager.layout , new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ));
    }
}
