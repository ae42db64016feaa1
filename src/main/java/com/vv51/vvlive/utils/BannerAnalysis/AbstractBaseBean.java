/*
 * Base for the banner beans: holds the context that getView sets, the margins Gson fills (where -1
 * means unset), and helpers that scale design sizes to pixels and place views.
 */
package com.vv51.vvlive.utils.BannerAnalysis;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.DisplayUtil;

public abstract class AbstractBaseBean implements IBaseBean{

    protected final Logger2 logger = Logger2.getLogger(this.getClass());
    protected Context context;

    protected float marginBottom = -1;
    protected float marginLeft = -1;
    protected float marginRight = -1;


    /**
     * Halves the value, then converts it from dp, so 20 becomes dpToPx(context, 10).
     */
    protected int getSize(float size){
        return DisplayUtil.dpToPx(context, size/2 );

    }

    protected int getRGB(int color){
        // Adds full opacity to a plain RGB value: 0x336699 becomes 0xFF336699.
        return 0xFF000000 + color;
    }

    protected void setMargin(LinearLayout.LayoutParams layoutParams){
        layoutParams.rightMargin = -1 != marginRight ? getSize((int) marginRight) : 0;
        layoutParams.leftMargin = -1 != marginLeft ? getSize((int) marginLeft) : 0;
        // With a bottom margin the view sits at the bottom; without one it is centred vertically.
        if (-1 != marginBottom){
            layoutParams.bottomMargin = getSize((int) marginBottom);
            layoutParams.gravity = Gravity.BOTTOM;
        }else {
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
        }
    }

    private int getTranslationY(){
        return DisplayUtil.dpToPx(context, 3f);
    }

    protected void setTranslationY(View view){
        // Only centred views, those with no bottom margin, get the 3dp downward shift.
        if (-1 == marginBottom){
            view.setTranslationY(getTranslationY());
        }
    }

}
