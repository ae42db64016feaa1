package com.vv51.vvlive.test;

import android.view.View;
import android.widget.EditText;

import com.vv51.vvlive.R;
import com.vv51.vvlive.db_global.entity.TestEntity;

/**
 * The two buttons of TestDBActivity: insert adds the number and text of the fields as a new row,
 * update writes them over the row whose id is in the id field. The list is read again after
 * either.
 */
class ButtonClickListener implements View.OnClickListener {

    private final TestDBActivity activity;

    ButtonClickListener(TestDBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Long longValue = readLong(activity.longEdit);
        String text = activity.textEdit.getText().toString();
        if (v.getId() == R.id.btn_test_db_insert) {
            activity.liveService.addTestEntity(new TestEntity(null, null, false, longValue, text));
        } else if (v.getId() == R.id.btn_test_db_update) {
            Long id = readLong(activity.idEdit);
            // Without an id there is no row to update.
            if (id == null) {
                return;
            }
            activity.liveService.updateTestEntity(new TestEntity(id, null, false, longValue, text));
        }
        activity.entities.clear();
        activity.entities.addAll(activity.liveService.getAllTestEntities());
        activity.adapter.notifyDataSetChanged();
    }

    /** An empty field is no value; the fields take digits only. */
    private static Long readLong(EditText edit) {
        String value = edit.getText().toString();
        return value.isEmpty() ? null : Long.valueOf(value);
    }
}
