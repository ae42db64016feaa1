/*
 * Shows a list of withdrawal records as rows, each with an amount filled into the how_yuan format
 * string, a time and a status text. Rows are recycled through a ViewHolder kept in each row view's
 * tag. A null record list shows as an empty list.
 */
package com.vv51.vvlive.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.WithDrawInfo;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.List;

public class WithdrawRecordAdapter extends BaseAdapter
{
    private Context context;
    private List<WithDrawInfo> records;

    public WithdrawRecordAdapter(Context context, List<WithDrawInfo> withDrawInfoList)
    {
        this.context = context;
        records = withDrawInfoList;
    }

    @Override
    public int getCount()
    {
        // A null list counts as zero rows, so the list never asks getView for a row.
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position)
    {
        return records == null ? null : records.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_withdraw_record, null);
            holder = new ViewHolder(convertView);
            // The holder is stored in the tag so that a recycled row, handled in the else branch,
            // skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WithDrawInfo record = records.get(position);
        holder.amountText.setText(String.format(context.getString(R.string.how_yuan), record.getAmount()));
        holder.timeText.setText(record.time);
        // Setting "" explicitly clears status text left over from the record this recycled row
        // showed before.
        if (TextFormat.isEmpty(record.stateStr)){
            holder.statusText.setText("");
        }else {
            holder.statusText.setText(record.stateStr);
        }
        // Only the last row hides its divider; for example, with 5 records only position 4 does.
        // The else branch restores the divider because a recycled row may move away from the last
        // position.
        if(position == getCount() -1){
            holder.divider.setVisibility(View.INVISIBLE);
        }else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private class ViewHolder
    {
        public TextView amountText;
        public TextView timeText;
        public TextView statusText;
        public View divider;

        public ViewHolder(View v)
        {
            amountText = (TextView) v.findViewById(R.id.tv_cash_item_amount);
            timeText = (TextView) v.findViewById(R.id.tv_cash_item_time);
            statusText = (TextView) v.findViewById(R.id.tv_cash_item_status);
            divider = v.findViewById(R.id.divi_cash_item);
        }
    }
}
