/*
 * Feeds a ViewPager with one EmojiconGridFragment per page, each showing a consecutive slice of
 * the shared emoticon array. The page count is supplied by the caller, not computed. It must not
 * exceed the number of pages the array fills: a page starting past the array end gives startIndex
 * greater than endIndex, and the fragment constructor throws.
 */
package com.vv51.vvlive.vvbase.emojicon.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.vv51.vvlive.vvbase.emojicon.mapping.Emojicon;

public class EmojiconPagerAdapter extends FragmentStatePagerAdapter{
	/**pages emoji icon */
	Emojicon[] emojicons;
	/**total pages <p>
	 * same to FragmentPagerAdapter getCount()
	 */
	private int pageCount = 0;
	/** emoji icons per page*/
	private int emotionsPerPage = 0;
	/** EmojiconGridFragment params */
	private int numColumns = 0;
	private boolean lastIsBackspace;
	
	private int itemLayoutId;
	
	public EmojiconPagerAdapter(FragmentManager fm, Emojicon[] emojicons, 
			int pageCount, int emotionsPerPage, 
			int numColumns, boolean lastIsBackspace, int itemLayoutId) {
		
		super(fm);
		this.emojicons = emojicons;
		this.pageCount = pageCount;
		this.emotionsPerPage = emotionsPerPage;
		this.numColumns = numColumns;
		this.lastIsBackspace = lastIsBackspace;
		this.itemLayoutId = itemLayoutId;
	}
	


	@Override
	public Fragment getItem(int position) {
		
		// Page n covers indices n*emotionsPerPage to (n+1)*emotionsPerPage-1, with the end clamped
		// to the last array index; for example, 45 icons at 20 per page give page 2 the range 40
		// to 44.
		int startIndex = position * emotionsPerPage;
		int endIndex = (position + 1) * emotionsPerPage - 1;
		endIndex = endIndex >= emojicons.length ? emojicons.length-1 : endIndex;
		return new EmojiconGridFragment(emojicons,startIndex, endIndex, emotionsPerPage, numColumns, lastIsBackspace, itemLayoutId);
	}

	
	@Override
	public int getCount() {
		return pageCount;
	}
}
