/*
 * Turns the group-gift settings into GiftCountItem rows for a single level. It falls back to one
 * default item when no setting applies.
 */
package com.vv51.vvlive.master.proto.rsp;

import com.vv51.vvlive.ui.show.b.GiftCountItem;

import java.util.ArrayList;
import java.util.List;

public class GetConfigGroupLevelParamRsp extends VVProtoRsp {

	public List<GetConfigGroupLevelParamBean> list;

	/**
	 * Never returns an empty list. A null or empty list, or no bean matching the level, yields one
	 * default item. E.g. level 3 collects only the beans whose giftID is 3.
	 */
	public List<GiftCountItem> getSelectGroupGiftCountItemList(long level) {
		List<GiftCountItem> itemList = new ArrayList<>();
		if(list == null || list.size() == 0){
			itemList.add(GiftCountItem.createDefault());
			return itemList;
		}
		for(GetConfigGroupLevelParamBean bean : list){
			if(bean.isWithinLimits(level)){
				// The cast narrows color from long to int and keeps only its low 32 bits.
				GiftCountItem item = new GiftCountItem(bean.context, bean.groupCount, bean.imgUrl, (int)bean.color, bean.effectID);
				itemList.add(item);
			}
		}

		if(itemList.size() == 0){
			itemList.add(GiftCountItem.createDefault());
			return itemList;
		}

		return itemList;
	}

	public static class GetConfigGroupLevelParamBean{
		public String effectID;
		public long color;
		public String imgUrl;
		public String context;
		public int groupCount;
		public long colorPc;
		public String imgUrlPc;
		public int giftID; //贵族等级ID

		public boolean isWithinLimits(long level){
			return level == giftID;
		}
	}
}
