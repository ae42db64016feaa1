/*
 * Helpers for one-shot linear animations of a view's float property. slideOut measures the view's
 * natural width and passes the work to animateProperty, which sweeps the named property from the
 * screen width to minus that width, then builds, starts and returns the AnimatorSet.
 */
package com.vv51.vvlive.ui.show.t;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.vv51.vvlive.vvbase.util.DisplayUtil;

public class AnimatorUtil {

    public static String TRANSLATE_X = "translationX";
    public static String TRANSLATE_Y = "translationY";

    /**
     * 计算出控件的宽度
     * @param view
     * @return
     */
    public static int measureWidth(View view) {
        // 在显示之前调用，getMeasuredWidth = 0，需先测量
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Returns the width the view asks for under the UNSPECIFIED specs just applied, which
        // needs no parent and no prior layout.
        return view.getMeasuredWidth();
    }

    /**
     * 从屏幕右侧滑出到左侧
     * @param name
     * @param content
     * @param context
     * @param duration
     * @param listener
     */
    public static AnimatorSet slideOut(String name, View content, Context context, int duration,
                                       Animator.AnimatorListener listener) {
        if (null == context) {
            return null;
        }
        // The animation starts at the screen width, just past the right edge, and ends at minus
        // the measured width. A 120 px view on a 1080 px screen moves from 1080 to -120, so it
        // ends fully off the left edge.
        return animateProperty(name, content, duration, DisplayUtil.getScreenWidth(context),
                -measureWidth(content), listener);
    }

    /**
     * 位移动画
     *
     * @param name     只可为AnimatorUtil.TRANSLATE_X或AnimatorUtil.TRANSLATE_Y
     * @param content
     * @param duration
     * @param startPos
     * @param endPos
     * @param listener 状态监听器
     */
    public static AnimatorSet animateProperty(String name, View content, int duration, int startPos,
                                              int endPos, Animator.AnimatorListener listener) {
        if (content == null) {
            return null;
        }
        AnimatorSet slideAnim = new AnimatorSet();
        // ObjectAnimator calls the view's setter for the given property name, so name must match a
        // float property such as the two constants above.
        slideAnim.play(ObjectAnimator.ofFloat(content, name, startPos, endPos));
        slideAnim.setInterpolator(new LinearInterpolator());
        if (null != listener) {
            slideAnim.addListener(listener);
        }
        // The listener is attached before start, so it also gets the start callback. Duration is
        // in milliseconds, and the returned set lets the caller cancel the animation.
        slideAnim.setDuration(duration).start();
        return slideAnim;
    }
}
