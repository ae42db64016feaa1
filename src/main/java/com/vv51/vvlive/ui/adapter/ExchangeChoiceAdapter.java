/*
 * Lists exchange levels, one row per ExchangeLevelInfo showing its diamond amount and its ticket
 * cost formatted through the star_ticket_value string. Rows are recycled through a view holder
 * kept as the row's tag, and both labels are rewritten on every bind.
 */
package com.vv51.vvlive.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.ExchangeLevelInfo;

import java.util.List;

public class ExchangeChoiceAdapter extends BaseAdapter {
    private Context context;
    private List<ExchangeLevelInfo> exchangeLevels;

    public ExchangeChoiceAdapter(Context context , List<ExchangeLevelInfo> exchangeLevels){
        this.context = context;
        this.exchangeLevels = exchangeLevels;
    }
    @Override
    public int getCount() {
        // No null check, so the exchange level list must be non-null while the adapter is in use.
        return exchangeLevels.size();
    }

    @Override
    public Object getItem(int position) {
        return exchangeLevels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExchangeViewHolder exchangeViewHolder;
        if (convertView == null){
            convertView = View.inflate(context , R.layout.item_exchange_choice_layout ,  null);
            exchangeViewHolder = new ExchangeViewHolder();
            exchangeViewHolder.diamondCount = (TextView) convertView.findViewById(R.id.tv_exchange_diamond_count);
            exchangeViewHolder.ticketCount = (TextView) convertView.findViewById(R.id.tv_need_ticket_count);
            convertView.setTag(exchangeViewHolder);
        }else {
            exchangeViewHolder = (ExchangeViewHolder) convertView.getTag();
        }
        // Concatenating an empty string passes text to setText; a bare int there would be read as
        // a string resource ID.
        exchangeViewHolder.diamondCount.setText(exchangeLevels.get(position).getDiamond() + "");
        // The ticket value is filled into the star_ticket_value format string, so its placeholder
        // must match the type getTicket returns.
        exchangeViewHolder.ticketCount.setText(String.format(context.getString(R.string.star_ticket_value) , exchangeLevels.get(position).getTicket()));
        return convertView;
    }

    class ExchangeViewHolder{
        TextView diamondCount;
        TextView ticketCount;
    }
}
