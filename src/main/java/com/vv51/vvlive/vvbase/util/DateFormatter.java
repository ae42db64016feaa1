/*
 * Turns timestamps into display strings relative to the device's current local date and clock.
 * formatRelativeDate and formatRelativeDateTime choose a form in two steps: first the calendar
 * year through isSameYear, then the day offset from daysBetween. The chosen case is handed to
 * formatTime, formatShortDate or formatChineseDate. formatTime puts a day period in front of the
 * time, found by getPeriodOfDay, which tests the 24-hour "HH:mm" text against fixed ranges through
 * isTimeInRange. The formatting methods build their own SimpleDateFormat and Calendar objects on
 * each call and share no mutable state.
 */
package com.vv51.vvlive.vvbase.util;

import android.annotation.SuppressLint;

import com.vv51.vvlive.vvbase.log.Logger2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Desc:日期格式化工具类
 */
@SuppressLint("SimpleDateFormat")
public class DateFormatter {

    private static final Logger2 LOG = Logger2.getLogger(DateFormatter.class);

    /**
     * @param date
     * @return 询问头像界面当前时间显示为: yyyy/MM/dd 昨天 时间
     */
    public static String formatRelativeDate(Date date) {
        String temp = "";
        // The year test runs before the day offset, so on January 1 a time from December 31 fails
        // it and is shown as a full "yyyy/M/d" date, not as 昨天.
        if (isSameYear(date.getTime())) {
            // daysBetween is the date minus today, so -1 is yesterday and 0 is today; any other
            // offset in this year, past or future, falls to the "M/d" short date.
            if (-1 == daysBetween(date)) {
                temp = "昨天";
            } else if (0 == daysBetween(date)) {
                temp = formatTime(date);
            } else {
                temp = formatShortDate(date.getTime());
            }
        } else {
            temp = formatShortDate(date.getTime());
        }
        return temp;
    }

    /**
     * @param date
     * @return 询问头像 和 我的私信 的时间显示为: yyyy/MM/dd 昨天 时间， 今天 时间
     */
    public static String formatRelativeDateTime(Date date) {
        String temp = "";
        if (isSameYear(date.getTime())) {
            if (-1 == daysBetween(date)) {
                // Example: yesterday at 21:15 gives "昨天 晚上 9:15", and today at 21:15 gives "晚上
                // 9:15".
                temp = "昨天 " + formatTime(date);
            } else if (0 == daysBetween(date)) {
                temp = formatTime(date);
            } else {
                temp = formatChineseDate(date.getTime()) + " " + formatTime(date);
            }
        } else {
            temp = formatChineseDate(date.getTime()) + " " + formatTime(date);
        }

        return temp;
    }

    /**
     * @param millisecond 毫秒
     * @return 今年的日期返回以"M/d"表示的日期, 否则以"yyyy/M/d"表示
     */
    public static String formatShortDate(long millisecond) {
        Date date = new Date(millisecond);
        if (isSameYear(millisecond)) {
            SimpleDateFormat sf = new SimpleDateFormat("M/d");
            return sf.format(date);
        } else {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy/M/d");
            return sf.format(date);
        }
    }

    /**
     * @desc 当前时间显示为：yyyy年M月d日
     */
    public static String formatChineseDate(long time) {
        Date date = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年M月d日");
        return sf.format(date);
    }

    /**
     * @desc 12小时制，前面加上所属时段（上午、下午、晚上、凌晨）
     * @return 返回以"时段 h:mm"表示的时间
     */
    public static String formatTime(Date date) {
        SimpleDateFormat stformat24 = new SimpleDateFormat("h:mm");
        SimpleDateFormat stformat = new SimpleDateFormat("HH:mm");
        // The period is chosen from the 24-hour text, while the shown time uses the 12-hour "h:mm"
        // pattern, e.g. 14:05 gives "下午 2:05" and 00:30 gives "凌晨 12:30".
        String stringTime24 = stformat.format(date);
        String stringTime = stformat24.format(date);
        String finalTime = getPeriodOfDay(stringTime24) + " " + stringTime;

        return finalTime;
    }

    /**
     * @param formatTime 时间，如：10:30
     * @return 判断是属于哪个阶段: 上午，下午，晚上，凌晨
     */
    public static String getPeriodOfDay(String formatTime) {
        String period = "";
        // Ranges are inclusive and compared to the minute, so together they cover every minute
        // from 00:00 to 23:59; only text that fails to parse leaves period as "".
        if (isTimeInRange(formatTime, "07:00", "12:00")) {
            period = "上午";
        } else if (isTimeInRange(formatTime, "12:01", "19:59")) {
            period = "下午";
        } else if (isTimeInRange(formatTime, "20:00", "23:59")) {
            period = "晚上";
        } else if (isTimeInRange(formatTime, "00:00", "06:59")) {
            period = "凌晨";
        }
        return period;
    }

    /**
     * @param time 时间 ： 10:30
     * @param start 开始时间 ：  07:00
     * @param end 结束时间 ：  22:00
     * @return 判断时间是否在指定的时间段内
     */
    public static boolean isTimeInRange(String time, String start, String end) {
        // All three strings parse to clock times on the same base day, so comparing their
        // millisecond values compares times of day. Both ends are inclusive, e.g. "12:00" is
        // inside 07:00–12:00, and a range whose start is later than its end, such as one spanning
        // midnight, never matches.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            Date nowTime = sdf.parse(time);
            Date beginTime = sdf.parse(start);
            Date endTime = sdf.parse(end);
            if (nowTime.getTime() >= beginTime.getTime() && nowTime.getTime() <= endTime.getTime()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * @param millisecond 毫秒
     * @return 判断时间传人的是不是今年的时间
     */
    public static boolean isSameYear(long millisecond) {
        Calendar targetTime = Calendar.getInstance();
        targetTime.setTimeInMillis(millisecond);
        Calendar todayTime = Calendar.getInstance();
        // Years come from calendars in the default time zone, so near New Year the result depends
        // on the device's zone.
        int year = todayTime.get(Calendar.YEAR) - targetTime.get(Calendar.YEAR);
        if (year == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取当前时间与date之间有多少天
     * @param date
     * @return < 0: date在今天之前时间, 0: date在今天, >=1:date在今天之后
     */
    private static long daysBetween(Date date) {
        Calendar todayTime = Calendar.getInstance();
        // Both sides are truncated to local midnight before subtracting, so only calendar dates
        // count: a date at 23:50 yesterday checked at 00:10 today still gives -1.
        todayTime.set(Calendar.HOUR_OF_DAY, 0);
        todayTime.set(Calendar.MINUTE, 0);
        todayTime.set(Calendar.SECOND, 0);
        todayTime.set(Calendar.MILLISECOND, 0);
        Calendar targetTime = Calendar.getInstance();
        targetTime.setTime(date);
        targetTime.set(Calendar.HOUR_OF_DAY, 0);
        targetTime.set(Calendar.MINUTE, 0);
        targetTime.set(Calendar.SECOND, 0);
        targetTime.set(Calendar.MILLISECOND, 0);
        // Rounded to whole days, so a 23- or 25-hour day across a clock change still counts as
        // one day.
        return Math.round((targetTime.getTimeInMillis() - todayTime.getTimeInMillis()) / (1000.0 * 3600 * 24));
    }

    /**
     * @desc 将秒数格式化为: 分:秒（不含小时部分）
     * @param time 时长，单位：秒
     */
    public static String formatSeconds(long time) {
        long hour = 0, minute = 0, second = 0;
        // Hours are computed but never printed, so only the part within the hour is shown: 3725 s
        // gives hour 1 and seconds 125, hence "02:05". At exactly 3600 the else branch runs and
        // gives "60:00"; below that, 125 gives "02:05".
        long seconds = time % 3600;
        if (time > 3600) {
            hour = time / 3600;
            if (seconds != 0) {
                if (seconds >= 60) {
                    minute = seconds / 60;
                    if ((seconds % 60) != 0) {
                        second = seconds % 60;
                    }
                } else {
                    second = seconds;
                }
            }
        } else {
            minute = time / 60;
            if ((time % 60) != 0) {
                second = time % 60;
            }
        }
        return (minute < 10 ? "0" + minute : String.valueOf(minute)) + ":"
                + (second < 10 ? "0" + second : String.valueOf(second));
    }
}
