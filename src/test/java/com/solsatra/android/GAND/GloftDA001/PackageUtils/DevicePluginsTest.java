/*
 * Robolectric tests of the device plugins after a MainActivity launch: proxy selection, user music
 * and audio focus, clipboard, advertising ID, network location, Wi-Fi scan and emulator detection.
 * Device state is set through Robolectric shadows before or after launch, as each case needs. Each
 * test marks EngineCalls after its own setup, so its checks see only the native calls its action
 * caused.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.solsatra.android.GAND.GloftDA001.EngineCalls;
import com.solsatra.android.GAND.GloftDA001.GLUtils.Device;
import com.solsatra.android.GAND.GloftDA001.MainActivity;

import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

/**
 * The device services the core plugins and the engine entry points give, with the game launched.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicePluginsTest {
    /**
     * Runs the full setup, so the plugins' resume handling has already run.
     */
    private static ActivityController<MainActivity> launch() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void launchHandsActivityToAppDetectionAndBypassesProxyForHttp() {
        EngineCalls engine = EngineCalls.mark();
        launch();
        assertTrue(engine.has("AppDetectionPlugin.NativeSetActivity("));
        // The launch installs HttpDirectProxySelector as the default, and plain http is sent with
        // NO_PROXY.
        assertTrue(ProxySelector.getDefault() instanceof HttpDirectProxySelector);
        assertEquals(Collections.singletonList(Proxy.NO_PROXY), ProxySelector.getDefault().select(URI.create("http://127.0.0.1/")));
    }

    @Test
    public void userMusicAndFocusLossReachEngineWithInvertedFlag() {
        ActivityController<MainActivity> game = launch();
        AudioManager audio = (AudioManager) game.get().getSystemService(Context.AUDIO_SERVICE);
        // Music is set active before the pause and resume, which read it again.
        shadowOf(audio).setIsMusicActive(true);
        EngineCalls engine = EngineCalls.mark();
        game.pause().resume();
        // The engine gets the inverse of IsUserMusicPlaying: active music sends false.
        assertTrue(engine.has("JNIBridge.NativeUserMusicIsPlaying(false)"));
        assertFalse(engine.has("JNIBridge.NativeUserMusicIsPlaying(true)"));
        assertTrue(AndroidUtils.IsUserMusicPlaying());

        shadowOf(audio).setIsMusicActive(false);
        game.pause().resume();
        // Once music stops, the next resume sends true and the Java flag reads false.
        assertTrue(engine.has("JNIBridge.NativeUserMusicIsPlaying(true)"));
        assertFalse(AndroidUtils.IsUserMusicPlaying());
        // A fresh mark, so only the focus change's call is compared.
        engine = EngineCalls.mark();
        // Focus loss sends false while IsUserMusicPlaying reads true, the same inversion as above.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(Collections.singletonList("JNIBridge.NativeUserMusicIsPlaying(false)"), engine.calls());
        assertTrue(AndroidUtils.IsUserMusicPlaying());
    }

    @Test
    public void copiedTextIsPastedBack() {
        launch();
        // The copy is posted to the main thread, so the looper is idled before pasting it back.
        ClipboardPlugin.CopyToClipboard("code-42");
        ShadowLooper.idleMainLooper();
        assertEquals("code-42", ClipboardPlugin.PasteFromClipboard());
    }

    @Test
    public void resumeRereadsTheAdIdWhichPlayServicesCannotGive() throws Exception {
        ActivityController<MainActivity> game = launch();
        Device.resetGoogleAdIdStatus();
        game.pause().resume();
        // Waits up to about five seconds, in 50 ms steps, for the status to leave 3; the test then
        // expects 2 and an empty ID.
        for (int i = 0; i < 100 && Device.getGoogleAdIdStatus() == 3; i++) {
            Thread.sleep(50);
        }
        assertEquals(2, Device.getGoogleAdIdStatus());
        assertEquals("", Device.getGoogleAdId());
    }

    @Test
    public void networkLocationReachesEngineWhilePermitted() {
        Application app = RuntimeEnvironment.getApplication();
        // Permission and provider are enabled before launch, so location updates are set up at
        // start.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        launch();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(48.5);
        fix.setLongitude(2.25);
        fix.setAccuracy(20);
        fix.setTime(System.currentTimeMillis());
        EngineCalls engine = EngineCalls.mark();
        // The engine gets status 0 with latitude, longitude and accuracy to six decimals, and the
        // final string argument is not compared.
        shadowOf(locations).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
        assertTrue(engine.has("JNIBridge.SetUserLocation(0, 48.500000, 2.250000, 20.000000, \""));

        engine = EngineCalls.mark();
        // A disabled provider on a new listener reports status 1 with zeros and an empty string.
        new LocationUpdateListener().onProviderDisabled(LocationManager.NETWORK_PROVIDER);
        assertEquals(Collections.singletonList("JNIBridge.SetUserLocation(1, 0.000000, 0.000000, 0.000000, \"\")"), engine.calls());
    }

    @Test
    public void wifiScanResultsReachEngineSortedBySsid() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        ScanResult b = new ScanResult();
        b.SSID = "beta";
        b.BSSID = "00:00:00:00:00:02";
        ScanResult a = new ScanResult();
        a.SSID = "alpha";
        a.BSSID = "00:00:00:00:00:01";
        // Networks are given as beta then alpha, so the sort is visible in the result.
        shadowOf(wifi).setScanResults(Arrays.asList(b, a));
        ActivityController<MainActivity> game = launch();
        WifiInfoPlugin.EnableWifiScanner(true);
        EngineCalls engine = EngineCalls.mark();
        // The scanner is enabled after launch, and the broadcast then triggers the report.
        game.get().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        ShadowLooper.idleMainLooper();
        String line = engine.calls().get(0);
        assertTrue(line, line.startsWith("JNIBridge.SetWifiScannerResult(1, "));
        // alpha must come before beta, and a "current" key must be present.
        assertTrue(line, line.indexOf("alpha") < line.indexOf("beta") && line.contains("\"current\""));

        // With Wi-Fi off, enabling the scanner at once reports status 2 with an empty JSON object.
        wifi.setWifiEnabled(false);
        engine = EngineCalls.mark();
        WifiInfoPlugin.EnableWifiScanner(true);
        assertEquals(Collections.singletonList("JNIBridge.SetWifiScannerResult(2, \"{}\")"), engine.calls());

        // After a pause, a scan broadcast produces no engine calls.
        game.pause();
        engine = EngineCalls.mark();
        game.get().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.emptyList(), engine.calls());
    }

    @Test
    public void emulatorBuildIsDetectedAndTheAnswerKept() {
        launch();
        // Debug is switched on first; the check then reads /proc/cpuinfo through the native reader
        // looking for "intel".
        EmulatorDetector.setDebug(true, 2);
        EngineCalls engine = EngineCalls.mark();
        assertFalse(EmulatorDetector.IsGameRunOnEmulator());
        assertTrue(engine.has("EmulatorDetector.NativeReadFileContent(\"/proc/cpuinfo\", \"intel\")"));
        // An emulator-style fingerprint makes the check return true.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1/1:userdebug/dev-keys");
        assertTrue(EmulatorDetector.IsGameRunOnEmulator());
        // A device-style fingerprint afterwards still returns true, because the earlier answer is
        // kept.
        ShadowBuild.setFingerprint("vendor/phone/phone:14/AP1A/1:user/release-keys");
        assertTrue(EmulatorDetector.IsGameRunOnEmulator());
    }
}
