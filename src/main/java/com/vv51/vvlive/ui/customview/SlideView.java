/*
 * Shows a vertical column of section labels, A to Z by default, and turns touches on it into
 * section picks. Each label gets an equal slice of the height. dispatchTouchEvent maps the touch y
 * to a slice index; when the index changes to a valid one, it notifies the listener, shows a popup
 * with that label and redraws with the label highlighted. An up or cancel clears the highlight,
 * restores the background and dismisses the popup after a short delay through the shared handler.
 */
package com.vv51.vvlive.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vv51.vvlive.R;

public class SlideView extends View {

    public  interface SlideViewListener{

        void onItemClick(String item);

    }

    private String[] sections = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V","W", "X", "Y", "Z" };

    private SlideViewListener listener;
    private PopupWindow popupWindow;
    private TextView popupText;
    private View popupView;

    /**
     * Index of the highlighted label, or -1 when none. It is reset on every up or cancel, so the
     * next down always reports a pick.
     */
    int selectedIndex = -1;
    Paint paint = new Paint();
    boolean touching = false;

    private Handler handler = new Handler();
    /**
     * Posted by scheduleDismiss; it runs on the looper of the thread that created the view.
     */
    Runnable dismissRunnable = new Runnable() {

        @Override
        public void run() {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    };

    public SlideView(Context context) {
        super(context);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must be called after the view has layout params, because params is used without a null
     * check. The height grows with the count: 26 sections with a 12 px font and an 8 px interval
     * give 26 * 20 + 16 = 536 px.
     */
    public void setmSections(String[] mSections) {
        this.sections = mSections;

        ViewGroup.LayoutParams params = getLayoutParams();
        int fontSize = getResources().getDimensionPixelSize(R.dimen.slideview_fontsize);
        int interval = getResources().getDimensionPixelSize(R.dimen.slideview_interval);
        params.height = sections.length * (fontSize + interval) + interval * 2;// 根据字符长度动态调整高度
        setLayoutParams(params);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touching) {

        }
        int height = getHeight();
        int width = getWidth();
        // Gives each label an equal slice of the height; an empty sections array makes this
        // integer division throw.
        int item_height = height / sections.length;


        int fontSize = getResources().getDimensionPixelSize(R.dimen.slideview_fontsize);
        int interval = getResources().getDimensionPixelSize(R.dimen.slideview_interval);

        // A null entry draws nothing but still keeps its slice.
        for (int i = 0; i < sections.length; i++) {
            if (sections[i] != null) {
                paint.setColor(getResources().getColor(R.color.personalinfo_modify_area_slideview_text));
                paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.slideview_fontsize));
                paint.setFakeBoldText(true);
                paint.setAntiAlias(true);
                if (i == selectedIndex) {
                    paint.setColor(getResources().getColor(R.color.personalinfo_modify_area_slideview_clicktext));
                }
                float xPos = width / 2 - paint.measureText(sections[i]) / 2;
                // The baseline sits at the bottom of slice i: a height of 520 with 26 labels gives
                // baselines 20, 40, and so on up to 520.
                float yPos = item_height * i + item_height;
                canvas.drawText(sections[i], xPos, yPos, paint);
                // reset clears the color, size and bold setting on every pass, which is why the
                // loop sets them again at the top.
                paint.reset();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelectIndex = selectedIndex;
        // This local shadows the field, which is written through this. For example, y 105 on a 520
        // px view with 26 labels gives (int) 5.25 = 5. The cast truncates toward zero, so a
        // slightly negative y still maps to 0, while larger negatives fail the range check.
        final int selectedIndex = (int) (y / getHeight() * sections.length);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                setBackgroundResource(R.drawable.alphabet_list_bg);
                if (oldSelectIndex != selectedIndex) {
                    if (selectedIndex >= 0 && selectedIndex < sections.length) {
                        selectSection(selectedIndex);
                        this.selectedIndex = selectedIndex;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                setBackgroundResource(R.drawable.modifyarea_slideview_bg);
                this.selectedIndex = -1;
                scheduleDismiss();
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (oldSelectIndex != selectedIndex) {
                    if (selectedIndex >= 0 && selectedIndex < sections.length) {
                        selectSection(selectedIndex);
                        this.selectedIndex = selectedIndex;
                        invalidate();
                    }
                }
                break;
        }
        // Returning true without calling super keeps every event here, so onTouchEvent and any
        // touch listener are never reached.
        return true;
    }

    /**
     * Builds the popup once and reuses it; later calls only change its text and then show it, or
     * update it, centered on the root view.
     */
    private void showPopup(String text) {
        if (popupWindow == null) {
            handler.removeCallbacks(dismissRunnable);
            int size = getResources().getDimensionPixelSize(R.dimen.slideview_popup_height);
            popupView = View.inflate(getContext(), R.layout.slideview_popupwindow, null);
            popupText = (TextView) popupView.findViewById(R.id.modify_area_country_slideview_popwnd_text);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popupWindow.setContentView(popupView);
        }
        popupText.setText(text);
        if (popupWindow.isShowing()) {
            popupWindow.update();
        } else {
            popupWindow.showAtLocation(getRootView(), Gravity.CENTER,0, 0);
        }
    }

    private void scheduleDismiss() {
        handler.postDelayed(dismissRunnable, 100L);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public void setOnItemClickListener(SlideViewListener listener) {
        this.listener = listener;
    }

    /**
     * Both the callback and the popup need a listener; without one, a pick only changes the
     * highlight.
     */
    private void selectSection(int location) {
        if (listener != null) {
            listener.onItemClick(sections[location]);
            showPopup(sections[location]);
        }
    }
}
