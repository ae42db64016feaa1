/*
 * Turns a button into a countdown for repeated gift sending. startSending restarts a
 * CountDownTimer, built once from millisInFuture with 100 ms ticks, and tells the presenter to
 * dismiss its dialog. Each tick writes the remaining time, in tenths of a second, into the button
 * text. When the countdown finishes, the text is cleared and the presenter is told to show no
 * network and refresh its list.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.show.roomgift.RoomGiftContract;

public class ContinueSendButton extends Button {

    private RoomGiftContract.View2 presenter;
    private Paint paint;
    /**
     * Both the tick period and the divisor for the number shown on the button.
     */
    private long tickInterval = 100L;
    /**
     * Default length of 3100 ms. It is read only when the timer is first built.
     */
    private long millisInFuture = 3100;
    private SendCountDownTimer sendTimer;

    /**
     * Set true on each tick and false when the countdown finishes; setRun overwrites it directly.
     */
    private boolean running;

    public ContinueSendButton(Context context) {
        super(context);
        init(context);
    }

    public ContinueSendButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ContinueSendButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint();
    }

    public void setPresenter(RoomGiftContract.View2 presenter) {
        this.presenter = presenter;
    }

    public long getMillisInFuture() {
        return millisInFuture;
    }

    public void setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    public void setRun(boolean run) {
        this.running = run;
    }



    /**
     * The timer is built once, so a setMillisInFuture after the first call does not change its
     * length. Cancel followed by start restarts from the full duration on every call.
     */
    public void startSending() {
        if (sendTimer == null)
            sendTimer = new SendCountDownTimer(millisInFuture, tickInterval);

        sendTimer.cancel();
        sendTimer.start();

        if (presenter != null) {

            presenter.dismissDialog();

        }
    }

    /**
     * Runs only when a countdown ends without another startSending restarting it.
     */
    private void onSendFinished() {
        if (presenter != null) {
            presenter.showNoNetwork();
            presenter.refreshList();
        }
    }


    class SendCountDownTimer extends CountDownTimer {

        public SendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            running = true;

            // Example: 3100 ms left shows 31, and 250 ms left shows 2, because the division is
            // integer.
            ContinueSendButton.this.setText(String.format(ContinueSendButton.this.getContext().getString(R.string.room_gift_continue_send), millisUntilFinished / tickInterval));
        }

        @Override
        public void onFinish() {
            running = false;
            ContinueSendButton.this.setText("");
            onSendFinished();
        }
    }
}
