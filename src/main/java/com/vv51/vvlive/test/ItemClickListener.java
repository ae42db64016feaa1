package com.vv51.vvlive.test;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.vvlive.db_global.entity.TestEntity;

/**
 * A tap on a row of TestDBActivity puts that entity into the fields, ready to be changed and
 * updated.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

    private final TestDBActivity activity;

    ItemClickListener(TestDBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TestEntity entity = activity.entities.get(position);
        activity.idEdit.setText(String.valueOf(entity.getId()));
        activity.longEdit.setText(entity.getLongValue() == null ? "" : String.valueOf(entity.getLongValue()));
        activity.textEdit.setText(entity.getText());
    }
}
