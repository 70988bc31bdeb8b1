/*
 * Decides whether the app runs on an emulator by checking device evidence in two tiers. runChecks
 * first runs the basic tests: an x86 CPU vendor in /proc/cpuinfo paired with a mobile chip name in
 * Build.HARDWARE, and generic Build fields. Only if nothing matched does it run the advanced
 * tests, which look for emulator names in prop files, directory listings and the Wi-Fi SSID. A
 * single instance built lazily from SUtils' activity keeps the detected flag, so once it is true
 * every later call returns true without checking again. message holds the reason text of the
 * latest hit.
 */
package com.solsatra.android.GAND.GloftDA001.PackageUtils;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.solsatra.android.GAND.GloftDA001.GLUtils.SUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class EmulatorDetector
{
    private static EmulatorDetector instance = null;

    private final Context context;

    /**
     * Verbosity threshold for log: calls pass 0 for basic, 1 for advanced and 2 for the most
     * detailed messages.
     */
    private static int debugLevel = 0;

    public static String message = "";

    private static boolean debug = false;

    private boolean detected = false;
    
    /**
     * Matched against /proc/cpuinfo through NativeReadFileContent.
     */
    private final String[] cpuVendors = {"intel", "amd"};

    /**
     * Matched as substrings of the lowercased Build.HARDWARE, so any hardware name containing one
     * of these letter runs counts.
     */
    private final String[] hardwareNames = {
        "qcom", "exynos", "samsungex", "universal", "hi", "kirin", "mt"
    };

    /**
     * Each directory is listed and its entry names are searched for every emulatorNames entry.
     */
    private final String[] emulatorDirs = { "/", "/system/user/idc/", "/system/usr/idc/", "/system/lib/hw/"};

    /**
     * Kept lowercase because the file names, lines and SSID they are compared with are lowercased
     * first.
     */
    private final String[] emulatorNames = {"android_x86", "bluestacks", ".nox", ".memu", "vbox86", "vm_x86"};

    private final String[] propFiles = {"/selinux_version","/default.prop"};

    private EmulatorDetector(final Context context)
    {
        this.context = context;
    }

    /**
     * Throws IllegalArgumentException when SUtils has no activity. The first activity seen becomes
     * the instance's context for all later Wi-Fi lookups.
     */
    public static boolean IsGameRunOnEmulator()
    {
        Activity activity = SUtils.getActivity();

        if (activity == null)
        {
            throw new IllegalArgumentException("Context must not be null.");
        }

        if (instance == null)
        {
            instance = new EmulatorDetector(activity);
        }

        return instance.runChecks();
    }

    /**
     * The tests run in order and stop at the first hit. runChecks only calls this while detected
     * is false, so the final return yields false.
     */
    private boolean checkAdvanced()
    {
        if (checkFingerprintProps())
        {
            log("ADVANCED_LOG You device is using Emulator buildprint", 1);
            return true;
        }
        
        if (checkEmulatorFiles())
        {
            log("ADVANCED_LOG You device is using Emulator Filesystem", 1);
            return true;
        }
        
        if (isWifiSsidEmulator("bluestacks"))
        {
            log("ADVANCED_LOG You device is using Emulator wifiSSID", 1);
            return true;
        }
        
        return detected;
    }

    /**
     * Tries every name against every prop file, which is up to 6 × 2 = 12 reads. An unreadable
     * file counts as no match.
     */
    private boolean checkFingerprintProps()
    {
        for (String emulatorName : emulatorNames)
        {
            for(String prop : propFiles)
            {
                if (fileContentContains(prop,emulatorName))
                {
                    message = "Fingerprint is emulator";
                    return true;
                }
            }
        }
        
        return false;
    }
    
    private boolean isBuildPropEmulator()
    {
        log("ADVANCED_LOG BuildProp :" + getBuildInfo(), 1);

        // Every field is lowercased before matching, so a FINGERPRINT starting with "Generic/"
        // still satisfies the first test.
        return Build.FINGERPRINT.toLowerCase().contains("generic")
                || Build.FINGERPRINT.toLowerCase().contains("unknown")
                || Build.MODEL.toLowerCase().contains("sdk")
                || Build.MODEL.toLowerCase().contains("emulator")
                || Build.BRAND.toLowerCase().contains("generic")
                || Build.DEVICE.toLowerCase().contains("generic");
    }

    private boolean checkEmulatorFiles()
    {
        for (String emulatorName : emulatorNames)
        {
            for(String dirName : emulatorDirs)
            {
                if (directoryContainsFile(dirName,emulatorName))
                {
                    message = "Have some file which being used in emulator";
                    return true;
                }
            }
        }
        
        return false;
    }

    /**
     * Returns true only when both hold: for example, cpuinfo containing "intel" together with a
     * HARDWARE of "qcom" flags the device. An x86 vendor alone, or a mobile chip name alone, is
     * not enough.
     */
    private boolean checkProcessor()
    {
        boolean isContainsEmuProc = false;
        boolean isContainAndroidProc = false;

        for (String c : cpuVendors) {
            if (NativeReadFileContent("/proc/cpuinfo", c)) {
                isContainsEmuProc = true;
                break;
            }
        }

        log("ADVANCED_LOG isContainsEmuProc:" + isContainsEmuProc, 1);

        for (String h : hardwareNames) {
            if (Build.HARDWARE.toLowerCase().contains(h)) {
                isContainAndroidProc = true;
                break;
            }
        }

        log("ADVANCED_LOG isContainAndroidProc:" + isContainAndroidProc, 1);

        return isContainsEmuProc && isContainAndroidProc;
    }

    private boolean runChecks() {

        // basic Check
        if (detected == false)
        {
            // Both basic tests run even after a hit, so when both match, message ends up holding
            // the Build-prop text.
            if (checkProcessor()) {
                detected = true;
                log("BASIC_LOG Check Proc " + detected, 0);

                message = "You are using emulator processor";
            }

            if (isBuildPropEmulator()) {
                detected = true;
                log("BASIC_LOG Check Build Prop " + detected, 0);

                message = "You are using emulator Build Prop";
            }
        }

        // The advanced tests run only when the basic tests found nothing.
        if (detected == false) {
            if (checkAdvanced()) {
                detected = true;
                log("BASIC_LOG Check Advanced " + detected, 0);
            }
        }

        log("BASIC_LOG isEmulator:" + detected + (detected?" Message:"+ message:""), 0);

        return detected;
    }

    private String getBuildInfo()
    {
        String PRODUCT_DEBUG = "";

        PRODUCT_DEBUG += " HARDWARE="+Build.HARDWARE;

        PRODUCT_DEBUG += " FINGERPRINT="+Build.FINGERPRINT;

        PRODUCT_DEBUG += " MODEL="+Build.MODEL;

        PRODUCT_DEBUG += " BRAND="+Build.BRAND;

        PRODUCT_DEBUG += " DEVICE="+Build.DEVICE;

        return PRODUCT_DEBUG;
    }

    public static void setDebug(boolean isDebug, int debugMode)
    {
        debug = isDebug;

        debugLevel = debugMode;
    }

    public boolean isDebug()
    {
        return debug;
    }

    private boolean directoryContainsFile(String dirName,String fileName)
    {
        try
        {
            // listFiles returns null for a missing or unreadable directory. The read of length
            // then throws, and the catch turns that into false.
            File[] listFile = new File(dirName).listFiles();

            String data = "";

            boolean isFoundFile = false;

            for (int i = 0; i < listFile.length; i++)
            {
                String filename = listFile[i].getName();

                data += filename + " ";

                if (filename.toLowerCase().contains(fileName))
                {
                    isFoundFile = true;
                    break;
                }
            }

            log("ALL_LOG " + fileName + " isFound:" + isFoundFile + " Data -->" + dirName + " listFile:" + data, 2);

            return isFoundFile;
        }
        catch (Exception ex)
        {
            return false;
        }
    }

    private boolean fileContentContains(String filePath ,String contentName)
    {
        try
        {
            boolean isFoundContent = false;
            String data = "";
            FileReader file = new FileReader(filePath);
            BufferedReader br = new BufferedReader(file);

            String line;

            while ((line = br.readLine()) != null)
            {
                // data is collected only for the log message. The scan stops at the first line
                // that contains the name.
                data += line + "; ";

                if (line.toLowerCase().contains(contentName))
                {
                    isFoundContent = true;
                    break;
                }
            }

            log("ALL_LOG " + contentName + " isFound:" + isFoundContent + " Data -->" + filePath + " Content:" + data, 2);

            br.close();
            file.close();

            return isFoundContent;
        }
        catch (Exception ex)
        {
            return false;
        }
    }

    private boolean isWifiSsidEmulator(String wifiName)
    {
        try
        {
            String ssid = "";

            // A missing Wi-Fi service or a null SSID throws inside the try and yields false.
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            ssid = wifiManager.getConnectionInfo().getSSID();

            log("ALL_LOG ssid --> " + ssid, 2);

            if (ssid.toLowerCase().contains(wifiName))
            {
                return true;
            }

            return false;

        }
        catch (Exception e)
        {
            return false;
        }
    }

    private void log(String message,int mode)
    {
        // A message passes only when debugging is on and its mode is at or below debugLevel, for
        // example mode 2 with level 1 is dropped.
        if(isDebug())
        {
            if(debugLevel >= mode)
            {
                // Log output is disabled
            }
        }
    }

    /**
     * Implemented in native code. checkProcessor treats true as meaning the file at pathFile
     * contains text.
     */
    public static native boolean NativeReadFileContent(String pathFile, String text);
}
