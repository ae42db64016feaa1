package com.vv51.vvlive.test;

import android.content.Context;

import com.vv51.vvlive.R;
import com.vv51.vvlive.db_global.entity.TestEntity;
import com.vv51.vvlive.vvbase.customview.adapter.BaseListAdapter;
import com.vv51.vvlive.vvbase.customview.adapter.ViewHolder;

import java.util.List;

/**
 * The rows of TestDBActivity: id, number and text of each test entity on one line.
 */
class TestDBAdapter extends BaseListAdapter<TestEntity> {

    /**
     * The activity is the screen the rows belong to; the rows only need the context.
     */
    TestDBAdapter(Context context, TestDBActivity activity, int layoutId, List<TestEntity> entities) {
        super(context, layoutId, entities);
    }

    @Override
    public void bindView(ViewHolder holder, TestEntity entity) {
        holder.setText(R.id.tv_test_db_item, entity.getId() + "  " + entity.getLongValue() + "  " + entity.getText());
    }
}
