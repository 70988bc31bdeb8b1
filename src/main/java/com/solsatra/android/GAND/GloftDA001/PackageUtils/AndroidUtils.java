/*
 * Keeps process-wide static state for the game shell and forwards lifecycle calls to native code.
 * SetActivityRef must come first, since the helpers reach the activity through SUtils. onResume
 * and onPause call straight into the engine, while the pre and post hooks around them do nothing
 * here. Preferences go to SharedPreferences files named by the caller.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.widget.Toast;

import com.solsatra.android.GAND.GloftDA001.MainActivity;
import com.solsatra.android.GAND.GloftDA001.UtilsWrapper;
import com.solsatra.android.GAND.GloftDA001.GLUtils.SUtils;

import java.net.ProxySelector;

/**
 * Static services of the shell around the engine: the activity reference, the engine's
 * resume/pause, user music state, the splash flag, preferences and exit.
 */
public class AndroidUtils {
    private static Activity activity = null;
    static boolean showLogo = false;
    private static boolean skipCheckUserMusic = false;
    private static boolean userMusicPlaying = false;

    public static native void NativeResume();
    public static native void NativePause();

    /**
     * Called before any plugin starts. SUtils and its users (EmulatorDetector, toasts, dialogs)
     * work through this activity. HTTP and socket traffic bypass system proxies.
     */
    public static void SetActivityRef(Activity a) {
        activity = a;
        SUtils.setActivity(a);
        UtilsWrapper.setContext(a);
        // The check stops a repeated SetActivityRef from wrapping the selector again; the current
        // default is passed in as the selector being wrapped.
        if (!(ProxySelector.getDefault() instanceof HttpDirectProxySelector)) {
            ProxySelector.setDefault(new HttpDirectProxySelector(ProxySelector.getDefault()));
        }
    }

    public static boolean IsShowLogo() {
        return showLogo;
    }

    public static boolean IsSkipCheckUserMusic() {
        return skipCheckUserMusic;
    }

    public static void SkipCheckUserMusic(boolean skip) {
        skipCheckUserMusic = skip;
    }

    /**
     * Music counts as playing only when the audio service exists and reports active music; a null
     * manager gives false.
     */
    public static void UpdateUserMusicStatus(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        UpdateUserMusicStatus(audioManager != null && audioManager.isMusicActive());
    }

    /**
     * AudioFocusListener stores the inverse of focus gain here, so losing audio focus marks user
     * music as playing.
     */
    public static void UpdateUserMusicStatus(boolean playing) {
        userMusicPlaying = playing;
    }

    public static boolean IsUserMusicPlaying() {
        return userMusicPlaying;
    }

    public static void onPreNativeResume() {
    }

    public static void onResume() {
        NativeResume();
    }

    public static void onPostNativeResume() {
    }

    public static void onPreNativePause() {
    }

    public static void onPause() {
        NativePause();
    }

    public static void onPostNativePause() {
    }

    public static void ShowCannotGoBack() {
        SUtils.showCantGoBackPopup(Toast.LENGTH_SHORT);
    }

    public static void SavePreferenceInt(String key, String prefsName, int value) {
        // apply writes to disk in the background, but readers of the same preferences see the new
        // value at once.
        prefs(prefsName).edit().putInt(key, value).apply();
    }

    /**
     * defaultValue is unboxed, so it must not be null.
     */
    public static boolean GetPreferenceBool(String key, String prefsName, Boolean defaultValue) {
        return prefs(prefsName).getBoolean(key, defaultValue);
    }

    /**
     * Finishes the game; with restart set it is launched again shortly after.
     */
    public static void ExitApplication(boolean restart) {
        // Only records the request on MainActivity.instance, which must already exist.
        MainActivity.instance.setRestartPending(restart);
    }

    private static SharedPreferences prefs(String prefsName) {
        return SUtils.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }
}
