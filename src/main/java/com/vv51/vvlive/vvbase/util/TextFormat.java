/*
 * Formats text for display: path tails, empty and blank checks, durations, dates and byte sizes.
 * It also writes large counts in 万 and 亿 units and trims zero fractions from floats. The methods
 * are static and independent. KB, MB and GB set the thresholds and divisors used by
 * formatFileSize.
 */
package com.vv51.vvlive.vvbase.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TextFormat {

    public static long KB = 1024;
    public static long MB = KB * 1024;
    public static long GB = MB * 1024;

    public static String getPathTail(String path) {
        // The slash is kept: "/music/a.mp3" gives "/a.mp3", a string without "/" gives "", and
        // null or "" are returned as they are.
        if (!TextUtils.isEmpty(path)) {
            int index = path.lastIndexOf('/');
            if (index == -1) {
                path = "";
            } else {
                path = path.substring(index);
            }
        }

        return path;
    }

    public static boolean isEmpty(String str) {
        // Unlike isBlank, a whitespace-only string such as " " is not empty here.
        return str == null || "".equals(str);
    }

    /**
     * @param val
     * @return 是否为空或者空字符串
     */
    public static boolean isBlank(String val) {
        // 判断是否为null/空字符串,
        return val == null || "".equals(val) || "".equals(val.trim());
    }

    /**
     * @brief 格式化时间长度
     * @param sec 时间长度，单位：秒
     * @return 返回以时间格式表示的时间长度
     */
    public static String formatDuration(int sec) {
        String time_str;
        int hour = sec / 3600;
        // sec is reduced to the part within the hour before minutes and seconds are taken: 3725
        // gives "01:02:05" and 125 gives "02:05".
        int minute = (sec %= 3600) / 60;
        int second = sec % 60;
        if (hour != 0) {
            time_str = String.format("%02d:%02d:%02d", hour, minute, second);
        } else {
            time_str = String.format("%02d:%02d", minute, second);
        }
        return time_str;
    }

    /**
     * @brief 格式化日期，24小时制，显示到秒
     * @param millisecond 毫秒
     * @return 返回以"yyyy-MM-dd HH:mm:ss"表示的日期
     */
    public static String formatDate(long millisecond) {
        Date date = new Date(millisecond);
        // HH makes this 24-hour, in the device's default time zone.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.format(date);
    }

    /**
     * @param size 文件大小，单位：byte
     * @return 返回格式化的文件大小
     */
    public static String formatFileSize(long size) {
        String file_size;
        // Examples: 1536 bytes gives "1.5K" and 150 MB gives "150M". A value above 100 in its unit
        // drops the decimal, while exactly 100 keeps it as "100.0M". Below 1024 bytes the raw
        // count is shown, e.g. "512B".
        if (size >= GB) {
            file_size = String.format("%.1fG", size / (float) GB);
        } else if (size >= MB) {
            float f_size = size / (float) MB;
            file_size = String.format(f_size > 100 ? "%.0fM" : "%.1fM", f_size);
        } else if (size >= KB) {
            float f_size = size / (float) KB;
            file_size = String.format(f_size > 100 ? "%.0fK" : "%.1fK", f_size);
        } else {
            file_size = String.format("%dB", size);
        }

        return file_size;
    }

    /**
     * @param str
     * @return 是否为数字字符串
     */
    public static boolean isNumeric(String str) {
        // null throws NullPointerException and "" returns true because the loop never runs; signs,
        // points and spaces all give false.
        int i = str.length();
        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param count
     * @return 格式化计数, 1w以内返回count值, 1w-999.9w返回XX.X万, 1000w-9999w返回XX万, 1亿及以上返回XX.X亿
     */
    public static String formatCount(int count) {
        String result = "";
        // Examples: 9999 stays "9999" and 12345 gives "1.2万". 12345678 uses integer division to
        // 1234 and gives "1234万", while 123456789 gives "1.2亿". Negative counts always take this
        // first branch.
        if (count < 10000) {
            result = String.valueOf(count);
        } else if (count >= 10000 && count < 10000000) {
            // "%.1f" rounds half up, so 99999 gives 9.9999, shown as "10.0万".
            result = String.format("%.1f", count / 10000f) + "万";
        } else if (count < 100000000) {
            double x = count / 10000;
            result = String.format("%d%s", (int) Math.floor(x), "万");
        } else {
            double y = count / 100000000d;
            result = String.format("%.1f", y) + "亿";
        }
        return result;
    }

    /**
     * @param count
     * @return 格式化计数, 1w以内返回count值, 1w-999.9w返回XX.X万, 1000w-9999w返回XX万, 1亿及以上返回XX.X亿
     */
    public static String formatCountLong(long count) {
        String result = "";
        if (count < 10000) {
            result = String.valueOf(count);
        } else if (count >= 10000 && count < 10000000) {
            result = String.format("%.1f", count / 10000d) + "万";
        } else if (count < 100000000) {
            // Same rules as formatCount for long; this branch divides by 10000d and then floors,
            // giving the same whole 万 count for positive values.
            double x = count / 10000d;
            result = String.format("%d%s", (long) Math.floor(x), "万");
        } else {
            double y = count / 100000000d;
            result = String.format("%.1f", y) + "亿";
        }
        return result;
    }

    /**
     * @param count
     * @return 格式化计数, 百万以内显示原文, 百万至一亿, 以x.x万显示, 一亿及以上, 以x.x亿显示, 单位文字缩小为原来0.9倍
     */
    public static SpannableStringBuilder formatCountSpannable(long count) {
        SpannableStringBuilder sb;
        // Thresholds differ from formatCount: below one million the digits are shown as is. Above
        // that, 2345678 gives "234.6万" and 123456789 gives "1.2亿".
        if (count < 1000000) {
            sb = new SpannableStringBuilder(String.valueOf(count));
        } else if (count >= 1000000 && count < 100000000) {
            sb = new SpannableStringBuilder(String.format("%.1f", count / 10000.0) + "万");
            // The span covers only the last character, the unit, which is drawn at 0.9 of the text
            // size; EXCLUSIVE_EXCLUSIVE keeps text appended later from taking the span.
            sb.setSpan(new RelativeSizeSpan(0.9f), sb.length() - 1, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            sb = new SpannableStringBuilder(String.format("%.1f", count / 100000000.0) + "亿");
            sb.setSpan(new RelativeSizeSpan(0.9f), sb.length() - 1, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    /**
     * 去掉浮点数后面无用的0
     * @param val
     */
    public static String trimFloat(float val) {
        // String.valueOf can give scientific notation such as "1.0E10"; its fraction text "0E10"
        // is not all zeros, so that string comes back unchanged.
        String str = String.valueOf(val);
        int pointIndex = str.lastIndexOf(".");
        // The fraction is dropped only when all its digits are zero, e.g. 2.0f gives "2" and 2.5f stays
        // "2.5".
        if (str.substring(pointIndex + 1).matches("0+")) {
            str = str.substring(0, pointIndex);
        }

        return str;
    }
}
