/*
 * Shows a horizontally scrolling row of tabs, one for each page of a ViewPager, and keeps the row
 * in step with the pager. setViewPager or bindViewPager clears any old tabs, installs a
 * TabPageListener on the pager and builds the tab views into an inner SlidingTabStrip. A tap on a
 * tab goes back to the pager through TabClickListener. Pager scroll events move the strip's
 * indicator and scroll this view, and are then passed to an optional outside listener. Three lists
 * indexed by tab position hold each tab's title, badge and icon views for later color, badge and
 * icon changes; setTabResourceIds and setDivideEquale only affect tabs built after they are
 * called.
 */
package com.vv51.vvlive.selfview;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.vvlive.utils.BadgeUtils;

import java.util.ArrayList;

public class SlidingTabLayout extends HorizontalScrollView {
	
	/**
	 * Supplies an indicator color for each tab position; setCustomTabColorizer hands it on to the
	 * strip.
	 */
	public interface TabColorizer {
		int getIndicatorColor(int position);
	}

	/**
	 * Pixel gap left before the target tab when scrolling, so the tab does not sit flush against
	 * the left edge; the constructor sets it to 24 dp.
	 */
	private int scrollOffset;
	
	/**
	 * The only child of this scroll view and the parent of every tab view; each tab index used in
	 * this class is a child index of this strip.
	 */
	private final SlidingTabStrip tabStrip;
	/**
	 * When true, each tab gets width 0 and weight 1, so the tabs share the strip width equally.
	 */
	private boolean divideEqual = false;
	
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener pageChangeListener;
	
	
	/**
	 * The layout inflated for each tab, plus the ids of its title child and its badge or icon
	 * child; a tabViewResId of 0 means createDefaultTabView is used instead.
	 */
	private int tabViewResId;
	private int tabTitleResId;
	private int tabIconResId;

	/**
	 * Per-tab child views filled by the populate methods and emptied by clearTabs; pointViews and
	 * iconViews can hold null entries when a tab has no such child.
	 */
	private ArrayList<TextView> titleViews = new ArrayList<TextView>();
	private ArrayList<PointTextView> pointViews = new ArrayList<PointTextView>();
	private ArrayList<ImageView> iconViews = new ArrayList<ImageView>();
	
	public SlidingTabLayout(Context context) {
		this(context, null);
	}

	public SlidingTabLayout(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

	public SlidingTabLayout(Context context, AttributeSet attributeSet, int i) {
		super(context, attributeSet, i);
		setHorizontalScrollBarEnabled(false);
		// Fill viewport stretches the strip to at least this view's width, which the weighted
		// equal-width tabs rely on.
		setFillViewport(true);
		
		// 24 dp in pixels; at a density of 2.0 this is 48 px.
		this.scrollOffset = (int) (24F * getResources().getDisplayMetrics().density);
		
		this.tabStrip = new SlidingTabStrip(context);
		// The two -1 values are MATCH_PARENT for width and height.
		addView(this.tabStrip, -1, -1);
	}
	
	
	public void setCustomTabColorizer(TabColorizer tabColorizer)
    {
        this.tabStrip.setCustomColorizer(tabColorizer);
    }
	
	
	public void setSelectedIndicatorColors(int... aiColor)
    {
        this.tabStrip.setIndicatorColors(aiColor);
    }
	
	public void setDividerColors(int... aiColor)
    {
        this.tabStrip.setDividerColors(aiColor);
    }
	
	public void setHeightBottomDistances(boolean isNobleWeekStar)
	{
		this.tabStrip.setIndicatorVisible(isNobleWeekStar);
	}
	
	public void setSelectedIndicatorWidth(boolean currentChecked)
    {
        this.tabStrip.updateFullWidthIndicator(currentChecked);
    }
	
	
	/**
	 * Outside listener that receives each pager event after this view has handled it; the pager's
	 * own listener slot is taken by TabPageListener.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener)
	{
		this.pageChangeListener = listener;
	}
	
	/**
	 * 初始化
	 * @param tabViewResId
	 * @param tabTitleResId
	 * @param tabIconResId
	 */
	public void setTabResourceIds(int tabViewResId, int tabTitleResId, int tabIconResId)
	{
		this.tabViewResId = tabViewResId;
		this.tabTitleResId = tabTitleResId;
		this.tabIconResId = tabIconResId;
	}
	
	/**
	 * Rebuilds plain text tabs for the pager; passing null only clears the tabs. The pager must
	 * already have its adapter, because populateTabs reads its page count and titles.
	 */
	public void setViewPager(ViewPager viewPager)
    {
        clearTabs();
        this.viewPager = viewPager;
        
        if (viewPager == null)
        {
            return;
        }
        else
        {
            viewPager.setOnPageChangeListener(new TabPageListener());
            populateTabs();
            return;
        }
    }
	
	/**
	 * Same as setViewPager, except that with on set to true it builds icon tabs through
	 * populateImageTabs, which hides each tab's icon until setTabIconVisible shows it.
	 */
	public void bindViewPager(ViewPager viewPager, boolean on)
    {
        clearTabs();
        this.viewPager = viewPager;
        
        if (viewPager == null)
        {
            return;
        }
        else
        {
        	viewPager.setOnPageChangeListener(new TabPageListener());
        	if(on){
        		populateImageTabs();
        	}else{
        		populateTabs();
        	}
        }
    }
	
	
	/**
	 * Fallback tab used when no tab layout resource is set: bold 12 sp centered text with 16 dp
	 * padding on every side, sized to wrap its content.
	 */
	protected TextView createDefaultTabView(Context context)
    {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));

        // selectableItemBackground and setAllCaps only exist from API 11 and API 14, hence the
        // version checks.
        if (Build.VERSION.SDK_INT >= 11)
        {
            TypedValue typedvalue = new TypedValue();
            // Resolves the theme's touch-feedback background so the tab reacts visibly when
            // pressed.
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedvalue, true);
            textView.setBackgroundResource(typedvalue.resourceId);
        }
        
        if (Build.VERSION.SDK_INT >= 14)
        {
            textView.setAllCaps(true);
        }
        
        int dps = (int) (16F * this.getResources().getDisplayMetrics().density);
        textView.setPadding(dps, dps, dps, dps);
        
        return textView;
    }
	
	/**
	 * 初始化图片tab
	 */
	public void populateImageTabs()
	{
		// Unlike populateTabs, this clears the old tabs itself, so it can be called again to
		// rebuild the tabs for the current pager.
		clearTabs();
		
		PagerAdapter pagerAdapter = this.viewPager.getAdapter();
		SlidingTabLayout.TabClickListener tabClickListener = new SlidingTabLayout.TabClickListener();
		
		for (int i = 0; i < pagerAdapter.getCount(); i++)
		{
			TextView textView = null;
			ImageView imageView = null;
			View view = null;
			
			if(this.tabViewResId != 0)
			{
				// Inflated with the strip as parent but not attached to it, so the view gets
				// layout params generated by the strip, which the divideEqual branch then edits.
				view = LayoutInflater.from(getContext()).inflate(this.tabViewResId, this.tabStrip, false);
				textView = (TextView) view.findViewById(this.tabTitleResId);
				imageView = (ImageView) view.findViewById(this.tabIconResId);
				// Icons start hidden; setTabIconVisible shows them one tab at a time.
				imageView.setVisibility(View.GONE);
			}
			
			if (view == null)
			{
				view = createDefaultTabView(getContext());
			}
			
			// When the layout has no title child, a tab view that is itself a TextView, such as
			// the default one, becomes its own title.
			if (textView == null && TextView.class.isInstance(view))
			{
				textView = (TextView) view;
			}
			
			if (divideEqual)
			{
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
				layoutParams.width = 0;
				layoutParams.weight = 1;
			}
			
			if (textView != null)
			{
				textView.setText(pagerAdapter.getPageTitle(i));
				titleViews.add(i, textView);
			}
			// Added even when null, so index i in iconViews always refers to tab i.
			iconViews.add(i, imageView);
			
			// One shared listener serves every tab and finds the tab's index by searching the
			// strip.
			view.setOnClickListener(tabClickListener);
			this.tabStrip.addView(view);
		}
		
	}
	
	/**
	 * 初始化
	 */
	public void populatePointTabs()
	{
		// Builds badge tabs in the same way as populateImageTabs: badges start hidden and
		// setTabPointBadge shows them. iconViews stays empty, so setTabIconVisible does nothing
		// for these tabs.
		clearTabs();
		
		PagerAdapter pagerAdapter = this.viewPager.getAdapter();
		SlidingTabLayout.TabClickListener tabClickListener = new SlidingTabLayout.TabClickListener();
		
		for (int i = 0; i < pagerAdapter.getCount(); i++)
		{
			TextView textView = null;
			PointTextView pointView = null;
			View view = null;
			
			if(this.tabViewResId != 0)
			{
				view = LayoutInflater.from(getContext()).inflate(this.tabViewResId, this.tabStrip, false);
				textView = (TextView) view.findViewById(this.tabTitleResId);
				pointView = (PointTextView) view.findViewById(this.tabIconResId);
				pointView.setVisibility(View.GONE);
			}
			
			if (view == null)
			{
				view = createDefaultTabView(getContext());
			}
			
			if (textView == null && TextView.class.isInstance(view))
			{
				textView = (TextView) view;
			}
			
			if (divideEqual)
			{
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
				layoutParams.width = 0;
				layoutParams.weight = 1;
			}
			
			if (textView != null)
			{
				textView.setText(pagerAdapter.getPageTitle(i));
				titleViews.add(i, textView);
			}
			pointViews.add(i, pointView);
			
			view.setOnClickListener(tabClickListener);
			this.tabStrip.addView(view);
		}
		
	}
	
	/**
	 * Empties the strip and all three per-tab lists together, so list indexes stay matched to
	 * strip children.
	 */
	private void clearTabs()
	{
		this.tabStrip.removeAllViews();
		titleViews.clear();
		pointViews.clear();
		iconViews.clear();
	}
	
	/**
	 * Builds the plain tabs; callers run clearTabs first. Badge views here keep the visibility set
	 * in their layout, and iconViews stays empty.
	 */
	private void populateTabs()
	{
		PagerAdapter pagerAdapter = this.viewPager.getAdapter();
		SlidingTabLayout.TabClickListener tabClickListener = new SlidingTabLayout.TabClickListener();
		
		for (int i = 0; i < pagerAdapter.getCount(); i++)
		{
			TextView textView = null;
			PointTextView pointView = null;
			View view = null;
			
			if(this.tabViewResId != 0)
			{
			
				view = LayoutInflater.from(getContext()).inflate(this.tabViewResId, this.tabStrip, false);
				textView = (TextView) view.findViewById(this.tabTitleResId);
				pointView = (PointTextView) view.findViewById(this.tabIconResId);
			}
			
			if (view == null)
			{
				view = createDefaultTabView(getContext());
			}
			
			if (textView == null && TextView.class.isInstance(view))
			{
				textView = (TextView) view;
			}
			
			if (divideEqual)
			{
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
				layoutParams.width = 0;
				layoutParams.weight = 1;
			}
			
			if (textView != null)
			{
				textView.setText(pagerAdapter.getPageTitle(i));
				titleViews.add(i, textView);
			}
			// Stored even when null, so index i in pointViews always refers to tab i.
			pointViews.add(i, pointView);
			
			view.setOnClickListener(tabClickListener);
			this.tabStrip.addView(view);
		}
		
	}
	
	/**
	 * 设置等分
	 * @param equal
	 */
	public void setDivideEquale(boolean equal)
	{
		divideEqual = equal;
	}
	
	/**
	 * 设置文字颜色
	 * @param selectedIndex
	 * @param selectedColor
	 * @param normalColor
	 */
	public void setTabTextColors(int selectedIndex, int selectedColor, int normalColor)
	{
		TextView tmpTextView;
		// Colors every title; an out-of-range selectedIndex leaves all of them in normalColor.
		for(int i = 0; i < titleViews.size(); i++){
			tmpTextView = titleViews.get(i);
			if(i == selectedIndex){
				tmpTextView.setTextColor(selectedColor);
			}else{
				tmpTextView.setTextColor(normalColor);
			}
		}
	}
	
	/**
	 * 设置tab标记
	 * @param position
	 * @param show
	 * @param count
	 */
	public void setTabPointBadge(int position, boolean show, long count){
		// Out-of-range positions are ignored; this also covers tabs built by populateImageTabs,
		// because that method leaves pointViews empty.
		if( position < 0 || position >= pointViews.size())
		{
			return;
		}
		PointTextView pointView = pointViews.get(position);
		// default tabs have no badge view
		if (pointView == null)
		{
			return;
		}
		// A count of zero or less hides the badge even when show is true; INVISIBLE keeps the
		// badge's space in the tab layout.
		if(show && count > 0){
			pointView.setVisibility(View.VISIBLE);
			BadgeUtils.setUnreadBadge(getContext(), pointView, count);
		}else{
			pointView.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 设置tab图标
	 * @param position
	 * @param show
	 */
	public void setTabIconVisible(int position, boolean show){
		if(position < 0 || position >= iconViews.size())
		{
			return;
		}
		ImageView iconView = iconViews.get(position);
		// default tabs have no icon view
		if (iconView == null)
		{
			return;
		}
		if(show)
		{
			iconView.setVisibility(View.VISIBLE);
		}
		else
		{
			// GONE, unlike the badge's INVISIBLE, frees the icon's space.
			iconView.setVisibility(View.GONE);
		}
	}
	
	@Override
    protected void onAttachedToWindow()
    {
        // Scrolls straight to the pager's current tab once the view is attached, so a page
        // selected before attachment has its tab in view.
        super.onAttachedToWindow();
        if (this.viewPager != null)
        {
        	this.scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }
	
	private class TabClickListener implements View.OnClickListener
	{
		
		@Override
		public void onClick(View view)
        {
            // Searches the strip's children in order for the clicked view; its index is the page
            // to show. A view that is not in the strip changes nothing.
            int i = 0;
            while (true)
            {
                if (i >= SlidingTabLayout.this.tabStrip.getChildCount())
                {
                    break;
                }
                
                if (view == SlidingTabLayout.this.tabStrip.getChildAt(i))
                {
                    SlidingTabLayout.this.viewPager.setCurrentItem(i);
                    break;
                }
                
                i++;
            }
        }
    }
	
	private class TabPageListener implements ViewPager.OnPageChangeListener{
		private int scrollState;
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
		{
			int childCount = SlidingTabLayout.this.tabStrip.getChildCount();
	        // Ignores positions that have no built tab.
	        if (childCount != 0 && position >= 0 && position < childCount)
	        {
	            SlidingTabLayout.this.tabStrip.setScrollPosition(position, positionOffset);
	            View view = SlidingTabLayout.this.tabStrip.getChildAt(position);
	            int x = 0;
	            
	            if (view != null)
	            {
	                // positionOffset is the fraction scrolled toward the next page. 0.5 on a 200 px
	                // tab gives 100 px.
	                x = (int) (positionOffset * view.getWidth());
	            }
	            
	            // Scrolls the row by the same fraction of the current tab's width, so the row
	            // glides toward the next tab during a swipe.
	            SlidingTabLayout.this.scrollToTab(position, x);
	            
	            if (SlidingTabLayout.this.pageChangeListener != null)
	            {
	            	SlidingTabLayout.this.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	            }
	        }
		}
		
		@Override
		public void onPageScrollStateChanged(int state)
        {
			// Remembered so onPageSelected can tell a selection made at rest from one made during
			// a drag or settle.
			this.scrollState = state;
            
            if (SlidingTabLayout.this.pageChangeListener != null)
            {
                SlidingTabLayout.this.pageChangeListener.onPageScrollStateChanged(state);
            }
        }
		
		@Override
		public void onPageSelected(int position)
        {
            // 0 is ViewPager.SCROLL_STATE_IDLE. While the pager is dragging or settling,
            // onPageScrolled already moves the indicator and the row, so this only snaps them for
            // a selection made at rest.
            if (this.scrollState == 0)
            {
                SlidingTabLayout.this.tabStrip.setScrollPosition(position, 0.0F);
                SlidingTabLayout.this.scrollToTab(position, 0);
            }
            // Selecting a page hides that tab's badge.
            setTabPointBadge(position, false, 0);
            
            if (SlidingTabLayout.this.pageChangeListener != null)
            {
                SlidingTabLayout.this.pageChangeListener.onPageSelected(position);
            }
        }
	}
	
	/**
	 * Scrolls so that the tab's left edge plus positionOffset sits scrollOffset pixels from this
	 * view's left edge. Example: with scrollOffset 48, tab 3 with left 600 and offset 100 scrolls
	 * to 600 + 100 - 48 = 652.
	 */
	private void scrollToTab(int tabIndex, int positionOffset)
    {
        int j = SlidingTabLayout.this.tabStrip.getChildCount();
        if (j == 0 || tabIndex < 0 || tabIndex >= j)
        {
            return;
        }
        
        View view = SlidingTabLayout.this.tabStrip.getChildAt(tabIndex);
        
        if (view != null)
        {
            j = view.getLeft() + positionOffset;
            
            // Only the first tab at rest skips the gap, so the row lines up flush with it instead
            // of leaving a margin.
            if (tabIndex > 0 || positionOffset > 0)
            {
                j -= scrollOffset;
            }
            
            SlidingTabLayout.this.scrollTo(j, 0);
        }
        
    }
	
	
}
