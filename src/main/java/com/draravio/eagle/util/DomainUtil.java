package com.draravio.eagle.util;

import java.io.File;
import java.security.MessageDigest;
import java.util.Locale;

public class DomainUtil {

    /**
     * The key under which a host's record and resolve task are kept: its host part, lower case.
     */
    public static String normalize(String host) {
        return getDomain(host);
    }

    public static String getDomain(String url) {
        String host = UrlUtils.getHost(url);
        return host == null ? null : host.toLowerCase(Locale.US);
    }

    /**
     * A name for a cached copy of the file: it changes when the file is replaced or modified.
     */
    public static String getFileKey(File file) {
        return md5(file.getAbsolutePath() + "_" + file.length() + "_" + file.lastModified());
    }

    /**
     * 32 lower-case hex digits of the MD5 of the UTF-8 bytes.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
