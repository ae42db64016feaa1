/*
 * Hashes a string, a byte array or a file's contents with MD5 and returns the 16-byte digest as 32
 * lowercase hex characters. Each method creates its own MessageDigest, so calls share no state.
 * The string and byte methods turn checked JCA exceptions into RuntimeException. The file method
 * signals any failure by returning an empty string.
 */
package com.vv51.vvlive.vvbase;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String md5String(String text) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException("Can not get MD5 message digest!!!", ex);
        }
        byte[] md5Bytes;
        try {
            // Encoding as UTF-8 makes the digest independent of the platform's default charset; a
            // null text throws NullPointerException here.
            md5Bytes = messageDigest.digest(text.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException("Can not support encoding utf8!!!", ex);
        }

        StringBuilder hex = new StringBuilder(md5Bytes.length * 2);
        for (byte b : md5Bytes) {
            // Integer.toHexString drops leading zeros, so bytes below 0x10 get a '0' first: 0x0A
            // becomes "0a", not "a". Masking with 0xFF turns a negative byte such as -1 into 255,
            // which prints as "ff".
            if ((b & 0xFF) < 0x10) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    public static String md5Bytes(byte[] bytes) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException("Can not get MD5 message digest!!!", ex);
        }

        byte[] md5Bytes = messageDigest.digest(bytes);

        StringBuilder hex = new StringBuilder(md5Bytes.length * 2);
        for (byte b : md5Bytes) {
            if ((b & 0xFF) < 0x10) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    public static String md5File(File file) {
        FileInputStream in = null;

        try {
            in = new FileInputStream(file);

            if (in != null) {
                // The whole file is memory-mapped read-only from offset 0 for its full length; a
                // file longer than Integer.MAX_VALUE bytes makes map throw, and the catch below
                // turns that into an empty result.
                MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.update(byteBuffer);
                byte[] md5Bytes = messageDigest.digest();//128/8 = 16 bytes

                StringBuilder stringBuilder = new StringBuilder(md5Bytes.length * 2);
                for (byte b : md5Bytes) {//fill with char
                    if ((b & 0xFF) < 0x10) {
                        stringBuilder.append("0");
                    }
                    stringBuilder.append(Integer.toHexString(b & 0xFF));
                }

                return stringBuilder.toString();
            }

        } catch (Exception e) {
            // A missing file, an I/O error or a mapping error is only printed; control then falls
            // through to the empty-string return.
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

        return "";
    }
}
