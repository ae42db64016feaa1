/*
 * Supplies one level's entrance style as a single lazily created instance for
 * LoginShowAnimFactory. It shows both slots like LoginShowAnimLevel4 but goes back to level colour
 * a, with its own background.
 */
package com.vv51.vvlive.ui.show.anim.style;

import com.vv51.vvlive.R;

public class LoginShowAnimLevel5 extends BaseShowAnimation
{
    private static LoginShowAnimLevel5 instance;

    private LoginShowAnimLevel5()
    {
    }

    /**
     * The null test is repeated inside the class lock, so a caller that waited on the lock reuses
     * the instance another caller just created.
     */
    public static LoginShowAnimLevel5 getInstance()
    {
        if (instance == null) {
            synchronized (LoginShowAnimLevel5.class) {
                if (instance == null) {
                    instance = new LoginShowAnimLevel5();
                }
            }
        }
        return instance;
    }

    @Override
    protected void applyStyle()
    {
        super.applyStyle();
        setBackground(R.drawable.login_show_85);
        setNameColor(R.color.login_show_name_color);
        setFirstSlotVisible(true);
        setSecondSlotVisible(true);
        setLevelWidth(R.dimen.login_show_level_width_b);
        setLevelColor(R.color.login_show_level_color_a);
        setNameMarginLeft(R.dimen.login_show_user_name_margin_left_7);
        setStarMarginLeft(R.dimen.login_show_star_margin_left_5);
    }
}
