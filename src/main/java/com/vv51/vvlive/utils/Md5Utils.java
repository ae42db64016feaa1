/*
 * Computes a file's MD5 digest by streaming it through MessageDigest in 2048-byte blocks, then
 * renders the 16 digest bytes as 32 lowercase hex characters.
 */
package com.vv51.vvlive.utils;

import com.vv51.vvlive.vvbase.util.TextFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class Md5Utils {

    static char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * 获取文件的md5
     *
     * @param filePath 文件路径
     * @return 成功：返回md5；路径为空或文件不存在：返回""；读取出错：返回null
     */
    public static String computeFileMd5(String filePath) {
        String retMd5 = null;

        if (TextFormat.isEmpty(filePath)) {
            retMd5 = "";
        } else {
            File file = new File(filePath);
            // A directory fails isFile, so it returns "" just like a missing file.
            if (!file.isFile() || !file.exists()) {
                retMd5 = "";
            } else {
                FileInputStream in = null;
                try {
                    MessageDigest messagedigest = MessageDigest.getInstance("MD5");
                    in = new FileInputStream(file);
                    byte buf[] = new byte[2048];
                    int len = -1;
                    long start = System.currentTimeMillis();
                    while ((len = in.read(buf)) != -1) {
                        messagedigest.update(buf, 0, len);
                    }
                    retMd5 = toHexString(messagedigest.digest());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        return retMd5;
    }

    /**
     * bytes to String
     */
    private static String toHexString(byte[] bytes) {
        // Sized for exactly 16 bytes, the MD5 digest length; each byte yields two characters, high
        // nibble first.
        char str[] = new char[16 * 2];
        int k = 0;
        for (int i = 0; i < 16; i++) {

            byte byte0 = bytes[i];
            // The & 0xf is needed because the byte is sign-extended to int before shifting: byte
            // 0xAB (-85) becomes 0xFFFFFFAB, >>> 4 gives 0x0FFFFFFA, and masking leaves 0xA, so
            // this byte is written as "ab".
            str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
            str[k++] = HEX_DIGITS[byte0 & 0xf];
        }

        return new String(str);
    }
}
