/*
 * Wraps a SeekBar and a TextView, found by id among this layout's children, and shows the current
 * progress as a label that follows the thumb while the bar is touched. initViews looks up both
 * children, records the label's starting left margin and installs an internal listener. Each
 * progress change moves and retexts the label, then forwards to the listener given through
 * setOnSeekBarChangeListener. The label is made visible when tracking starts and hidden again when
 * it stops. setProgress, setEnabled and getProcess only reach the bar once initViews has found it.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vv51.vvlive.R;

/**
 * 带提示文字的 SeekBar
 */
public class SeekBarRelativeLayout extends RelativeLayout
{

    private SeekBar seekBar;

    private TextView progressText;

    private SeekBar.OnSeekBarChangeListener seekBarListener;
    /**
     * Left margin the label had in the layout, read once in initViews and added to every computed
     * offset so positioning stays relative to it.
     */
    private int initialLeftMargin = 0;

    public SeekBarRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SeekBarRelativeLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * 设置预览文字
     */
    private void setText(final String text)
    {
        progressText.setText(text);
    }

    private void setMarginLeftForTextView(int progressValue)
    {
        if(seekBar != null && progressText != null)
        {
            LayoutParams layoutParams = (LayoutParams) progressText.getLayoutParams();
            // Maps progress onto the track width, which is the bar width minus its horizontal
            // padding; the float division keeps fractions. Example: progress 30 of max 100, width
            // 540 and padding 20 on each side give 0.3 * 500 = 150.
            int  leftMargin = (int) (((float) progressValue / seekBar.getMax()) * (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()));
            // Continuing the example with a 40 px label and an initial margin of 0: 150 + 20 - 20
            // + 0 = 150.
            leftMargin += seekBar.getPaddingRight() - progressText.getWidth() / 2 + initialLeftMargin; //去掉一半的宽度,就像是一半插入底部。
            setText(Integer.toString(progressValue));
            layoutParams.leftMargin =  leftMargin;
            // Setting the params again is what makes the layout apply the new margin.
            progressText.setLayoutParams(layoutParams);
        }
    }

    public void setProgress(int progressValue)
    {
        if(seekBar != null)
        {
            seekBar.setProgress(progressValue);
        }
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        if(seekBar != null)
        {
            seekBar.setEnabled(enabled);
        }
    }
    
    /**
     * Returns 0 while the bar has not been found, which cannot be told apart from real progress 0.
     */
    public int getProcess()
    {
        if(seekBar != null)
        {
            return seekBar.getProgress();
        }
        return 0;
    	
    }

    /**
     * Must run after the children with these two ids are in this layout, since the label is used
     * before the null check.
     */
    public void initViews()
    {
        seekBar = (SeekBar) findViewById(R.id.seek_bar_relative_layout_seek_bar);
        progressText = (TextView) findViewById(R.id.seek_bar_relative_layout_text_view);
        // Stays hidden until a touch starts tracking.
        progressText.setVisibility(INVISIBLE);
        LayoutParams layoutParams = (LayoutParams) progressText.getLayoutParams();
        initialLeftMargin = layoutParams.leftMargin;

        if(seekBar != null && progressText != null)
        {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
            {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser)
                {
                    // SeekBar also reports progress set from code with fromUser false, so the
                    // label follows setProgress too; it is placed before the outer listener is
                    // called.
                    setMarginLeftForTextView(progressValue);
                    if(seekBarListener != null)
                    {
                        seekBarListener.onProgressChanged(seekBar, progressValue, fromUser);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar)
                {
                    if(seekBarListener != null)
                    {
                        seekBarListener.onStartTrackingTouch(seekBar);
                    }
                    progressText.setVisibility(View.VISIBLE);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar)
                {
                    if(seekBarListener != null)
                    {
                        seekBarListener.onStopTrackingTouch(seekBar);
                    }
                    progressText.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    /**
     * The internal listener reads this field on every callback, so it may be set before or after
     * initViews.
     */
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener seekBarListener)
    {
        this.seekBarListener = seekBarListener;
    }
}
