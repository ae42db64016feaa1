/*
 * Shared constants and small enums: filter names and icons indexed by filter type, and int-to-enum
 * lookups for filter, video ratio, stage and user role. It also holds numeric codes, a URL path
 * check, the song directory, and the exit-reason and gift-source lists. The lookups return null
 * for values they don't map, except Stage, which falls back to False, so callers must handle both
 * outcomes. The song directory is computed once, when its holder class is first loaded.
 */
package com.vv51.vvlive.beauty;

import com.vv51.vvlive.R;
import com.vv51.vvlive.vvbase.StorageUtils;

public class BeautyFilters {

    /**
     * Display names in FilterType order. Index i here and in FILTER_ICONS belongs to
     * FilterType.fromValue(i), so both ten-entry arrays must stay aligned with the ten real
     * constants.
     */
    public static final String[] FILTER_NAMES = new String[]{
            "原图",
            "清新",
            "胶片",
            "仲夏",
            "自然",
            "小森林",
            "阿宝色",
            "高冷范",
            "红润",
            "暮秋",
    };

    public static final int[] FILTER_ICONS = new int[]{
            R.drawable.beauty_filter_original,
            R.drawable.beauty_filter_fresh,
            R.drawable.beauty_filter_film,
            R.drawable.beauty_filter_midsummer,
            R.drawable.beauty_filter_natural,
            R.drawable.beauty_filter_little_forest,
            R.drawable.beauty_filter_the_treasure_color,
            R.drawable.beauty_filter_cold,
            R.drawable.beauty_filter_ruddy,
            R.drawable.beauty_filter_late_autumn,
    };

    public enum FilterType {
        Original,
        Fresh,
        Film,
        Midsummer,
        Natural,
        LittleForest,
        TheTreasureColor,
        Cold,
        Ruddy,
        LateAutumn,
        /**
         * Sentinel after the ten filters. Its ordinal, 10, equals the length of both arrays, and
         * fromValue never returns it.
         */
        Count;

        /**
         * Maps 0 to 9 to the constant with that ordinal, so 6 gives TheTreasureColor. Ten,
         * negatives and any other value give null.
         */
        public static FilterType fromValue(int value) {
            FilterType ret = null;
            switch (value) {
                case 0:
                    ret = Original;
                    break;
                case 1:
                    ret = Fresh;
                    break;
                case 2:
                    ret = Film;
                    break;
                case 3:
                    ret = Midsummer;
                    break;
                case 4:
                    ret = Natural;
                    break;
                case 5:
                    ret = LittleForest;
                    break;
                case 6:
                    ret = TheTreasureColor;
                    break;
                case 7:
                    ret = Cold;
                    break;
                case 8:
                    ret = Ruddy;
                    break;
                case 9:
                    ret = LateAutumn;
                    break;
            }
            return ret;
        }
    }


    public enum VideoRatio {
        VIDEO_TYPE_9_16,
        VIDEO_TYPE_4_3,
        VIDEO_TYPE_16_9,
        COUNT;

        /**
         * Maps 0, 1 and 2 to the three ratios in declared order. Three (COUNT's ordinal) and all
         * other values give null.
         */
        public static VideoRatio fromValue(int value) {
            VideoRatio ret = null;
            switch (value) {
                case 0:
                    ret = VIDEO_TYPE_9_16;
                    break;
                case 1:
                    ret = VIDEO_TYPE_4_3;
                    break;
                case 2:
                    ret = VIDEO_TYPE_16_9;
                    break;
            }
            return ret;
        }
    }


    public enum Stage {
        First,
        Second,
        Third,
        False;

        /**
         * Unlike the other lookups, this one is one-based and never returns null. 1, 2 and 3 give
         * First, Second and Third, while 4, 0 and every other value give False. So
         * fromValue(First.ordinal()) is False, not First.
         */
        public static Stage fromValue(int value) {
            Stage ret = False;
            switch (value) {
                case 1:
                    ret = First;
                    break;
                case 2:
                    ret = Second;
                    break;
                case 3:
                    ret = Third;
                    break;
                case 4:
                    ret = False;
                    break;
            }
            return ret;
        }
    }


    public static final class StepIds {
        /**
         * Holds the same 1, 2 and 3 that Stage.fromValue turns into First, Second and Third.
         */
        public static final int[] STEPS = new int[]{
                1,
                2,
                3
        };
    }


    public static final class ShortToggle {
        /**
         * Boxed Short values, so comparing other Short objects with them should use equals rather
         * than reference equality.
         */
        public static final Short OFF = 0;
        public static final Short ON = 1;
    }


    public static final class ShortFlag {
        public static final Short OFF = 0;
        public static final Short ON = 1;
    }


    public static final class YesNo {
        public static int NO = 0;
        public static int YES = 1;
    }

    public static final class SwitchState {
        public static int DISABLED = 0;
        public static int ENABLED = 1;
    }

    public static final class ToggleState {
        public static short OFF = 0;
        public static short ON = 1;
    }

    public static final class DisplayMode {
        public static int FIRST = 1;
        public static int SECOND = 2;
    }


    public static final class SortOrder {
        public static int FIRST = 0;
        public static int SECOND = 1;
        public static int THIRD = 2;
    }


    public enum UserRole {
        NORMAL_USERS, PATROL_MANAGER, SUPER_MANAGER;

        /**
         * Only 0, 42 and 255 are mapped. Any other value, including 1 or 2, gives null, so these
         * codes are not ordinals.
         */
        public static UserRole fromValue(int value) {
            UserRole ret = null;
            switch (value) {
                case 0:
                    ret = NORMAL_USERS;
                    break;
                case 42:
                    ret = PATROL_MANAGER;
                    break;
                case 255:
                    ret = SUPER_MANAGER;
                    break;
            }
            return ret;
        }
    }

    public static final class RequestCode {
        public static int NONE = 0;
        public static int PHOTO = 101;
        public static int VIDEO = 201;
    }

    public static final class ResultCode {
        public static int INVALID = -1;
        public static int OK = 0;
        public static int RETRY = 1;
        public static int CANCELLED = 2;
    }

    public static class FeatureFlag {
        /**
         * A single process-wide switch, off until some code sets it, and every reader sees the
         * same static value.
         */
        public static boolean enabled = false;
    }

    public static class WxUrlFilter {
        public static final String[] WX_PATHS = {
                "/wx/m/profit/",
                "/wx/m/playauthen/",
                "/wx/m/userlevel/",
                "/wx/m/help/",
                "/wx/m/aboutme/",
        };

        /**
         * Lowercases the URL and rejects it when any listed path appears anywhere in it. Matching
         * ignores case but needs the trailing slash: /WX/M/Help/faq is rejected, while
         * /wx/m/helpdesk is allowed. A null url throws NullPointerException.
         */
        public static boolean isAllowed(String url) {
            String wxLowerUrl = url.toLowerCase();
            boolean allowed = true;
            for (String path : WX_PATHS) {
                if (wxLowerUrl.contains(path)) {
                    allowed = false;
                    break;
                }
            }
            return allowed;
        }
    }

    public static class NullHolder {

        public static final Object NULL_VALUE = null;
    }

    public static class SongPath {
        /**
         * Built once, when SongPath is first loaded, so a later change to the external root is not
         * reflected here.
         */
        public static final String SONG_DIR = StorageUtils.getDefaultExternalRoot() + "/song";
    }

    /**
     * The anchor-side reasons are listed first and the AUDIENCE_ reasons after them. Any code
     * using ordinal values depends on this order.
     */
    public enum ExitReason {
        LOGOUT_TYPE,
        BACK_BTN,
        CLICK_EXIT_BTN,
        ANCHOR_CLICK_EXIT_BTN,
        ANCHOR_NO_NET,
        ANCHOR_ON_STOP,
        ANCHOR_RESTART_NO_NET,
        ANCHOR_CONNECT_MEDIA_CLIENT_FALSE,
        ANCHOR_CONNECT_MEDIA_CLIENT_OUT_TIME,
        ANCHOR_ENCODE_FALSE,
        ANCHOR_OPEN_ROOM_OUT_TIME_ERROR,
        ANCHOR_OPEN_ROOM_ERROR,
        ANCHOR_NOTIFY_ROOM_CLOSED,
        ANCHOR_NO_CAMERA_OR_AUDIO_AUTHORITY,

        AUDIENCE_SHOT_OF_ROOM,
        AUDIENCE_OPEN_ROOM_OUT_TIME,
        AUDIENCE_OPEN_ROOM_ERROR,
        AUDIENCE_ANCHOR_ACTIVE_CLOSE,
        AUDIENCE_CLOSE_ROOM_RSP,
        AUDIENCE_NOTIFY_ROOM_CLOSED,
        AUDIENCE_QUERY_LIVE_INFO_ROOM_CLOSE,
        AUDIENCE_QUERY_LIVE_INFO_NO_NET,
        AUDIENCE_QUERY_LIVE_MEDIA_INFO_NO_NET,
        AUDIENCE_QUERY_LIVE_MEDIA_INFO_ERROR,
        AUDIENCE_CLICK_EXIT_BTN,
        AUDIENCE_SWITCH_ROOM,
    }

    public enum GiftSource {
        FROM_LOAD_FREE_GIFT_BY_NET,
        FROM_ACTIVITY_RESUME,
        FROM_FREE_GIFT_SEND_RSP,
    }
}
