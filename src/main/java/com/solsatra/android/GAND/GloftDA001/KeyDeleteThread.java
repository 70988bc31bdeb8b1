package com.solsatra.android.GAND.GloftDA001;

import android.content.ContentResolver;
import android.net.Uri;

import com.solsatra.android.GAND.GloftDA001.GLUtils.SUtils;

final class KeyDeleteThread extends Thread
{
    KeyDeleteThread(String key)
    {
        super();
        this.key = key;
    }

    @Override
    public void run()
    {
        // Runs under the same lock as the update and broadcast threads. Each authority is tried in
        // turn.
        synchronized(DataSharing.providerAuthorities)
        {
            int size = DataSharing.providerAuthorities.size();
            ContentResolver contentResolver;
            for(int index = 0; index < size; index++)
            {
                String contentUri = (new StringBuilder()).append("content://").append(DataSharing.providerAuthorities.get(index)).append("/").append("key").append("/").toString();
                try
                {
                    contentResolver = SUtils.getApplicationContext().getContentResolver();
                    // The key is quoted into the selection as key='...'. A failure on one provider
                    // is swallowed, so deletion still reaches the rest.
                    contentResolver.delete(Uri.parse(contentUri), "key='" + key + "'", null);
                }
                catch(Exception e)
                {
                }
            }
        }
    }

    final String key;
}
