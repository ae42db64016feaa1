/*
 * Formats millisecond epoch timestamps as text in the default time zone using three fixed
 * SimpleDateFormat patterns, creating a new formatter on each call.
 */
package com.vv51.vvlive.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtil {
    /***
     * 将毫秒数转换成紧凑型 时间，如2017 年10 月12 号 09：56：01 将被紧凑成如下
     20171012095601
     */
    public static String formatCompactTime(long million) {
        final String dateFm = "yyyyMMddHHmmss";
        Date dt = new Date(million);
        return new SimpleDateFormat(dateFm).format(dt);
    }

    /**
     * For the instant in the compact example above, this gives "2017-10-12 09:56:01".
     */
    public static String formatDateTime(long time) {
        Date d = new Date(time);
        final String dtFm = "yyyy-MM-dd HH:mm:ss";
        return new SimpleDateFormat(dtFm).format(d);
    }

    public static String formatDate(long time) {
        Date d = new Date(time);
        final String dtFm = "yyyy-MM-dd";
        return new SimpleDateFormat(dtFm).format(d);
    }
}
