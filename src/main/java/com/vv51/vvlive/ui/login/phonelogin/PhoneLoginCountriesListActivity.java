/*
 * Country-code picker opened by the phone login screen. A LoginPresenter fills countryList through
 * showCountries or triggers showEmptyState; typing in the search box asks it to search, emptying
 * the box reloads the full list once, and the side letter bar passes a letter to it, with
 * scrollToPosition moving the list. Tapping an entry passes the entry to the presenter, and
 * returnCountry is the callback that puts the name and code into the result extras under the keys
 * PhoneLoginActivity reads, then closes the screen.
 */
package com.vv51.vvlive.ui.login.phonelogin;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.SwideBackActivityRoot;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.customview.SlideView;
import com.vv51.vvlive.ui.login.adapter.CountryCodeAdapter;
import com.vv51.vvlive.ui.login.phonelogin.presenter.LoginPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择国家
 */
public class PhoneLoginCountriesListActivity extends SwideBackActivityRoot implements CountriesListContract.View2 {

    //region 变量
    private List<Object> countryList;

    /**
     * The adapter wraps countryList itself, so showCountries changes that list in place and
     * notifies the adapter rather than replacing the list.
     */
    private CountryCodeAdapter countryAdapter;

    private EditText searchEdit;

    private ListView countryListView;

    private SlideView sideBar;

    private ImageView backButton;

    private TextView titleView;

    private ImageView clearSearchButton;

    private LoginPresenter presenter;
    private RelativeLayout rootLayout;
    private View contentView;
    //endregion

    //不允许两次搜索结果相同
    private boolean showingAll = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        contentView = View.inflate(this, R.layout.phone_login_choose_country_code, null);
        setContentView(contentView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }

        // setupList needs the views from findViews, and bindListeners needs the presenter and
        // adapter that setupList creates.
        findViews();
        setupList();
        bindListeners();
    }

    public void attachPresenter(CountriesListContract.Presenter presenter) {

    }

    @Override
    public void showEmptyState() {
        // The letter bar is hidden with the empty overlay because there is nothing to jump to;
        // showCountries makes it visible again.
        sideBar.setVisibility(View.GONE);
        LoadingViews.showEmptyHidden(this, rootLayout, R.string.no_matching_data);
    }

    @Override
    public void scrollToPosition(int position) {
        countryListView.setSelection(position);
    }

    @Override
    public void returnCountry(String countryName, String countryCode) {
        // The keys countryName and countryCode must match the ones applyCountryResult in
        // PhoneLoginActivity reads, and finishing here delivers RESULT_OK to it.
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("countryName", countryName);
        bundle.putString("countryCode", countryCode);
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showCountries(List<Object> countries) {
        // An empty list only removes the overlay and keeps the previous entries on screen; a
        // non-empty one replaces the contents in place.
        sideBar.setVisibility(View.VISIBLE);
        LoadingViews.removeLoading(rootLayout);
        if (countries.size() > 0) {
            countryList.clear();
            countryList.addAll(countries);
            countryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        attachPresenter((CountriesListContract.Presenter) presenter);
    }

    private void findViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.rl_container);
        countryListView = (ListView) findViewById(R.id.list_item_country_lv);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        sideBar = (SlideView) findViewById(R.id.slide_bar_sv);

        backButton = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_header_title);
        clearSearchButton = (ImageView) findViewById(R.id.search_del);
    }

    private void setupList() {
        titleView.setText("选择分区号");

        countryList = new ArrayList<>();
        presenter = new LoginPresenter(getApplication(), PhoneLoginCountriesListActivity.this);
        countryAdapter = new CountryCodeAdapter(getApplication(), countryList);
        countryListView.setAdapter(countryAdapter);
        // showingAll is set before the first full load, so an empty search box does not start a
        // second load of the same list.
        showingAll = true;
        presenter.showHistory();
    }

    private void bindListeners() {
        countryListView.setOnItemClickListener(itemClickListener);
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change that leaves text runs a new search and shows the clear button;
                // clearing showingAll lets the next empty box reload the full list.
                if (charSequence.toString().length() > 0) {
                    showingAll = false;
                    presenter.searchHistory(charSequence.toString());
                    clearSearchButton.setVisibility(View.VISIBLE);
                } else {
                    clearSearchButton.setVisibility(View.GONE);
                    if (!showingAll) {//全显示只进行一次，若要显示全部，需要searchEdit长度清0，但之前已经有显示了
                        showingAll = true;
                        presenter.showHistory();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        sideBar.setOnItemClickListener(new SlideView.SlideViewListener() {
            @Override
            public void onItemClick(String letter) {
                // Null letters are ignored; the letter goes to the presenter exactly as received
                // from the bar.
                if (letter != null) {
                    letter.trim().toString().toUpperCase().charAt(0);
                    presenter.selectHistoryItem(letter);
                }
            }
        });

        backButton.setOnClickListener(clickListener);
        clearSearchButton.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.search_del:
                    // Clearing the text goes through the search watcher, which hides this button
                    // and reloads the full list.
                    searchEdit.setText("");
                    break;
                default:
                    break;
            }
        }
    };

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Entries are cast to String, so each object in countryList must be a String or the
            // tap throws ClassCastException.
            String country = (String) countryList.get(i);
            if (country != null) {
                // Entries one character long are not passed on; only longer entries go to the
                // presenter.
                if (country.length() == 1) {
                    log.warn("countryName");
                } else {
                    presenter.onPhoneTextChanged(country);
                }
            }
        }
    };
}
