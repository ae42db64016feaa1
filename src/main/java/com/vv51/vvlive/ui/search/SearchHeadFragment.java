/*
 * Search header bar with back, text, clear and search controls that forward actions to a
 * SearchPresenter. Views are found in onViewCreated; setHintResId and setMaxLength skip the call
 * while the views are null, but setSearchText and applyTheme use them directly. Text changes pass
 * through a DelayedTextWatcher whose callback toggles the search and clear buttons and reports the
 * trimmed query. Enter key-up and the search button both run performSearch, which calls search
 * only for non-blank text. The keyboard opens 300 ms after the view is created and is hidden on
 * pause.
 */
package com.vv51.vvlive.ui.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.vvbase.util.InputMethodUtil;

public class SearchHeadFragment extends BaseFragment implements SearchContract.SearchView {

    private ImageView backButton;
    private EditText editText;
    private ImageButton clearButton;
    private TextView searchButton;
    private RelativeLayout headLayout;
    private SearchContract.SearchPresenter presenter;

    @Override
    public void setPresenter(Object presenter) {
        attachPresenter((SearchContract.SearchPresenter) presenter);
    }

    public static SearchHeadFragment newInstance() {
        return new SearchHeadFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the parent's LayoutParams are not applied to the layout
        // root's layout_* attributes.
        View root = inflater.inflate(R.layout.search_friend_head, null);
        return root;
    }

    public void attachPresenter(SearchContract.SearchPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void setHintResId(int resId) {
        // Calls made before onViewCreated are dropped, not saved for later.
        if (editText != null) {
            editText.setHint(resId);
        }
    }

    @Override
    public void setMaxLength(int length) {
        if (editText != null) {
            if (length > 0) {
                // setFilters replaces every existing filter. For example, 20 limits input to 20
                // characters, while 0 or a negative value removes every limit.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
            } else {
                editText.setFilters(new InputFilter[0]);
            }
        }
    }

    @Override
    public void setTextWatcherEnabled(boolean enabled) {
        // The watcher is created with the fragment, so this works even before the view exists.
        textWatcher.setEnabled(enabled);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        backButton = (ImageView) view.findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);

        headLayout = (RelativeLayout) view.findViewById(R.id.rl_search_head);
        editText = (EditText) view.findViewById(R.id.edit);
        editText.addTextChangedListener(textWatcher);
        clearButton = (ImageButton) view.findViewById(R.id.btn_del);
        // The clear button stays hidden and search stays disabled until the first non-empty text
        // is dispatched.
        clearButton.setVisibility(View.INVISIBLE);
        clearButton.setOnClickListener(clickListener);

        searchButton = (TextView) view.findViewById(R.id.tv_search);
        searchButton.setEnabled(false);
        searchButton.setOnClickListener(clickListener);

        // Waits 300 ms before focusing the field and showing the keyboard.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodUtil.showSoftInput(getActivity(), editText);
            }
        }, 300);
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean keyPressed = false;
                // Consumes every Enter key event, down and up alike, but searches only on key up.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        performSearch();
                    }
                    keyPressed = true;
                }
                return keyPressed;
            }
        });

    }

    /**
     * Needs the view to exist and a non-null keyword. Setting the text fires the watcher, so the
     * presenter also gets onQueryChanged. The cursor is put at the end.
     */
    public void setSearchText(String keyword) {
        editText.setText(keyword);
        editText.setSelection(keyword.length());
    }

    public void applyTheme(int theme) {
        // Only theme 1 changes the look; any other value keeps the layout defaults.
        if (theme == 1) {

            headLayout.setBackgroundResource(R.drawable.search_bg);

            backButton.setImageResource(R.drawable.global_back_zone);

            searchButton.setTextColor(getResources().getColorStateList(R.color.search_song_textcolor));
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        InputMethodUtil.hideSoftInput(getActivity(), editText);
    }

    public void hideKeyboard() {
        InputMethodUtil.hideSoftInput(getActivity(), editText);
    }


    private void performSearch() {
        // Trims first, so "  " counts as empty: the button is disabled and no search runs.
        String keywords = editText.getText().toString().trim();
        if (TextUtils.isEmpty(keywords)) {
            searchButton.setEnabled(false);
        } else {
            searchButton.setEnabled(true);
            presenter.search(keywords);
        }
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    presenter.onBack();
                    break;
                case R.id.btn_del:
                    // Clearing fires the watcher with empty text, which is always dispatched, so
                    // the search button is disabled and the clear button hidden.
                    editText.setText("");
                    break;
                case R.id.tv_search:
                    performSearch();
                    break;
                default:
                    break;
            }
        }
    };

    private final DelayedTextWatcher textWatcher = new DelayedTextWatcher() {
        @Override
        protected void onTextDispatched(String text) {
            // The button states use the untrimmed text, so "  " enables search until performSearch
            // trims it and disables the button again.
            if (TextUtils.isEmpty(text)) {
                searchButton.setEnabled(false);
                clearButton.setVisibility(View.INVISIBLE);
            } else {
                searchButton.setEnabled(true);
                if (clearButton.getVisibility() != View.VISIBLE) {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            // The presenter gets the trimmed query, so "ab " is reported as "ab".
            presenter.onQueryChanged(text.toString().trim());
        }
    };
}
