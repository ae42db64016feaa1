package com.vv51.vvlive.ui;

import com.vv51.vvlive.vvbase.Md5Utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request parameters for the server: the parameters sorted by name as "name=value" pairs
 * joined with '&', followed by the key, hashed with MD5 (32 lowercase hex digits).
 */
public class SignUtil {

    public static String createSign(Map<String, Object> params, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        text.append(key);
        return Md5Utils.md5String(text.toString());
    }
}
