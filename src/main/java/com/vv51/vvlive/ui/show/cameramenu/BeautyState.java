/*
 * Holds one snapshot of the beauty settings, together with the SharedPreferences keys they are
 * stored under. BeautyStateManager fills the fields from those keys and writes each field back
 * under the same key when it changes.
 */
package com.vv51.vvlive.ui.show.cameramenu;

public class BeautyState {
    public static String frontStateKey = "beauty_front_state";
    public static String rearStateKey = "beauty_rear_state";
    public static String brightnessKey = "brightness";
    public static String strengthKey = "strength";
    public static String filterTypeKey = "beauty_filter_type";
    public static String filterStrengthKey = "beauty_filter_strength";

    public static String keyingStateKey = "tag_beauty_keying_state";

    /**
     * Derived from the keying key, which gives "tag_beauty_keying_state_strength".
     */
    public static String keyingStrengthKey = keyingStateKey + "_strength";

    public static String keyingLoadStateKey = "tag_beauty_keying_load_state";

    public boolean frontEnabled;
    public boolean rearEnabled;
    public int brightness;
    public int strength;
    public int filterType;
    public int filterStrength;

    /**
     * Holds the draw id of the chosen keying background, not a list position; the manager stores
     * -1 here when keying is turned off.
     */
    public int keyingDrawId;
    public int keyingStrength;


}
