/*
 * Shows two paged search result lists, users at index 0 and topics at index 1, with tab labels and
 * an underline that slides with the scroll. Whenever the page changes, and once after the activity
 * is created, it tells the presenter which page and result view are active. The child fragments'
 * tags are saved so that, after recreation, the same instances are picked up again.
 */
package com.vv51.vvlive.ui.main.search;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.vvbase.util.DisplayUtil;

public class SearchTabFragment extends BaseFragment implements SearchContract.ResultPresenter {

  private SearchUserFragment userFragment;
  private SearchTopicFragment topicFragment;

  /**
   * Order is fixed: index 0 is users and 1 is topics, matching the click, selection and underline
   * logic.
   */
  private final Fragment[] tabFragments = new Fragment[2];
  /**
   * Half the screen width, set in onViewCreated; it sizes the underline and sets how far it moves.
   */
  private int tabWidth;
  private ViewPager pager;
  private SearchContract.SearchView presenter;
  private TextView userTab, topicTab;
  private ImageView tabLine;

  /**
   * Maps each tab label to its pager index; other ids are ignored.
   */
  private final View.OnClickListener tabClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.tv_search_topic:
          pager.setCurrentItem(1);
          break;
        case R.id.tv_search_user:
          pager.setCurrentItem(0);
          break;
      }
    }
  };

  private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      // On page 0 the underline moves by offset times tabWidth. With a 1080 px screen, tabWidth is
      // 540, so offset 0.5 gives 270 px. Any other position pins it under the second tab at
      // tabWidth.
      Matrix matrix = new Matrix();
      if (position == 0) {
        matrix.postTranslate(positionOffset * tabWidth, 0);
      } else {
        matrix.postTranslate(tabWidth, 0);
      }
      tabLine.setImageMatrix(matrix);
    }

    @Override
    public void onPageSelected(int position) {
      logger.debug("onPageSelected " + position);
      if (position == 0) {
        userTab.setSelected(true);
        topicTab.setSelected(false);
      } else {
        userTab.setSelected(false);
        topicTab.setSelected(true);
      }
      // Both page fragments are cast to SearchResultView here, so each must implement it.
      presenter.setupTabs(pager.getCurrentItem(), (SearchContract.SearchResultView) tabFragments[pager.getCurrentItem()]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
      logger.debug("onPageScrollStateChanged " + state);
    }
  };

  public static SearchTabFragment newInstance() {
    return new SearchTabFragment();
  }

  @Override
  public void setPresenter(Object presenter) {
    bindPresenter((SearchContract.SearchView) presenter);
  }

  public void bindPresenter(SearchContract.SearchView presenter) {
    this.presenter = presenter;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_search, null);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    userTab = (TextView) view.findViewById(R.id.tv_search_user);
    userTab.setOnClickListener(tabClickListener);
    topicTab = (TextView) view.findViewById(R.id.tv_search_topic);
    topicTab.setOnClickListener(tabClickListener);

    // Divided by 2 because there are two tabs.
    tabWidth = DisplayUtil.getScreenWidth(getActivity()) / 2;
    tabLine = (ImageView) view.findViewById(R.id.img_tabLine);

    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_tab_line);
    // Scales the underline image to one tab wide and 8 px high.
    bitmap = Bitmap.createScaledBitmap(bitmap, tabWidth, 8, true);
    tabLine.setImageBitmap(bitmap);

    // After recreation this finds the instances the FragmentManager restored. FragmentPagerAdapter
    // reuses those instead of calling getItem, so tabFragments must point at them rather than at
    // new ones that would never be shown.
    if (savedInstanceState != null) {
      String userTag, topicTag;
      userTag = savedInstanceState.getString("user_tag");
      topicTag = savedInstanceState.getString("topic_tag");
      if (userTag != null) {
        userFragment = (SearchUserFragment) getChildFragmentManager().findFragmentByTag(userTag);
      }
      if (topicTag != null) {
        topicFragment = (SearchTopicFragment) getChildFragmentManager().findFragmentByTag(topicTag);
      }
    }
    if (userFragment == null) {
      userFragment = SearchUserFragment.newInstance();
    }
    if (topicFragment == null) {
      topicFragment = SearchTopicFragment.newInstance();
    }

    tabFragments[0] = userFragment;
    tabFragments[1] = topicFragment;

    pager = (ViewPager) view.findViewById(R.id.search_pager);
    pager.addOnPageChangeListener(pageChangeListener);
    pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
      @Override
      public Fragment getItem(int position) {
        return tabFragments[position];
      }

      @Override
      public int getCount() {
        return tabFragments.length;
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
        logger.info("instantiateItem " + position);
        return super.instantiateItem(container, position);
      }
    });
    // Gives 1, so both pages stay alive and neither is torn down when the user swipes.
    pager.setOffscreenPageLimit(tabFragments.length - 1);

    // The pager opens on page 0, so the user label starts highlighted.
    userTab.setSelected(true);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // onPageSelected does not fire for the page shown at start, so the first setupTabs call is
    // made here; the presenter must already be bound.
    presenter.setupTabs(pager.getCurrentItem(), (SearchContract.SearchResultView) tabFragments[pager.getCurrentItem()]);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The presenter is destroyed with this view, and the page listener is removed so the old pager
    // no longer calls into this fragment.
    presenter.onDestroy();
    pager.removeOnPageChangeListener(pageChangeListener);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // A page never added to the FragmentManager has a null tag; on restore that page is then
    // created anew.
    outState.putString("user_tag", userFragment.getTag());
    outState.putString("topic_tag", topicFragment.getTag());
  }
}
