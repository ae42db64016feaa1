package com.vv51.vvlive.ui.editmyinfo.dialog;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.vvbase.customview.pickerview.PickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Picking a birthday: dragging a column moves the date that the dialog reads back.
 */
@RunWith(RobolectricTestRunner.class)
public class DatePickerViewTest {

    @Test
    public void draggingTheDayColumnMovesTheDateAndTellsTheListener() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.dialog_editinfo_age, null);
        DatePickerView picker = new DatePickerView(root.findViewById(R.id.ll_timepicker)); // as BirthdayDialog hands it
        final int[] changes = {0};
        picker.setChangeListener(new DatePickerView.DateChangeListener() {
            @Override
            public void onDateChanged() {
                changes[0]++;
            }
        });
        picker.setDate(1990, 3, 5);
        assertEquals("1990-3-5", picker.getDate());

        // one item is 3.5 x 10dp apart; dragging up by 25dp brings the next day to the centre
        float density = root.getResources().getDisplayMetrics().density;
        drag(root.findViewById(R.id.day), -25 * density);

        assertEquals("1990-3-6", picker.getDate());
        assertEquals(1, changes[0]);
    }

    @Test
    public void theDayShownAfterTheMonthTurnsFromThe31stStaysWhenItTurnsAgain() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.dialog_editinfo_age, null);
        DatePickerView picker = new DatePickerView(root.findViewById(R.id.ll_timepicker));
        picker.setDate(1990, 3, 31);
        PickerView days = (PickerView) root.findViewById(R.id.day);
        float density = root.getResources().getDisplayMetrics().density;

        drag(root.findViewById(R.id.month), -25 * density); // March to April, which has no 31st
        String shown = days.getSelectedPicker().getText();
        drag(root.findViewById(R.id.month), -35 * density); // one item more (the wheel is held 10dp short), to May

        assertEquals(shown, days.getSelectedPicker().getText());
    }

    private static void drag(View view, float dy) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
    }
}
