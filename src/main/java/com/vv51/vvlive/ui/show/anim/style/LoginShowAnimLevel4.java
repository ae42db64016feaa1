/*
 * Supplies one level's entrance style as a single lazily created instance for
 * LoginShowAnimFactory. Unlike levels 2 and 3, it also makes the second slot visible, and it uses
 * level colour d.
 */
package com.vv51.vvlive.ui.show.anim.style;

import com.vv51.vvlive.R;

public class LoginShowAnimLevel4 extends BaseShowAnimation
{
    private static LoginShowAnimLevel4 instance;

    private LoginShowAnimLevel4()
    {
    }

    /**
     * The null test is repeated inside the class lock, so a caller that waited on the lock reuses
     * the instance another caller just created.
     */
    public static LoginShowAnimLevel4 getInstance()
    {
        if (instance == null) {
            synchronized (LoginShowAnimLevel4.class) {
                if (instance == null) {
                    instance = new LoginShowAnimLevel4();
                }
            }
        }
        return instance;
    }

    @Override
    protected void applyStyle()
    {
        super.applyStyle();
        setBackground(R.drawable.login_show_69);
        setNameColor(R.color.login_show_name_color);
        setFirstSlotVisible(true);
        setSecondSlotVisible(true);
        setLevelWidth(R.dimen.login_show_level_width_b);
        setLevelColor(R.color.login_show_level_color_d);
        setNameMarginLeft(R.dimen.login_show_user_name_margin_left_7);
        setStarMarginLeft(R.dimen.login_show_star_margin_left_5);
    }
}
