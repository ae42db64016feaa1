package com.vv51.vvlive.ui.show.t;

import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

public class TranslationAnimHelper {

    public static void startTranslationLoop(View v, FragmentActivity context) {
        if (null != context) {
            DisplayMetrics metrics = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // 向上移动 44dp，循环播放
            float yFrom = 0;
            // Multiplying by density turns 44dp into pixels; at density 3.0 this gives -132px, and
            // a negative Y translation moves the view upward.
            float yTo = metrics.density * (-44F);
            TranslateAnimation transAnim = new TranslateAnimation(0, 0, yFrom, yTo);
            transAnim.setDuration(1 * 1000);
            transAnim.setInterpolator(new LinearInterpolator());
            transAnim.setRepeatCount(Animation.INFINITE);
            // The animation never ends on its own; clearAnimation() on the view ends it. Each
            // one-second cycle jumps back to 0 instead of reversing.
            transAnim.setRepeatMode(Animation.RESTART);
            v.clearAnimation();
            v.startAnimation(transAnim);
        }
    }

}
