/*
 * Supplies one level's entrance style as a single lazily created instance for
 * LoginShowAnimFactory. It shows both slots, uses level colour c, and is the only level here with
 * star margin 2.
 */
package com.vv51.vvlive.ui.show.anim.style;

import com.vv51.vvlive.R;

public class LoginShowAnimLevel6 extends BaseShowAnimation
{
    private static LoginShowAnimLevel6 instance;

    private LoginShowAnimLevel6()
    {
    }

    /**
     * The null test is repeated inside the class lock, so a caller that waited on the lock reuses
     * the instance another caller just created.
     */
    public static LoginShowAnimLevel6 getInstance()
    {
        if (instance == null) {
            synchronized (LoginShowAnimLevel6.class) {
                if (instance == null) {
                    instance = new LoginShowAnimLevel6();
                }
            }
        }
        return instance;
    }

    @Override
    protected void applyStyle()
    {
        super.applyStyle();
        setBackground(R.drawable.login_show_103);
        setNameColor(R.color.login_show_name_color);
        setFirstSlotVisible(true);
        setSecondSlotVisible(true);
        setLevelWidth(R.dimen.login_show_level_width_b);
        setLevelColor(R.color.login_show_level_color_c);
        setNameMarginLeft(R.dimen.login_show_user_name_margin_left_7);
        setStarMarginLeft(R.dimen.login_show_star_margin_left_2);
    }
}
