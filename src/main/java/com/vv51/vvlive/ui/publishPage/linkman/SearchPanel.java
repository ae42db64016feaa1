/*
 * Runs the top bar of the picker: a hint view that turns into a row of picked-contact chips plus a
 * search input. Focusing or tapping the input opens search mode, which shows the keyboard and an
 * overlay and tells the presenter to swap in the search list. Each text change starts a first-page
 * search, and an empty input clears the results. Chips are removed by tapping them or by pressing
 * delete in an empty input. Both paths go through the presenter, which then calls
 * removeSelectedLinkman, so the chip list is changed only on the presenter's instruction.
 */
package com.vv51.vvlive.ui.publishPage.linkman;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.LinkmanInfo;
import com.vv51.vvlive.selfview.HorizontalListView;
import com.vv51.vvlive.ui.adapter.SelectedContractsAdapter;
import com.vv51.vvlive.ui.publishPage.linkman.PublishLinkmanContract.PublishLinkmanPresenter;
import com.vv51.vvlive.ui.publishPage.linkman.PublishLinkmanContract.SelectedLinkmanView;
import com.vv51.vvlive.ui.show.t.SoftInputUtil;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.util.DisplayUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.util.ArrayList;
import java.util.List;

public class SearchPanel implements SelectedLinkmanView {

    private Context context;
    private View rootView;
    private View defaultView;
    private View dividerView;
    private View contactsView;
    private EditText searchInput;
    private HorizontalListView selectedListView;
    private LinearLayout selectedContainer, searchContainer;
    private SelectedContractsAdapter selectedAdapter;

    /**
     * Mirrors the presenter's selection in pick order. The delete key relies on that order to
     * remove the newest chip.
     */
    private List<LinkmanInfo> selectedList;
    private View transparentView;

    private PublishLinkmanPresenter presenter;
    /**
     * Screen width minus the minimum input width, so the chip row never takes the room the input
     * needs.
     */
    private int maxWidth;

    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((PublishLinkmanPresenter) presenter);
    }

    public SearchPanel(Context context, View rootView){
        this.rootView = rootView;
        this.context = context;

        defaultView = rootView.findViewById(R.id.ll_search_default_view);
        dividerView = rootView.findViewById(R.id.v_div_line);
        contactsView = rootView.findViewById(R.id.ll_search_contracts_view);

        selectedList = new ArrayList<>();

        searchInput = (EditText) rootView.findViewById(R.id.et_search_text);
        searchInput.setOnClickListener(clickListener);
        searchInput.addTextChangedListener(textWatcher);
        // Focus alone opens search mode, even without a click.
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus){
                    showSearch();
                }
            }
        });
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;
                // Delete on an empty input removes the last chip. A non-empty input returns false
                // so the key still erases text normally.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN &&
                        TextFormat.isEmpty(searchInput.getText().toString()) && selectedList.size() > 0) {
                    presenter.removeLinkman(selectedList.get(selectedList.size() - 1));
                    result = true;
                }
                return result;
            }
        });


        defaultView.setOnClickListener(clickListener);

        selectedListView = (HorizontalListView) rootView.findViewById(R.id.hlv_selected_member);
        selectedAdapter = new SelectedContractsAdapter(context, selectedList);
        selectedListView.setAdapter(selectedAdapter);
        // The chip is only removed from the list once the presenter calls back.
        selectedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                presenter.removeLinkman(selectedList.get(i));
            }
        });


        selectedContainer = (LinearLayout) rootView.findViewById(R.id.ll_top_selected_contracts);
        searchContainer = (LinearLayout) rootView.findViewById(R.id.ll_top_search);
        maxWidth = DisplayUtil.getScreenWidth(context) - ViewResourceUtil.getDimensionPixelOffset(R.dimen.min_input_width_to_search);

        transparentView = rootView.findViewById(R.id.rl_transparent);
    }

    /**
     * The overlay shown here is what removeSelectedLinkman checks to keep the chip bar open while
     * searching.
     */
    private void showSearch(){
        defaultView.setVisibility(View.GONE);
        contactsView.setVisibility(View.VISIBLE);
        searchInput.requestFocus();
        setKeyboardVisible(true);

        presenter.setSearchMode(true);

        transparentView.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);
    }

    private void setKeyboardVisible(boolean visible){
        if(visible) {
            SoftInputUtil.showKeyboard(searchInput, context);
        }
        else {
            SoftInputUtil.hideKeyboard(searchInput, context);
        }
    }


    /**
     * 绑定介入
     *
     * @param presenter 介入
     */
    public void bindPresenter(PublishLinkmanContract.PublishLinkmanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void addSelectedLinkman(LinkmanInfo linkman) {
        // The first pick replaces the hint with the chip bar.
        if(contactsView.getVisibility() == View.GONE){
            defaultView.setVisibility(View.GONE);
            contactsView.setVisibility(View.VISIBLE);
        }

        selectedList.add(linkman);
        selectedAdapter.notifyDataSetChanged();
        updateSelectedWidth();
    }

    @Override
    public void removeSelectedLinkman(LinkmanInfo linkman) {
        Long userId = linkman.getUserID();

        // Checked before removal: a size of 1 or less means this chip is the last one, so the hint
        // returns unless the search overlay is showing.
        if(selectedList.size() <= 1 && transparentView.getVisibility() != View.VISIBLE){
            contactsView.setVisibility(View.GONE);
            defaultView.setVisibility(View.VISIBLE);
        }

        // Removes every entry with that id. The i-- keeps the loop from skipping the item that
        // slides into the freed index.
        for(int i = 0; i < selectedList.size(); i++){
            if(selectedList.get(i).getUserID().equals(userId)){
                selectedList.remove(i);
                i--;
            }
        }
        selectedAdapter.notifyDataSetChanged();
        updateSelectedWidth();
    }

    private void updateSelectedWidth() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) selectedContainer.getLayoutParams();

        // Up to 7 chips, the row is sized to fit them. Say a chip is 40px wide and maxWidth is
        // 780px: 5 chips give 200px. Past 7 the width is left unchanged and the list scrolls
        // instead.
        if(selectedList.size() <= 7) {
            int targetWidth = selectedList.size() * ViewResourceUtil.getDimensionPixelOffset(R.dimen.selected_linkman_width);
            if (targetWidth >= maxWidth){
                targetWidth = maxWidth;
            }
            params.width = targetWidth;
            selectedContainer.setLayoutParams(params);
        }
        else{
            // Posted so that the scroll runs after the list has laid out the new chip.
            selectedListView.post(new Runnable() {
                @Override
                public void run() {
                    selectedListView.scrollToEnd(ViewResourceUtil.getDimensionPixelOffset(R.dimen.selected_linkman_width));
                }
            });
        }
    }

    @Override
    public void hideSearch() {
        searchInput.clearFocus();
        // Setting empty text fires afterTextChanged, which calls onSearchCleared and resets the
        // search results.
        searchInput.setText(null);

        // The hint returns only when no chips remain.
        if(selectedAdapter.getCount() == 0) {
            contactsView.setVisibility(View.GONE);
            defaultView.setVisibility(View.VISIBLE);
        }

        setKeyboardVisible(false);

        transparentView.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_search_default_view: {
                    showSearch();
                }
                break;

                case R.id.et_search_text: {
                    showSearch();
                }
                break;

                case R.id.iv_clear_input_content: {
                    searchInput.setText(null);
                    presenter.onSearchCleared();
                }
                break;
            }
        }
    };

    TextWatcher textWatcher = new TextWatcher() {
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            selectionStart = searchInput.getSelectionStart();
            selectionEnd = searchInput.getSelectionEnd();


            // Each non-empty edit starts a new first-page search with the loading overlay.
            if (!TextFormat.isEmpty(editable.toString())) {
                presenter.searchLinkman(true, true, editable.toString());
            }

            // An emptied input resets the search results instead of sending a request.
            if(editable.length() <= 0)      presenter.onSearchCleared();
        }
    };
}
