/*
 * Combines a rotating CD and needle, a DrawRoundRect progress bar, a text label and a FlakeView of
 * moving notes. The CD and needle animations start at construction. The notes start only after
 * start() has been called and the stored progress is above 5% of max. That check runs in start(),
 * which also requires the view to be visible, and on every setProgress until notes are flowing.
 * stop() clears and pauses the notes.
 */
package com.vv51.vvlive.selfview.musicnote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.vvbase.log.Logger2;

public class MusicalNoteProgressBarView extends FrameLayout {

    private ImageView cdImage;
    private ImageView needleImage;
    private Animation cdAnimation;
    private Animation needleAnimation;
    private FlakeView flakeView;
    private DrawRoundRect progressView;
    private TextView progressText;
    private Logger2 logger = Logger2.getLogger(MusicalNoteProgressBarView.class);

    /**
     * flowing is true while notes are running. ready is set by start() and never cleared, so after
     * stop() a later setProgress above the threshold restarts the notes.
     */
    private boolean flowing = false;
    private boolean ready = false;
    /**
     * The fraction of max that progress must strictly exceed before notes start.
     */
    private float threshold = 0.05f;

    public MusicalNoteProgressBarView(Context context) {
        super(context);
        init(context);
    }

    public MusicalNoteProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MusicalNoteProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_musical_note_progressbar, this);
        cdImage = (ImageView) view.findViewById(R.id.iv_musical_cd);
        needleImage = (ImageView) view.findViewById(R.id.iv_musical_cdt);
        flakeView = (FlakeView) view.findViewById(R.id.v_flakeview);
        progressView = (DrawRoundRect) view.findViewById(R.id.v_round_rect);
        progressText = (TextView) view.findViewById(R.id.tv_progress_text);
        cdAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_cd);
        // Linear interpolation keeps the CD turning at a constant speed. Fill-after keeps each
        // image at its final transform when its animation ends.
        cdAnimation.setInterpolator(new LinearInterpolator());
        cdAnimation.setFillAfter(true);
        needleAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_cdt);
        needleAnimation.setFillAfter(true);

        cdImage.startAnimation(cdAnimation);
        needleImage.startAnimation(needleAnimation);
    }

    public void start() {
        ready = true;
        if(!flowing && getVisibility() == VISIBLE) {
            // Uses the stored progress, which DrawRoundRect has already raised to ceil(5% of max).
            // With max 100 the floor is 5, and 5/100 is not above 0.05, so notes wait for 6. With
            // max 30 the floor is 2, and 2/30 passes at once.
            if((float)progressView.getProgress() / progressView.getMax() > threshold) {
                flowing = true;
                flakeView.resume();
                flakeView.spawnFlakes();
            }
        }
    }

    public void stop() {
        flowing = false;
        // Every flake is removed before pausing, so the view stays empty after a resume until
        // spawnFlakes adds new ones.
        flakeView.removeFlakes(flakeView.getNumFlakes());
        flakeView.pause();
    }

    public void setMax(int max) {
        progressView.setMax(max);
    }

    public void setProgress(int progress) {
        progressView.setProgress(progress);
        if (!flowing && ready) {
            // The same check as in start(), without the visibility test, so progress can start the
            // notes while the view is hidden.
            if((float)progressView.getProgress() / progressView.getMax() > threshold) {
                flowing = true;
                flakeView.resume();
                flakeView.spawnFlakes();
            }
        }
    }

    public void setText(String text){
        progressText.setText(text);
    }
}
