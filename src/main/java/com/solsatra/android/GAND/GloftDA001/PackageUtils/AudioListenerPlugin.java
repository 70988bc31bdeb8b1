/*
 * Manages audio focus around resume and pause. Each resume checks whether other music is playing,
 * records that status, and requests focus only when nothing plays; after the native pause, that
 * focus is abandoned. onPluginStart must run first, because it creates the audio manager and
 * listener that the other hooks use.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.ViewGroup;

import com.solsatra.android.GAND.GloftDA001.FrameworkApplication;
import com.solsatra.android.GAND.GloftDA001.PackageUtils.plugin.Plugin;

public class AudioListenerPlugin implements Plugin
{
	private Activity activity = null;
	private AudioManager audioManager = null;
	private AudioFocusListener audioFocusListener = null;
	/**
	 * Set only when focus is requested on resume, so a pause abandons just the focus this plugin
	 * asked for.
	 */
	private boolean focusRequested = false;
	/**
	 * True until the first resume finishes; that first resume updates the user music status but
	 * skips the native notification.
	 */
	private boolean firstResume = true;

	@Override
	public void onPluginStart(Activity activity, ViewGroup contentView)
	{
		this.activity = activity;
		audioManager = (AudioManager) FrameworkApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
		audioFocusListener = new AudioFocusListener();
	}

	@Override
	public void onPreNativeResume()
	{
		// Blocks the resuming thread for half a second before checking whether music is active; an
		// interruption is swallowed and the check proceeds.
		try{Thread.sleep(500);}
		catch(Exception e){}
		
		if (audioManager.isMusicActive())
		{
		    AndroidUtils.UpdateUserMusicStatus(true);
		    if(!firstResume)
		     JNIBridge.NativeUserMusicIsPlaying(false); //music is playing. dont get focus 
		}
		else
		{
		    AndroidUtils.UpdateUserMusicStatus(false);
		    focusRequested = true;
		    if(!firstResume)
		        JNIBridge.NativeUserMusicIsPlaying(true); //music is not playing. get focus 
		    audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);	
		}
		
	   	if(firstResume)
	   	   firstResume = false;
	}

	@Override
	public void onPostNativeResume()
	{
		
	}

	@Override
	public void onPreNativePause()
	{
	}

	@Override
	public void onPostNativePause()
	{
		if (focusRequested)
		{						
			focusRequested = false;
			audioManager.abandonAudioFocus(audioFocusListener);
		}
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		return false;
	}
}
