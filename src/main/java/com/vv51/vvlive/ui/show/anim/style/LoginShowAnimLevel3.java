/*
 * Supplies one level's entrance style as a single lazily created instance for
 * LoginShowAnimFactory. It matches LoginShowAnimLevel2 except for its background and the use of
 * level width b.
 */
package com.vv51.vvlive.ui.show.anim.style;

import com.vv51.vvlive.R;

public class LoginShowAnimLevel3 extends BaseShowAnimation
{
    private static LoginShowAnimLevel3 instance;

    private LoginShowAnimLevel3()
    {
    }

    /**
     * The null test is repeated inside the class lock, so a caller that waited on the lock reuses
     * the instance another caller just created.
     */
    public static LoginShowAnimLevel3 getInstance()
    {
        if (instance == null) {
            synchronized (LoginShowAnimLevel3.class) {
                if (instance == null) {
                    instance = new LoginShowAnimLevel3();
                }
            }
        }
        return instance;
    }

    @Override
    protected void applyStyle()
    {
        super.applyStyle();
        setBackground(R.drawable.login_show_52);
        setNameColor(R.color.login_show_name_color);
        setFirstSlotVisible(true);
        setLevelWidth(R.dimen.login_show_level_width_b);
        setLevelColor(R.color.login_show_level_color_a);
        setNameMarginLeft(R.dimen.login_show_user_name_margin_left_7);
        setStarMarginLeft(R.dimen.login_show_star_margin_left_5);
    }
}
