package com.vv51.vvlive.selfview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling row of tabs, one per page of a ViewPager and titled with the adapter's page titles,
 * over a TabStripView that draws the sliding indicator. A tap on a tab shows its page; paging
 * moves the indicator and scrolls the selected tab into view.
 */
public class GoogleSlidingTabLayout extends HorizontalScrollView {

    /**
     * Gives the indicator colour of each tab position.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private final TabStripView tabStrip;
    private final List<TextView> titleViews = new ArrayList<TextView>();
    private final int titleOffset;
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private final PageListener pageListener = new PageListener();

    public GoogleSlidingTabLayout(Context context) {
        this(context, null);
    }

    public GoogleSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoogleSlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        titleOffset = (int) (24 * getResources().getDisplayMetrics().density);
        tabStrip = new TabStripView(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Width of the indicator in pixels; without it the indicator covers the middle third of the
     * tab.
     */
    public void setSelectedWidth(int width) {
        tabStrip.setIndicatorWidth(width);
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    public void setDividerColors(int... colors) {
        tabStrip.setDividerColors(colors);
    }

    /**
     * Tabs are inflated from layoutResId and titled in its textViewId; read when the tabs are
     * built, so set it before setViewPager.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    /**
     * Receives the pager's page events after the tabs have followed them.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * Builds one tab per page of the pager's adapter, which must be set already.
     */
    public void setViewPager(ViewPager pager) {
        tabStrip.removeAllViews();
        titleViews.clear();
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            populateTabs();
        }
    }

    /**
     * The tab at selectedIndex gets selectedColor, every other tab normalColor.
     */
    public void setTabTextColor(int selectedIndex, int selectedColor, int normalColor) {
        for (int i = 0; i < titleViews.size(); i++) {
            titleViews.get(i).setTextColor(i == selectedIndex ? selectedColor : normalColor);
        }
    }

    private void populateTabs() {
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView titleView;
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                titleView = (TextView) tabView.findViewById(tabViewTextViewId);
            } else {
                titleView = createDefaultTabView();
                tabView = titleView;
            }
            titleView.setText(adapter.getPageTitle(i));
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tabView);
            titleViews.add(titleView);
        }
    }

    private TextView createDefaultTabView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private void scrollToTab(int position, int positionOffset) {
        View selected = tabStrip.getChildAt(position);
        if (selected != null) {
            int x = selected.getLeft() + positionOffset;
            if (position > 0 || positionOffset > 0) {
                x -= titleOffset;
            }
            scrollTo(x, 0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (position >= 0 && position < tabStrip.getChildCount()) {
                tabStrip.setScrollPosition(position, positionOffset);
                View selected = tabStrip.getChildAt(position);
                scrollToTab(position, (int) (positionOffset * selected.getWidth()));
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.setScrollPosition(position, 0f);
                scrollToTab(position, 0);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }
}
