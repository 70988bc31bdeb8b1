/*
 * Builds the loading tracking URL from device, locale, ad ID and game fields. On a loading event
 * it also checks the SD data folder against sum.info, which lists each file's expected size.
 * GetDataInfo fills two shared static lists, stray files and wrong-size files, and reports them as
 * JSON that goes into the URL. ForceRestartAfterHitLoading then deletes the stray files, strips
 * the wrong-size names from the gldatainfo file, removes sum.info and schedules a relaunch. init
 * must run first because it creates both lists, and a small bit-flag set is kept alongside.
 */
package com.solsatra.android.GAND.GloftDA001.GLUtils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.buongiorno.wrapper.util.Utils;
import com.solsatra.android.GAND.GloftDA001.MainActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

public class Tracking {
    /**
     * Bit set managed by setFlag, testFlags and clearFlags.
     */
    private static int flags;
    private static String igpVersion;
    /**
     * Set by the first buildURL that gathers data info, so later calls in this process send "{}".
     * Nothing in this class clears it.
     */
    public static boolean hitLoadingStarted;
    /**
     * hdidfv, device and firmware are filled by init; country and language are refreshed on every
     * buildURL.
     */
    static String hdidfv;
    static String country;
    static String language;
    static String device;
    static String firmware;
    static int timeoutMs;
    static String gameName;
    static String gameVersion;
    static String hdLoadingUrlTemplate;
    /**
     * Files listed in sum.info whose size differs. GetDataInfo refills it, buildURL clears it, and
     * it is null until init.
     */
    public static ArrayList<String> wrongDataNames;
    /**
     * .gla2 patch or part files that sum.info does not list, refilled and cleared together with
     * wrongDataNames.
     */
    public static ArrayList<String> filesToDelete;
    static final ReentrantLock lock;

    /**
     * True only for names containing .gla2 together with _patch or _part that match no key
     * exactly. For example, x_part1.gla2 is deletable unless sum.info lists x_part1.gla2. With an
     * empty datamap, the substring test alone decides.
     */
    public static boolean CanIDeleteThisItem(ArrayList<Map.Entry<String, String>> datamap, String fName) {
        Map.Entry<String, String> chunkdata;
        boolean canidelete = false;
        canidelete = fName.contains(".gla2") && (fName.contains("_patch") || fName.contains("_part"));
        Iterator<Map.Entry<String, String>> it = datamap.iterator();
        while (it.hasNext()) {
            chunkdata = it.next();
            String initFName = chunkdata.getKey();
            if (!fName.equals(initFName)) continue;
            canidelete = false;
            break;
        }
        return canidelete;
    }

    /**
     * True when some entry has exactly this name but a different version. GetDataInfo passes the
     * size as the version, so the line a.gla2:2048 with a 1024-byte a.gla2 gives true. Unlisted
     * names give false.
     */
    public static boolean CanIHitThisItem(ArrayList<Map.Entry<String, String>> datamap, String fName, String fVersion) {
        Map.Entry<String, String> chunkdata;
        boolean canihit = false;
        Iterator<Map.Entry<String, String>> it = datamap.iterator();
        while (it.hasNext()) {
            chunkdata = it.next();
            String initFName = chunkdata.getKey();
            String initFVer = chunkdata.getValue();
            if (!fName.equals(initFName) || initFVer.equals(fVersion)) continue;
            canihit = true;
            break;
        }
        return canihit;
    }

    /**
     * Matches by substring, not equality, so a.gla2 matches any name or line containing it, such
     * as a.gla2.tmp. An empty list gives false.
     */
    public static boolean CheckFileWrongData(ArrayList<String> wrongSizeData, String fName) {
        for (String wrongdata : wrongSizeData) {
            if (!fName.contains(wrongdata)) continue;
            return true;
        }
        return false;
    }

    /**
     * Returns at once when the SKIP_VALIDATION setting read from qaTestingConfigs.txt is "1". Any
     * exception ends it silently, possibly after some files were already deleted.
     */
    static void ForceRestartAfterHitLoading() {
        Context c;
        String filepath = SUtils.getSDFolder() + "/qaTestingConfigs.txt";
        String skipvalidation = SUtils.getOverriddenSetting(filepath, "SKIP_VALIDATION");
        if (skipvalidation != null && skipvalidation.equals("1")) return;
        try {
            if (filesToDelete.size() > 0) {
                for (String filename : filesToDelete) {
                    Utils.fileDelete(new File(SUtils.getSDFolder() + "/" + filename));
                }
            }
            // Stray files are deleted even when no wrong-size file was found, and in that case no
            // restart follows.
            if (wrongDataNames.size() > 0) {
                String gldatainfo = "d_o_w_n_l_o_a_d_e_d.txt";
                Tracking.ProcessWrongSizeData(gldatainfo, wrongDataNames);
                c = SUtils.getApplicationContext();
                Intent intent = new Intent(c, MainActivity.class);
                // FLAG_CANCEL_CURRENT replaces an earlier pending restart with request code 2002;
                // from API 31 the mutability flag is required.
                PendingIntent restartIntent = PendingIntent.getActivity(c, 2002, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                AlarmManager alarmManager = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
                // RTC is a wall-clock time that does not wake the device. The alarm is set before
                // exit so the relaunch outlives this process.
                alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 100L, restartIntent);
                Utils.exit(0);
            }
            return;
        }
        catch (Exception e) {
            return;
        }
    }

    /**
     * Refills both lists and returns JSON. An empty folder gives the "Data folder is empty" object
     * and a non-empty one maps each listed file to its size ("{}" when none is listed). If
     * listFiles returns null, the length check throws and the error object is returned.
     */
    public static String GetDataInfo() {
        String fileinfosum;
        // These clears run before the try, so lists left null by a missing init throw out of this
        // method instead of producing the error JSON.
        wrongDataNames.clear();
        filesToDelete.clear();
        try {
            String folderPath = SUtils.getSDFolder() + "/";
            File[] filearray = new File(folderPath).listFiles();
            // sum.info is read before the empty check. When it is missing the map is empty, so no
            // file counts as wrong size and every .gla2 patch or part file is marked for deletion.
            ArrayList<Map.Entry<String, String>> datamap = Tracking.Initdatamap("sum.info");
            if (filearray.length == 0) {
                fileinfosum = "{\" Init\":\"Data folder is empty\"}";
            } else {
                // sum.info gives each file's expected size as its version: a file of another size
                // is wrong data, a patch or part that sum.info does not list is to be deleted.
                JSONObject listed = new JSONObject();
                // Only regular files are examined; subfolders are skipped.
                for (int i = 0; i < filearray.length; ++i) {
                    if (!filearray[i].isFile()) continue;
                    String fName = filearray[i].getName();
                    // The size is compared as a decimal string, so sum.info must hold sizes
                    // written the same way, such as 1024.
                    String fSize = Long.toString(filearray[i].length());
                    // Deletion is tested first, so a file lands in at most one list. A result
                    // looks like {"x_part1.gla2":"1024"}.
                    if (Tracking.CanIDeleteThisItem(datamap, fName)) {
                        filesToDelete.add(fName);
                        listed.put(fName, fSize);
                    } else if (Tracking.CanIHitThisItem(datamap, fName, fSize) && !Tracking.CheckFileWrongData(wrongDataNames, fName)) {
                        wrongDataNames.add(fName);
                        listed.put(fName, fSize);
                    }
                }
                fileinfosum = listed.toString();
            }
            return fileinfosum;
        }
        catch (Exception e) {
            return "{\"error\":\"Data folder not found\"}";
        }
    }

    /**
     * Reads name:version pairs, one per line, keeping file order and duplicates; a missing file
     * gives an empty list.
     */
    public static ArrayList<Map.Entry<String, String>> Initdatamap(String filename) {
        ArrayList<Map.Entry<String, String>> datamap = new ArrayList<Map.Entry<String, String>>();
        try {
            String filePath = SUtils.getSDFolder() + "/" + filename;
            BufferedReader reader = new BufferedReader(new FileReader(filePath));
            Throwable throwable = null;
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Text after a second colon is dropped. A line without a colon, including an
                    // empty line, throws ArrayIndexOutOfBoundsException, which passes the
                    // IOException catch.
                    String[] dataList = line.split(":");
                    String fileName = dataList[0];
                    String version = dataList[1];
                    datamap.add(new AbstractMap.SimpleEntry<String, String>(fileName, version));
                }
            }
            catch (Throwable throwable2) {
                throwable = throwable2;
                throw throwable2;
            }
            finally {
                // Closes the reader on both paths. A close failure after a read failure is
                // attached as suppressed, so it does not hide the first error.
                if (throwable != null) {
                    try {
                        reader.close();
                    }
                    catch (Throwable throwable3) {
                        throwable.addSuppressed(throwable3);
                    }
                } else {
                    reader.close();
                }
            }
            return datamap;
        }
        catch (IOException iOException) {
            // entries read before the failure are kept
            return datamap;
        }
    }

    /**
     * Copies the file to myTempFile.txt without lines that contain any wrong name, then deletes
     * the original and sum.info and renames the copy into place. If the file cannot be opened or
     * read, it returns before anything is deleted.
     */
    public static void ProcessWrongSizeData(String filename, ArrayList<String> wrongSizeData) {
        String filePath = SUtils.getSDFolder() + "/" + filename;
        String tempFilePath = SUtils.getSDFolder() + "/myTempFile.txt";
        String deletePath = SUtils.getSDFolder() + "/sum.info";
        File inputFile = new File(filePath);
        File tempFile = new File(tempFilePath);
        File deleteFile = new File(deletePath);
        try {
            BufferedReader reader = new BufferedReader(new FileReader(inputFile));
            BufferedWriter writer = new BufferedWriter(new FileWriter(tempFile));
            String currentLine = null;
            while ((currentLine = reader.readLine()) != null) {
                // Matching uses the trimmed line, but the untrimmed line is written, followed by
                // the platform line separator.
                String trimmedLine = currentLine.trim();
                if (Tracking.CheckFileWrongData(wrongSizeData, trimmedLine)) continue;
                writer.write(currentLine + System.getProperty("line.separator"));
            }
            writer.close();
            reader.close();
        }
        catch (IOException e) {
            return;
        }
        try {
            Utils.fileDelete(inputFile);
            // Once sum.info is gone, the next GetDataInfo sees an empty map.
            Utils.fileDelete(deleteFile);
            tempFile.renameTo(inputFile);
        }
        catch (Exception e) {
            // empty catch block
        }
    }

    /**
     * Fills the template's # placeholders from the static fields, the ad ID and the opt-out value;
     * data info is gathered only for event 2.
     */
    static String buildURL(String urlTemplate, int eventId) {
        Locale locale = Locale.getDefault();
        Tracking.language = locale.getLanguage();
        Tracking.country = locale.getCountry();
        int adIdStatus = Device.getGoogleAdIdStatus();
        // Any nonzero status sends opt-out 1; only 0 sends 0.
        String optOut = Integer.toString(adIdStatus != 0 ? 1 : 0);
        // Cleared on every call, so after a call that skips gathering, ForceRestartAfterHitLoading
        // finds both lists empty.
        wrongDataNames.clear();
        filesToDelete.clear();
        String dataVersion = SUtils.getPreferenceString("data_version_name", "0.0.0", "sp_data_version_name");
        int count = SUtils.getPreferenceInt("count_redownload", 0, "sp_count_redownload");
        // A stored data version unlike gameVersion resets the counter and stores the new version,
        // so each game version gets its own count.
        if (!dataVersion.equals(gameVersion)) {
            count = 0;
            SUtils.setPreference("count_redownload", Integer.valueOf(count), "sp_count_redownload");
            SUtils.setPreference("data_version_name", gameVersion, "sp_data_version_name");
        }
        String dataInfo = "{}";
        // Gathers at most once per process and at most twice per game version. With the counter at
        // 0, one launch gathers and stores 1, the next stores 2, and later launches send {}.
        if (eventId == 2 && count < 2 && !hitLoadingStarted) {
            hitLoadingStarted = true;
            count = count + 1;
            dataInfo = Tracking.GetDataInfo();
            SUtils.setPreference("count_redownload", Integer.valueOf(count), "sp_count_redownload");
        }
        String ret = urlTemplate;
        ret = ret.replace("#GAME#", gameName);
        ret = ret.replace("#COUNTRY#", Tracking.country);
        ret = ret.replace("#LANG#", Tracking.language);
        ret = ret.replace("#VERSION#", gameVersion);
        ret = ret.replace("#DEVICE#", device);
        ret = ret.replace("#FIRMWARE#", firmware);
        ret = ret.replace("#HDIDFV#", hdidfv);
        ret = ret.replace("#IGP_VERSION#", igpVersion);
        ret = ret.replace("#GOOGLE_ADID#", Device.getGoogleAdId());
        ret = ret.replace("#GOOGLE_OPTOUT#", optOut);
        // Spaces are stripped before the data info goes in, so spaces inside that JSON, such as in
        // "{\" Init\"", survive; the JSON is URL-encoded, as a query value must be. A null field
        // makes replace throw.
        ret = ret.replace(" ", "");
        ret = ret.replace("#GAMEDATAINFO#", Uri.encode(dataInfo));
        return ret;
    }

    /**
     * Resets the whole bit set, not single bits.
     */
    static void clearFlags() {
        flags = 0;
    }

    /**
     * Must run before buildURL, GetDataInfo or ForceRestartAfterHitLoading, which use the lists
     * created here; calling it again replaces them with empty lists.
     */
    public static void init() {
        Tracking.hdidfv = Device.getHDIDFV();
        // Spaces in the manufacturer or model are removed later by buildURL.
        Tracking.device = Build.MANUFACTURER + "_" + Build.MODEL;
        Tracking.firmware = Build.VERSION.RELEASE;
        Device.initGoogleAdId();
        wrongDataNames = new ArrayList();
        filesToDelete = new ArrayList();
    }

    /**
     * Sends launch event type 2 with an empty tracking URL.
     */
    public static void onLaunchGame() {
        Tracking.onLaunchGame(2, "");
    }

    public static void setFlag(int f) {
        // Bits accumulate; only clearFlags removes them.
        flags |= f;
    }

    public static boolean testFlags(int f) {
        // True only when every bit of f is set. With flags 5, testFlags(4) is true and
        // testFlags(6) is false, and testFlags(0) is always true.
        return (flags & f) == f;
    }

    public static void onLaunchGame(int type) {
        Tracking.onLaunchGame(type, "");
    }

    public static void onLaunchGame(int type, String trackingUrl) {
        try {
            // The work runs on a new thread so the caller does not wait; a failure to start the
            // thread is ignored.
            new Thread(new LaunchGameTrackingTask(type, trackingUrl)).start();
        }
        catch (Exception e) {
            // empty catch block
        }
    }
    static {
        // Fixed values that buildURL substitutes into the URL template.
        igpVersion = "2.1";
        timeoutMs = 1500;
        gameName = "DA001";
        gameVersion = "1.0.8";
        // the host comes from the TRACKING_BASE setting (manifest meta-data)
        hdLoadingUrlTemplate = "/redir/hdloading.php?game=#GAME#&country=#COUNTRY#&lg=#LANG#&ver=#IGP_VERSION#&device=#DEVICE#&f=#FIRMWARE#&hdidfv=#HDIDFV#&g_ver=#VERSION#&google_adid=#GOOGLE_ADID#&google_optout=#GOOGLE_OPTOUT#&gamedatainfo=#GAMEDATAINFO#";
        lock = new ReentrantLock();
    }
}
