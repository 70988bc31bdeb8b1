package com.solsatra.android.GAND.GloftDA001;

import android.net.Uri;

final class KeyBroadcastThread extends Thread
{
    KeyBroadcastThread(String key, String value)
    {
        super();
        this.key = key;
        this.value = value;
    }

    @Override
    public void run()
    {
        synchronized(DataSharing.providerAuthorities)
        {
            int size = DataSharing.providerAuthorities.size();
            for(int index = 0; index < size; index++)
            {
                String contentUri = (new StringBuilder()).append("content://").append(DataSharing.providerAuthorities.get(index)).append("/").append("key").append("/").toString();
                DataSharing.AddOrUpdate(Uri.parse(contentUri), key, value);
            }
        }
    }

    final String key;
    final String value;
}
