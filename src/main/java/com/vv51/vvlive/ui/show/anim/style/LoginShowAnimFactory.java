/*
 * Picks one shared animation object by the levelAnimSet value and prepares it for one entrant.
 * Each of seven values maps to one class's getInstance, and the chosen object then gets the view
 * holder, context, level and name before it is returned. A null holder or an unmatched value
 * returns null.
 */
package com.vv51.vvlive.ui.show.anim.style;

import android.content.Context;

import com.vv51.vvlive.vvbase.log.Logger2;

public class LoginShowAnimFactory {
    private static final Logger2 logger = Logger2.getLogger(LoginShowAnimFactory.class);

    // 创建显示动画
    public static ShowAnimation createLevelAnim(int level, String name, LoginShowViewHolder loginShowHolder, Context context, long levelAnimSet) {
        ShowAnimation mStar = null;
        if (loginShowHolder != null) {
            // levelAnimSet is narrowed to int before matching, and a value with no case leaves
            // mStar null.
            switch ((int) levelAnimSet)
            {
                case 5000000:
                    mStar = LowLevelAnimation.getInstance();
                    break;
                case 5000001:
                    mStar = HighLevelAnimation.getInstance();
                    break;
                case 5000002:
                    mStar = LoginShowAnimLevel2.getInstance();
                    break;
                case 5000003:
                    mStar = LoginShowAnimLevel3.getInstance();
                    break;
                case 5000004:
                    mStar = LoginShowAnimLevel4.getInstance();
                    break;
                case 5000005:
                    mStar = LoginShowAnimLevel5.getInstance();
                    break;
                case 5000006:
                    mStar = LoginShowAnimLevel6.getInstance();
                    break;
            }

            // Each class's getInstance returns one shared object, so this setup replaces whatever
            // views and text an earlier call gave that same instance.
            if (mStar != null) {
                mStar.setViews(loginShowHolder);
                mStar.setContext(context);
                mStar.setLevel(level);
                mStar.setName(name);
            } else {
                logger.debug("subLoginShowAnim null, levelId:" + level + " name: " + name);
            }
        }

        return mStar;
    }

}
