/*
 * Fills a list with one row per area, showing the area's province name and live count. The
 * selected entry also gets a choice icon and a highlighted count colour. Each row is inflated
 * once, then reused through a holder kept in the view's tag.
 */
package com.vv51.vvlive.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.AreaLiveNum;

import java.util.List;

public class AreaLiveNumAdapter extends BaseAdapter {
	/** 省直辖市列表 */
	private List<AreaLiveNum> areaList;
	private Context context;
	
	public AreaLiveNumAdapter(Context context, List<AreaLiveNum> areaList) {
		this.context = context;
		this.areaList = areaList;
	}


	@Override
	public int getCount() {
		return areaList.size();
	}


	@Override
	public Object getItem(int position) {
		return areaList.get(position);
	}


	@Override
	public long getItemId(int position) {
		// The row index doubles as the item id, so ids follow positions rather than areas.
		return position;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AreaViewHolder viewHolder;
		// With no reusable row, a new one is inflated and its child views are looked up once into
		// a holder stored as the tag; reused rows take the holder back from the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_area_live_num, null);
			viewHolder = new AreaViewHolder();
			viewHolder.provinceView = (TextView) convertView.findViewById(R.id.tv_area_name);
			viewHolder.choiceIcon = (ImageView) convertView.findViewById(R.id.iv_area_choice);
			viewHolder.liveNumView = (TextView) convertView.findViewById(R.id.tv_area_livenum);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AreaViewHolder) convertView.getTag();
		}
		viewHolder.provinceView.setText(areaList.get(position).getProvince());
		// INVISIBLE rather than GONE keeps the icon's space, so selected and unselected rows keep
		// the same width for the texts.
		viewHolder.choiceIcon.setVisibility(areaList.get(position).isSelect ? View.VISIBLE : View.INVISIBLE);
		viewHolder.liveNumView.setText(String.valueOf(areaList.get(position).getLiveCount()));
		// Both branches set a colour because a reused row may still carry the colour of the area
		// it showed before.
		if (areaList.get(position).isSelect) {
			viewHolder.liveNumView.setTextColor(context.getResources().getColor(R.color.theme_main_2));
		} else {
			viewHolder.liveNumView.setTextColor(context.getResources().getColor(R.color.gray_909896));
		}
		return convertView;
	}
	
	class AreaViewHolder {
		/** 省市*/
		TextView provinceView;
		/** 选择图标*/
		ImageView choiceIcon;
		/** 直播数*/
		TextView liveNumView;
	}
}
