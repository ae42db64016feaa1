/*
 * Tracks a 1-based page index next to a stored total. getPageIndex resets values below 1 to 1,
 * prevPage stops at 1, and nextPage never checks pageTotal.
 */
package com.vv51.vvlive.utils;

public class PageCounter
{
	private int pageTotal;

	private int pageIndex = 1;

	public int getPageTotal()
	{
		return pageTotal;
	}

	public void setPageTotal(int total)
	{
		this.pageTotal = total;
	}

	public int getPageIndex()
	{
		if (pageIndex < 1) pageIndex = 1;
		return pageIndex;
	}

	public void setPageIndex(int index)
	{
		this.pageIndex = index;
	}

	public void nextPage()
	{
		pageIndex = pageIndex + 1;
	}

	public void resetPage()
	{
		pageIndex = 1;
	}

	public void prevPage()
	{
		if (pageIndex == 1) return;
		pageIndex = pageIndex - 1;
	}

}
