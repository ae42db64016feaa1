/*
 * Drives the database debug screen through its own views. Values typed into the number and text
 * fields plus an insert click add a row to the list. A click on that row loads its values back
 * into the id and number fields, and an update click rewrites the row in place.
 */
package com.vv51.vvlive.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.CoreOnlyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The database debug screen writes the test table of the global database: a row inserted from
 * the fields is listed, a tap on it fills the fields, and an update changes the same row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreOnlyApplication.class)
public class TestDBActivityTest {

    @Test
    public void insertedRowIsListedAndAnUpdateChangesIt() {
        TestDBActivity activity = Robolectric.buildActivity(TestDBActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_test_db_list);
        EditText number = (EditText) activity.findViewById(R.id.et_test_db_setlong);
        EditText text = (EditText) activity.findViewById(R.id.et_test_db_settext);

        number.setText("42");
        text.setText("first");
        activity.findViewById(R.id.btn_test_db_insert).performClick();
        assertEquals(1, list.getAdapter().getCount());
        // A row reads as id, number and text joined by two spaces; here the first inserted row
        // gets id 1.
        assertEquals("1  42  first", rowText(list, 0));

        // Both fields are cleared before the row click, so the values checked next can only have
        // come from the row.
        number.setText("");
        text.setText("");
        shadowOf(list).performItemClick(0);
        assertEquals("1", ((EditText) activity.findViewById(R.id.et_test_db_setid)).getText().toString());
        assertEquals("42", number.getText().toString());
        text.setText("second");
        activity.findViewById(R.id.btn_test_db_update).performClick();

        // Still one row with id 1: the update changed that row rather than inserting another.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("1  42  second", rowText(list, 0));
    }

    /**
     * Builds the row's view straight from the adapter, passing no recycled view, and reads its
     * item text.
     */
    private static String rowText(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)
                .findViewById(R.id.tv_test_db_item)).getText().toString();
    }
}
