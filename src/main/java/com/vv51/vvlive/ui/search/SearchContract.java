/*
 * Declares the search header's view and presenter. The presenter receives searches, query changes
 * and back presses. The view exposes theme, hint, length-limit, text and watcher-enabling setters,
 * plus keyboard hiding.
 */
package com.vv51.vvlive.ui.search;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

public interface SearchContract {
    interface SearchView extends BaseView<SearchPresenter> {
        public void applyTheme(int i);

        public void hideKeyboard();

        public void setHintResId(int resId);

        public void setMaxLength(int maxLength);

        public void setSearchText(String text);

        public void setTextWatcherEnabled(boolean enabled);
    }

    interface SearchPresenter extends Presenter {
        public void search(String keyword);

        public void onQueryChanged(String keyword);

        public void onBack();
    }
}
