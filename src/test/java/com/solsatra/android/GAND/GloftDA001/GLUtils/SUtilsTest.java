/*
 * Covers SUtils' helpers for files, resources, archives, preferences, QA settings, device facts
 * and decryption, using Robolectric and a JUnit temporary folder. File tests build every path by
 * appending to dir(), so all output lands under the temporary root and goes away after each test.
 * Resource and metadata checks read the app's own packaged data, and storage and network state are
 * set through Robolectric shadows before the helpers read them.
 */
package com.solsatra.android.GAND.GloftDA001.GLUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;

import com.solsatra.android.GAND.GloftDA001.MainActivity;
import com.solsatra.android.GAND.GloftDA001.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class SUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String dir() {
        // The trailing "/" is needed because callers append relative paths directly, as in dir() +
        // "save/b.bin".
        return tmp.getRoot().getPath() + "/";
    }

    @Test
    public void engineFilesAreWrittenReadMovedAndRemoved() {
        // The save/slot folders do not exist yet, so WriteFile has to create the missing parents
        // for this to succeed and be read back.
        assertTrue(SUtils.WriteFile(dir() + "save/slot/a.txt", "level=3"));
        assertEquals("level=3", SUtils.ReadFile(dir() + "save/slot/a.txt"));
        SUtils.WriteFile(dir() + "save/b.bin", new byte[] {1, 2, 3});
        // MoveFile takes the file name and its two folders separately, each folder ending in "/",
        // and leaves nothing at the source.
        assertTrue(SUtils.MoveFile("b.bin", dir() + "save/", dir() + "moved/"));
        assertFalse(new File(dir() + "save/b.bin").exists());
        assertArrayEquals(new byte[] {1, 2, 3}, SUtils.ReadFileByte(dir() + "moved/b.bin"));
        // A destination that cannot be written keeps the source.
        SUtils.WriteFile(dir() + "save/c.bin", new byte[] {4});
        // mkdirs makes a folder named c.bin at the target path, and that folder is what blocks the
        // write.
        assertTrue(new File(dir() + "blocked/c.bin").mkdirs());
        assertFalse(SUtils.MoveFile("c.bin", dir() + "save/", dir() + "blocked/"));
        assertArrayEquals(new byte[] {4}, SUtils.ReadFileByte(dir() + "save/c.bin"));
        assertTrue(SUtils.CheckFile(dir() + "moved/b.bin"));
        SUtils.deleteFile(dir() + "moved/b.bin");
        assertFalse(SUtils.CheckFile(dir() + "moved/b.bin"));
        // ReadFile of a missing file returns null rather than throwing.
        assertNull(SUtils.ReadFile(dir() + "moved/b.bin"));
        // The save folder still holds slot/a.txt and c.bin, so this removes a non-empty tree.
        assertTrue(SUtils.removeDirectoryRecursively(dir() + "save"));
        assertFalse(new File(dir() + "save").exists());
    }

    @Test
    public void rawResourcesAndAssetsAreRead() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        byte[] icon = SUtils.ReadFileByte(R.drawable.icon);
        // Bytes 1 to 3 of a PNG file spell "PNG", so this shows the raw drawable bytes come back.
        assertEquals("PNG", new String(icon, 1, 3, StandardCharsets.US_ASCII));
        assertEquals("PNG", SUtils.ReadFile(R.drawable.icon).substring(1, 4));
        // an asset the framework gives every app under test
        String asset = "geoid_map/README.md";
        // getAssetAsString returns bytes, decoded here as UTF-8.
        String text = new String(SUtils.getAssetAsString(asset), StandardCharsets.UTF_8);
        assertTrue(text.startsWith("These binary protos"));
        // readTextFile gives the same lines that split("\n") gives.
        assertArrayEquals(text.split("\n"), SUtils.readTextFile(asset, "UTF-8"));
        assertTrue(SUtils.getResourceAsStream(asset).read() > 0);
        assertNull(SUtils.getAssetAsString("missing.txt"));
        // For the key "using" the result keeps the key itself at its start.
        assertEquals("using aprotoc.", SUtils.getInjectedOverriddenSettings(asset, "using"));
    }

    @Test
    public void archivesWithSubFoldersAreExtractedAndEscapesRefused() throws Exception {
        File zip = tmp.newFile("data.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // "empty/" is a folder entry with no file in it; every other entry holds its own name
            // as content, so a read-back shows which entry a file came from.
            out.putNextEntry(new ZipEntry("empty/"));
            for (String name : new String[] {"top.txt", "sub/deep/a.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Both extractors must create the nested sub/deep folders and the empty folder; the target
        // is given with a trailing "/" for one and without it for the other.
        assertTrue(SUtils.genericUnzipArchive(zip.getPath(), dir() + "g/"));
        ZipFile.extract(zip.getPath(), dir() + "z");
        for (String out : new String[] {"g/", "z/"}) {
            assertEquals("sub/deep/a.txt", SUtils.ReadFile(dir() + out + "sub/deep/a.txt"));
            assertEquals("top.txt", SUtils.ReadFile(dir() + out + "top.txt"));
            assertTrue(new File(dir() + out + "empty").isDirectory());
        }

        File evil = tmp.newFile("evil.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(evil))) {
            // The "../" entry would land in dir() itself, one level above g2 and z2, which is the
            // place checked below.
            out.putNextEntry(new ZipEntry("../escaped.txt"));
            out.putNextEntry(new ZipEntry("kept.txt"));
        }
        // genericUnzipArchive reports the archive as failed, while ZipFile.extract skips the bad
        // entry and still writes kept.txt.
        assertFalse(SUtils.genericUnzipArchive(evil.getPath(), dir() + "g2/"));
        ZipFile.extract(evil.getPath(), dir() + "z2");
        assertFalse(new File(dir() + "escaped.txt").exists());
        assertTrue(new File(dir() + "z2/kept.txt").exists());
    }

    @Test
    public void preferencesGoThroughBundlesAndTypedCalls() {
        // Each pair is a type code and a value of the matching Java type (0 int, 1 long, 2
        // boolean, 3 string); 7000000000 is above the int range, so type 1 has to keep the full
        // long.
        Object[][] cases = {{0, 7}, {1, 7000000000L}, {2, true}, {3, "gold"}};
        for (Object[] c : cases) {
            Bundle set = new Bundle();
            set.putInt("npDataType", (Integer) c[0]);
            set.putString("npKey", "k" + c[0]);
            set.putString("npPrefName", "engine");
            // The read bundle is cloned before npData is added, so it holds only the type, key and
            // preference file.
            Bundle get = (Bundle) set.clone();
            if (c[1] instanceof Integer) set.putInt("npData", (Integer) c[1]);
            if (c[1] instanceof Long) set.putLong("npData", (Long) c[1]);
            if (c[1] instanceof Boolean) set.putBoolean("npData", (Boolean) c[1]);
            if (c[1] instanceof String) set.putString("npData", (String) c[1]);
            SUtils.nativeSetPreference(set);
            // The value comes back under "npResult" with the same boxed type, since equals fails
            // between, say, an Integer and a Long.
            assertEquals(c[1], SUtils.nativeGetPreference(get).get("npResult"));
        }
        // The typed getters read the same "engine" preferences the bundle calls wrote.
        assertEquals(7, SUtils.getPreferenceInt("k0", 0, "engine"));
        assertEquals("gold", SUtils.getPreferenceString("k3", "engine"));
        SUtils.removePreference("k3", "engine");
        assertEquals("none", SUtils.getPreferenceString("k3", "none", "engine"));
        Bundle unknown = new Bundle();
        unknown.putInt("npDataType", 9);
        // An unknown type code gives a bundle without "npResult" instead of an error.
        assertFalse(SUtils.nativeGetPreference(unknown).containsKey("npResult"));
    }

    @Test
    public void qaSettingRewriteKeepsTheOtherLines() throws Exception {
        String file = dir() + "qaTestingConfigs.txt";
        SUtils.WriteFile(file, "LANGUAGE_WITH_VOLUME=1\nSKIP_VALIDATION=0\nSERVER=local");
        // The existing key is updated and the new key added, so the three lines become four and
        // the untouched lines keep their values.
        SUtils.setOverriddenSetting(file, "SKIP_VALIDATION", "1");
        SUtils.setOverriddenSetting(file, "NEW_KEY", "true");
        assertEquals("1", SUtils.getOverriddenSetting(file, "SKIP_VALIDATION"));
        assertEquals("1", SUtils.getOverriddenSetting(file, "LANGUAGE_WITH_VOLUME"));
        assertEquals("local", SUtils.getOverriddenSetting(file, "SERVER"));
        assertTrue(SUtils.getOverriddenSettingBoolean(file, "NEW_KEY"));
        assertEquals(4, Files.readAllLines(new File(file).toPath()).size());
        assertNull(SUtils.getOverriddenSetting(file, "ABSENT"));
        // A set call on a settings file that does not exist does not create it.
        SUtils.setOverriddenSetting(dir() + "none.txt", "A", "1");
        assertFalse(new File(dir() + "none.txt").exists());
    }

    @Test
    public void deviceAndAppFacts() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        assertEquals("GAND.GloftDA001", SUtils.getGameName());
        assertEquals("1.0.8", SUtils.getVersionInstalled());
        assertEquals(ctx.getFilesDir().toString(), SUtils.getSaveFolder());
        assertEquals(ctx.getExternalFilesDir(null).getPath(), SUtils.getSDFolder());
        // 1,000,000 blocks at Robolectric's 4096-byte block size are 4,096,000,000 bytes; divided
        // by 1024 twice that is 3906.25, truncated to 3906.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 500000, 250000);
        assertEquals(3906, SUtils.getTotalSpace());
        String sd = SUtils.getSDFolder();
        // Stats go on the part of the SD path before the package name, and free space uses the
        // available count, not the free one: 25 blocks of 4096 bytes.
        ShadowStatFs.registerStats(new File(sd.substring(0, sd.indexOf(SUtils.getPackage()))), 100, 50, 25);
        assertEquals(25L * 4096, SUtils.getFreeSpace(sd));
        assertEquals("https://201205igp.solsatra.com", SUtils.getMetaDataValue("TRACKING_BASE"));
        // A missing name yields "" rather than null.
        assertEquals("", SUtils.getMetaDataValue("ABSENT"));
        assertNotEquals(SUtils.GenerateUUID(), SUtils.GenerateUUID());
        int code = SUtils.getUniqueCode(1, 6);
        assertTrue(code >= 1 && code <= 6);

        // getGLUID is the MD5 of the given text followed by the package name, cut into four
        // big-endian ints, which is ByteBuffer's default order.
        byte[] md5 = MessageDigest.getInstance("MD5").digest("guid" .concat(SUtils.getPackage()).getBytes());
        ByteBuffer b = ByteBuffer.wrap(md5);
        assertArrayEquals(new int[] {b.getInt(), b.getInt(), b.getInt(), b.getInt()}, SUtils.getGLUID("guid"));

        Signature signature = new Signature("0a0b0c");
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).signatures = new Signature[] {signature};
        // With one signature the result is its hashCode followed by three zeros.
        assertArrayEquals(new int[] {signature.hashCode(), 0, 0, 0}, SUtils.retrieveBarrels());

        assertEquals(1, SUtils.hasConnectivity());
        // Robolectric reports an active network by default, so 1 comes first; clearing the active
        // network info makes hasConnectivity return 0.
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(0, SUtils.hasConnectivity());
        SUtils.setAirplaneMode(true);
        assertTrue(SUtils.isAirplaneModeOn());
    }

    @Test
    public void plainTextIsDecryptedWithTheCallersKey() throws Exception {
        // The key is the SHA-256 of the caller's text as lowercase hex: 32 digest bytes give 64
        // hex characters, and the first 16 become the 16 bytes of an AES-128 key.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest("test key".getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte d : digest) {
            hex.append(String.format("%02x", d));
        }
        // "AES" with no mode uses the provider's default transformation, and the result is Base64
        // without line breaks, the form GetPlainText is given.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(hex.substring(0, 16).getBytes(), "AES"));
        String sealed = Base64.encodeToString(cipher.doFinal("made by this test".getBytes()), Base64.NO_WRAP);
        assertEquals("made by this test", SUtils.GetPlainText(sealed, "test key"));
        // A wrong key makes GetPlainText return null rather than throw.
        assertNull(SUtils.GetPlainText(sealed, "other key"));
    }
}
