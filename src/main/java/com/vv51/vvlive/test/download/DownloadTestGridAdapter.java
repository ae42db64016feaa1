/*
 * Supplies the download test list with fifty cells, each a button labelled with its position.
 */
package com.vv51.vvlive.test.download;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.adapter.GridAdapter;

public class DownloadTestGridAdapter extends GridAdapter {
    DownloadTestGridAdapter(Activity activity) {
        super(activity, 4, EmptyCellMode.LeaveBlank);
    }

    @Override
    public int getItemCount() {
        // Fixed count, so positions 0 to 49 are requested.
        return 50;
    }

    @Override
    public long getItemIdAt(int position) {
        // Every item shares id 0, so ids cannot tell the cells apart.
        return 0;
    }

    @Override
    public View getCellView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getActivity(), R.layout.test_my_grid_adptert, null);
        }

        Button btn = (Button) convertView.findViewById(R.id.btn_test_dd);
        // The label is reset on every call, so a recycled view never keeps the number of the cell
        // it showed before.
        btn.setText(String.valueOf(position));
        return convertView;
    }
}
