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
            String ContentUri = (new StringBuilder()).append("content://").append("b1_com.solsatra.android.GAND.GloftDA001.KeyProvider/key/").toString();
            DataSharing.AddOrUpdate(Uri.parse(ContentUri), key, value);
        }
    }
}
