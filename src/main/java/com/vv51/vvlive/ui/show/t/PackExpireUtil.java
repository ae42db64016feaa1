/*
 * Works out how long a pack item has left and turns millisecond durations into localized text in
 * the largest whole unit: seconds, minutes, hours or days. isExpiringSoon picks the pack expiry,
 * or the use expiry when the pack expiry is not positive. It gets the time left through
 * getRemainingTime and compares it with one hour.
 */
package com.vv51.vvlive.ui.show.t;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.rsp.PackConfigInfo;
import com.vv51.vvlive.utils.ViewResourceUtil;

public class PackExpireUtil {

    public static long getRemainingTime(long expireTime) {
        // The result is the milliseconds until expireTime plus the gift manager's getLuckyValue(),
        // clamped to 0 once that sum goes negative.
        long time = AppCore.getInstance().getAppComponent().getGiftManager().getLuckyValue() + (expireTime - System.currentTimeMillis());
        return time >= 0 ? time : 0;
    }

    /**
     * 获取剩余使用时间描述文本
     * @param expireTime
     * @return
     */
    public static String getUseExpireText(long expireTime) {
        // Both text helpers insert the output of formatDuration into a string resource template.
        String text = String.format(ViewResourceUtil.getStringById(R.string.use_expire_time_str), formatDuration(expireTime));
        return text;
    }

    /**
     * 获取过期描述文本
     * @param remainTime
     * @return
     */
    public static String getExpireText(long remainTime) {
        String text = String.format(ViewResourceUtil.getStringById(R.string.expire_time_str), formatDuration(remainTime));
        return text;
    }

    /**
     * 格式化毫秒时长为描述文本（秒、分、小时或天）
     * @param duration
     * @return
     */
    public static String formatDuration(long duration) {
        // Each step truncates. 5,400,000 ms is 5400 s, then 90 min, so the result is 1 hour;
        // 59,999 ms gives 59 s. A negative duration stays below 60 and comes out as negative
        // seconds.
        long remainSec = duration / 1000;
        if (remainSec < 60) {
            String time = String.format(ViewResourceUtil.getStringById(R.string.n_sec), remainSec);
            return time;
        } else {
            // 剩余分
            long remainMi = remainSec / 60;
            if (remainMi < 60) {
                String time = String.format(ViewResourceUtil.getStringById(R.string.n_mini), remainMi);
                return time;
            } else {
                // 剩余小时
                long remainHour = remainMi / 60;
                if (remainHour < 24) {
                    String time = String.format(ViewResourceUtil.getStringById(R.string.n_hour), remainHour);
                    return time;
                } else {
                    // 剩余天
                    long remainDay = remainHour / 24;
                    String time = String.format(ViewResourceUtil.getStringById(R.string.n_day), remainDay);
                    return time;
                }
            }
        }
    }

    /**
     * 是否为永久道具
     * @return
     */
    public static boolean isPermanent(PackConfigInfo packConfigInfo) {
        // Both expiry times must be exactly 0; if either is non-zero, the item counts as
        // time-limited.
        return packConfigInfo.getUseExpireTime() == 0 && packConfigInfo.getPackExpireTime() == 0;
    }

    /**
     * 是否即将过期，道具剩余时间不足1小时
     * @param packConfigInfo
     * @return 永久道具或剩余超过1小时返回false
     */
    public static boolean isExpiringSoon(PackConfigInfo packConfigInfo) {
        if (isPermanent(packConfigInfo)) {
            return false;
        }
        // 优先使用背包过期时间
        long expireTime = packConfigInfo.getPackExpireTime();
        expireTime = expireTime > 0 ? expireTime : packConfigInfo.getUseExpireTime();
        long remainTime = getRemainingTime(expireTime);
        // The threshold is 3,600,000 ms. An item already past its expiry gets 0 from
        // getRemainingTime and so counts as expiring soon.
        return remainTime <= 3600 * 1000;
    }
}
