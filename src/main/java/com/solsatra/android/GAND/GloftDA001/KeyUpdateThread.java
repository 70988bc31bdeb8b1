package com.solsatra.android.GAND.GloftDA001;

import android.net.Uri;

final class KeyUpdateThread extends Thread
{
    final String key;
    final String value;
    KeyUpdateThread(String key, String value)
    {
        super();
        this.key = key;
        this.value = value;
    }

    @Override
    public void run()
    {
        // Takes the same lock as the broadcast and delete threads, so writes to the shared
        // providers never interleave.
        synchronized(DataSharing.providerAuthorities)
        {
            DataSharing.AddOrUpdate(Uri.parse(DataSharing.OWN_KEYS), key, value);
        }
    }
}
