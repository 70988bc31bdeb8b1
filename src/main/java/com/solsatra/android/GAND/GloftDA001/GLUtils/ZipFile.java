/*
 * Unpacks a zip archive entry by entry through a ZipInputStream, copying each file in 1 KB chunks.
 */
package com.solsatra.android.GAND.GloftDA001.GLUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipFile {
    /**
     * Entries are written under target_path with their folders. Existing files are overwritten,
     * and any failure ends extraction, keeping files already written.
     */
    public static void extract(String filepath, String target_path) {
        try {
            byte[] buffer = new byte[1024];
            ZipInputStream zis = new ZipInputStream(new FileInputStream(filepath));
            ZipEntry ze = zis.getNextEntry();
            while (ze != null) {
                int len;
                String fileName = ze.getName();
                // Adding File.separator after the target's canonical path stops a sibling folder
                // from passing. For example, with target /data/t, the entry ../t2/a resolves to
                // /data/t2/a, which fails the check and is skipped. An entry naming the target
                // itself is skipped too.
                File newFile = new File(target_path + "/" + fileName);
                // skip entries that would be written outside the target folder
                if (!newFile.getCanonicalPath().startsWith(new File(target_path).getCanonicalPath() + File.separator)) {
                    zis.closeEntry();
                    ze = zis.getNextEntry();
                    continue;
                }
                if (ze.isDirectory()) {
                    newFile.mkdirs();
                    zis.closeEntry();
                    ze = zis.getNextEntry();
                    continue;
                }
                // Parent folders are created here as well, because an archive may omit directory
                // entries or list them after the files inside them.
                newFile.getParentFile().mkdirs();
                FileOutputStream fos = new FileOutputStream(newFile.getPath());
                // read returns -1 at the end of the current entry rather than of the archive, so
                // each file receives only its own bytes.
                while ((len = zis.read(buffer, 0, 1024)) > -1) {
                    fos.write(buffer, 0, len);
                }
                fos.close();
                zis.closeEntry();
                ze = zis.getNextEntry();
            }
            zis.close();
            return;
        }
        catch (Exception e) {
            // empty catch block
        }
    }
}
