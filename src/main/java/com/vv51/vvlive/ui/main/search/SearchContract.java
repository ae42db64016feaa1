/*
 * Declares the MVP roles for search: the tab container, the generic result pages, and SearchView.
 * Despite its name, SearchView is the presenter side; it also extends the SearchPresenter of the
 * other search package.
 */
package com.vv51.vvlive.ui.main.search;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Lifecycle;
import com.vv51.vvlive.mvp.LoadCallback;
import com.vv51.vvlive.master.proto.rsp.UserInfo;

import java.util.List;

public interface SearchContract {

  interface ResultPresenter extends BaseView<SearchView> {

  }

  /**
   * showResults replaces the list and appendResults adds the next page of results.
   */
  interface SearchResultView<T> extends BaseView<SearchView>, LoadCallback {
    void showError(String msg);

    void showResults(List<T> results);

    void appendResults(List<T> results);
  }

  interface SearchView extends Lifecycle, com.vv51.vvlive.ui.search.SearchContract.SearchPresenter {
    /**
     * Receives the index of the page now shown together with that page's result view.
     */
    void setupTabs(int currentItem, SearchResultView searchResultView);

    void showUserInfo(UserInfo userInfo);

    void showMessage(String msg);

    void showFollowState(UserInfo userInfo);

    void refresh();
  }
}
