/*
 * Singleton style for low levels that shows the level as a rank icon badge instead of text. It
 * also applies its own background, name color, width and margins, and hides the star. As with the
 * high-level style, getInstance returns one shared object whose state is reused on every run.
 */
package com.vv51.vvlive.ui.show.anim.style;

import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.show.chat.RankIconManager;

public class LowLevelAnimation extends BaseShowAnimation {
    private static LowLevelAnimation instance;

    private LowLevelAnimation() {
    }

    public static LowLevelAnimation getInstance() {
        if (instance == null) {
            synchronized (LowLevelAnimation.class) {
                if (instance == null) {
                    instance = new LowLevelAnimation();
                }
            }
        }
        return instance;
    }

    /**
     * Reverses the base behaviour: both level text views are hidden, and nameBadgeView shows the
     * drawable that RankIconManager.getRankIcon returns for this level.
     */
    @Override
    public void setLevel(int level) {
        if (views != null && views.levelText != null) {
            views.levelText.setVisibility(View.GONE);
        }
        if (views != null && views.nameText != null) {
            views.nameText.setVisibility(View.GONE);
        }
        if (views != null && views.nameBadgeView != null) {
            views.nameBadgeView.setVisibility(View.VISIBLE);
            views.nameBadgeView.setBackgroundResource(RankIconManager.getInstance().getRankIcon(level));
        }
    }

    @Override
    protected void applyStyle() {
        super.applyStyle();

        setNameColor(R.color.login_show_level_color_a);
        setLevelWidth(R.dimen.login_show_level_width_a);
        setBackground(R.drawable.login_show_5);
        setFirstSlotVisible(false);
        // Uses a different name margin from HighLevelAnimation, with the level colour serving as
        // the name colour.
        setNameMarginLeft(R.dimen.login_show_user_name_margin_left_without);
        setStarMarginLeft(R.dimen.login_show_star_margin_left_5);
    }
}
