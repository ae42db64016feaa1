package com.draravio.eagle.util;

import java.util.regex.Pattern;

public class UrlUtils {
    private static final Pattern IPV4 = Pattern.compile("^(\\d{1,3})(\\.\\d{1,3}){3}$");

    /**
     * The host part of a URL ("http://a.b:80/x" gives "a.b"); a bare host is returned as given.
     */
    public static String getHost(String url) {
        if (url == null) return null;
        String host = url.trim();
        int scheme = host.indexOf("://");
        if (scheme >= 0) host = host.substring(scheme + 3);
        int end = host.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int i = host.indexOf(c);
            if (i >= 0 && i < end) end = i;
        }
        host = host.substring(0, end);
        int at = host.lastIndexOf('@');
        if (at >= 0) host = host.substring(at + 1);
        if (host.startsWith("[")) {
            int close = host.indexOf(']');
            return close > 0 ? host.substring(1, close) : host;
        }
        int colon = host.indexOf(':');
        if (colon >= 0 && colon == host.lastIndexOf(':')) host = host.substring(0, colon);
        return host;
    }

    /**
     * True for an IPv4 literal and for an IPv6 literal (a host with more than one ':').
     */
    public static boolean isIp(String host) {
        if (host == null) return false;
        if (IPV4.matcher(host).matches()) {
            for (String part : host.split("\\.")) {
                if (Integer.parseInt(part) > 255) return false;
            }
            return true;
        }
        return host.indexOf(':') != host.lastIndexOf(':');
    }
}
