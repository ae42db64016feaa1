/*
 * Singleton style for high levels that keeps the base setLevel, so the level shows as text. It
 * applies its own background, name and level colors, width and margins, and hides the star.
 * getInstance creates one shared instance lazily, so its views, listener and slot flags are shared
 * by every caller.
 */
package com.vv51.vvlive.ui.show.anim.style;

import com.vv51.vvlive.R;

public class HighLevelAnimation extends BaseShowAnimation {
    private static HighLevelAnimation instance;

    private HighLevelAnimation() {
    }

    public static HighLevelAnimation getInstance() {
        if (instance == null) {
            synchronized (HighLevelAnimation.class) {
                if (instance == null) {
                    instance = new HighLevelAnimation();
                }
            }
        }
        return instance;
    }

    @Override
    protected void applyStyle() {
        // The base shadows run first, and this subclass's settings are then laid over them.
        super.applyStyle();

        setNameColor(R.color.login_show_name_color);
        setBackground(R.drawable.login_show_18);
        setFirstSlotVisible(false);
        setLevelWidth(R.dimen.login_show_level_width_a);
        setLevelColor(R.color.login_show_level_color_b);
        setStarMarginLeft(R.dimen.login_show_star_margin_left_5);
        setNameMarginLeft(R.dimen.login_show_user_name_margin_left_7);
    }
}
