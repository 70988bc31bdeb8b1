/*
 * Moves the native ad container to (x, y) by recomputing JavaUtils.nativeLayoutParams and applying
 * them; it does nothing while no container exists.
 */
package com.solsatra.adsmanager;

final class NativePositionRunnable implements Runnable
{
	final int x;
	final int y;

	NativePositionRunnable(int ax, int ay)
	{
		x = ax;
		y = ay;
	}

    @Override
    public void run()
    {
		if (NativeFAN.adContainer != null)
		{
			JavaUtils.ChangeNativePosition(x, y);
			NativeFAN.adContainer.setLayoutParams(JavaUtils.nativeLayoutParams);
		}
    }
}
