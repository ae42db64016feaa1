/*
 * Checks that the hometown dialog keeps its city column in step with the province column. A
 * CityPicker is built over the inflated dialog layout and fills its two PickerViews. A short
 * upward drag on the province column should select the next province and reload the cities for it.
 */
package com.vv51.vvlive.ui.editmyinfo.dialog;

import static org.junit.Assert.assertEquals;

import android.content.Context;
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
 * Picking a hometown: the city column follows the province under the finger (china.json).
 */
@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {

    /**
     * A single upward drag on the province column moves it from the first province to the second
     * and brings in that province's first city.
     */
    @Test
    public void draggingToTheNextProvinceLoadsItsCities() {
        Context context = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_editinfo_hometown, null);
        // The instance is not kept, so the test reads its effect only through the two columns it
        // fills in root.
        new CityPicker(context, root);
        PickerView provinces = (PickerView) root.findViewById(R.id.pv_city_a);
        PickerView cities = (PickerView) root.findViewById(R.id.pv_city_b);
        // The province column must start on Beijing, so that one step of the drag is known to land
        // on Shanghai.
        assertEquals("Beijing", provinces.getSelectedPicker().getText());

        // The drag distance is given in dp, and density turns it into the pixels that MotionEvent
        // expects.
        float density = root.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState, so the finger
        // goes down at (10, 100).
        provinces.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0));
        // The move stops 25dp higher and no ACTION_UP follows, so both columns must already have
        // changed while the finger is still down.
        provinces.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, 100 - 25 * density, 0));

        assertEquals("Shanghai", provinces.getSelectedPicker().getText());
        assertEquals("Huangpu", cities.getSelectedPicker().getText());
    }
}
