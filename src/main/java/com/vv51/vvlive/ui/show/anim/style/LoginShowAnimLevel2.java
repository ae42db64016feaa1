/*
 * Supplies one level's entrance style as a single lazily created instance, which
 * LoginShowAnimFactory hands out and configures. applyStyle layers background, colours, level
 * width a and margins on top of the BaseShowAnimation step.
 */
package com.vv51.vvlive.ui.show.anim.style;

import com.vv51.vvlive.R;

public class LoginShowAnimLevel2 extends BaseShowAnimation
{
    private static LoginShowAnimLevel2 instance;

    private LoginShowAnimLevel2()
    {
    }

    /**
     * The null test is repeated inside the class lock, so a caller that waited on the lock reuses
     * the instance another caller just created.
     */
    public static LoginShowAnimLevel2 getInstance()
    {
        if (instance == null) {
            synchronized (LoginShowAnimLevel2.class) {
                if (instance == null) {
                    instance = new LoginShowAnimLevel2();
                }
            }
        }
        return instance;
    }

    @Override
    protected void applyStyle()
    {
        super.applyStyle();
        setNameColor(R.color.login_show_name_color);
        setBackground(R.drawable.login_show_35);
        setFirstSlotVisible(true);
        setLevelWidth(R.dimen.login_show_level_width_a);
        setLevelColor(R.color.login_show_level_color_a);
        setNameMarginLeft(R.dimen.login_show_user_name_margin_left_7);
        setStarMarginLeft(R.dimen.login_show_star_margin_left_5);
    }
}
