/*
 * Pages through a caller-supplied list of fragments, one page per list entry, in list order.
 */
package com.vv51.vvlive.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentPageAdapter extends FragmentPagerAdapter {
	
	/**
	 * Held by reference, so changes to the caller's list show through getCount and getItem.
	 */
	private List<Fragment> fragments;
	
	public FragmentPageAdapter(FragmentManager fm,List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
