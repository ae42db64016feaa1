package com.vv51.vvlive.master.pay;

import com.vv51.vvlive.vvbase.Md5Utils;

/**
 * Names the files that downloaded images (identity, title and emoji images) are kept under in the
 * identity folder, so the loader finds what the downloader stored for the same address.
 */
public class ResourceUtils {

    /**
     * The local file name for an image address: the MD5 of the address.
     */
    public static String getFileName(String url) {
        return Md5Utils.md5String(url);
    }
}
