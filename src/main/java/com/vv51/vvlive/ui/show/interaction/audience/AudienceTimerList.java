package com.vv51.vvlive.ui.show.interaction.audience;

import android.view.View;
import android.widget.RelativeLayout;

import com.vv51.vvlive.ui.show.interaction.BarrageFragment;

import java.util.TimerTask;

/**
 * Single-lane barrage that holds at most 5 items. Each time an animation starts, it posts a
 * delayed task that sets running to true and calls onBarrageStopped. The delay is the time needed
 * to scroll the measured width plus 65 dp at 150 px per second. Hiding the fragment cancels any
 * pending task.
 */
public class AudienceTimerList extends BarrageFragment {
    private static int OFFSET_DP = 65;
    private volatile boolean running = true;


    @Override
    public int getMaxBarrages() {
        return 5;
    }

    @Override
    public int getLaneCount() {
        return 1;
    }

    @Override
    protected RelativeLayout.LayoutParams createLayoutParams(int width, int height) {
        // The width argument is ignored; the height is treated as dp and converted to pixels.
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (height * getResources().getDisplayMetrics().density));
    }


    @Override
    public void hideFragment() {
        // Drops pending reset tasks so onBarrageStopped does not fire after the fragment is
        // hidden.
        messageHandler.removeCallbacksAndMessages(null);
        super.hideFragment();
    }

    @Override
    protected void startAnimation(final View view, final int index, long dura) {
        // Skips both the animation and the reset timer when the text views are not set or the
        // fragment is detached.
        if (nameText == null || wordText == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        super.startAnimation(view, index, dura);
        resetBarrages();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void resetBarrages() {
        // TimerTask is used here only as a Runnable for the handler.
        messageHandler.postDelayed(new TimerTask() {
            @Override
            public void run() {
                logger.info("startTimer, interval time: " + releasePresenter());
                running = true;
                onBarrageStopped();
            }
        }, releasePresenter());
    }

    /**
     * 计算间隔时间；
     */
    private long releasePresenter() {
        // For example, with measuredWidth 300 and density 2: (300 + 130) / 150 × 1000 = 2866 ms.
        long interval = new Double(
                (measuredWidth + OFFSET_DP * displayMetrics.density) / 150.0 * 1000.0
        ).longValue();

        return interval;
    }

    @Override
    public boolean isHandlerReady(int laneIndex) {
        // Ready only while running is true and at least one of the first getMaxBarrages lanes is
        // free.
        return running && initDisplay();
    }

    private boolean initDisplay() {
        for (int i = 0; i < getMaxBarrages(); i += 1) {
            if (isLaneFree(i)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHandlerEnabled(boolean stop) {
        // Despite the parameter name, true makes the handler ready to run.
        this.running = stop;
    }
}
