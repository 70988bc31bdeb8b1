package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import android.media.AudioManager;

/**
 * Tells native code when the game gains or loses audio focus, with the values AudioListenerPlugin
 * sends: true when the game may play its music, false when other audio has taken over.
 */
class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener
{
    @Override
    public void onAudioFocusChange(int focusChange)
    {
        boolean gained = focusChange == AudioManager.AUDIOFOCUS_GAIN;
        AndroidUtils.UpdateUserMusicStatus(!gained);
        JNIBridge.NativeUserMusicIsPlaying(gained);
    }
}
