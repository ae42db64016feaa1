package com.vv51.vvlive.master.update;

import com.vv51.vvlive.vvbase.log.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks downloaded zip packages (gift effects, native library updates).
 */
public class ZipUtils {
    private static final Logger2 log = Logger2.getLogger(ZipUtils.class);

    /**
     * Extracts every entry of zipFile under destDir, keeping the entry paths. Existing files are
     * replaced only when overwrite is set; the zip is deleted afterwards when deleteZip is set.
     * Returns false when the zip cannot be read or an entry would land outside destDir.
     */
    public static boolean unzip(File zipFile, String destDir, boolean deleteZip, boolean overwrite) {
        File root = new File(destDir);
        try (ZipFile zip = new ZipFile(zipFile)) {
            String rootPath = root.getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(root, entry.getName());
                if (!target.getCanonicalPath().startsWith(rootPath)) {
                    log.warn("zip entry outside the target folder: " + entry.getName());
                    return false;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                if (target.exists() && !overwrite) {
                    continue;
                }
                target.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            log.warn("unzip failed: " + zipFile + " " + e);
            return false;
        }
        if (deleteZip) {
            zipFile.delete();
        }
        return true;
    }
}
