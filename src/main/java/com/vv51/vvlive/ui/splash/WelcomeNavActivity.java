/*
 * Shows swipeable welcome pages: one full-screen image per entry in pageResIds, then an inflated
 * last page holding enter and back buttons. All of these views go to a ViewPagerAdapter.
 * onCreate's order matters: initPageData allocates the array and list, buildPages fills them, and
 * bindEvents needs enterButton from the last page before showPager sets the content view.
 */
package com.vv51.vvlive.ui.splash;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WelcomeNavActivity extends FragmentActivityRoot {
    private int[] pageResIds;
    private List<View> pages;
    private View lastPage;
    private ImageView enterButton;
    private ImageView backButton;

    /**
     * Decides whether the enter button opens the main screen before closing, or only closes.
     */
    private boolean enterHomeOnClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPageData(); //init all visible pages
        buildPages();
        bindEvents();
    }

    private void initPageData() {
        pageResIds = new int[]{R.drawable.welcome_nav_1,
                R.drawable.welcome_nav_2};

        pages = new ArrayList<View>();
    }

    private void buildPages() {
        //add the normal tab pages
        for (int i = 0; i < pageResIds.length; i++) {
            ImageView ivWelcome = new ImageView(this);
            // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
            ivWelcome.setScaleType(ImageView.ScaleType.FIT_XY);
            int resId = pageResIds[i];
            ivWelcome.setImageResource(resId);
            ivWelcome.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            pages.add(ivWelcome);
        }

        //the last page of tab page
        lastPage = View.inflate(this, R.layout.item_welcome_nav_last, null);
        enterButton = (ImageView) lastPage.findViewById(R.id.iv_welcome_click);
        backButton = (ImageView) lastPage.findViewById(R.id.iv_welcome_back);
        // The inflated last page is always the final pager item, after the image pages.
        pages.add(lastPage);
    }

    private void bindEvents() {
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                log.info((Object) "click-->intoHomePage");
                if (enterHomeOnClick) {
                    AppCore.getInstance().openMainActivity((FragmentActivity) WelcomeNavActivity.this);
                    // The 500 ms delay lets the main screen start before this activity finishes.
                    // It is posted through the last page's view.
                    lastPage.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                }
                else {
                    finish();
                }
            }
        });

        // The content view is set only after all page views exist, so the adapter receives a
        // complete list.
        showPager();
    }


    /**
     * 根据资源 显示对应的界面
     */
    private void showPager() {
        setContentView(R.layout.activity_welcome);
        ViewPager vpAttention = (ViewPager) findViewById(R.id.vp_attenion);
        ViewPagerAdapter mAdapter = new ViewPagerAdapter(pages, null);
        vpAttention.setAdapter(mAdapter);
    }
}
