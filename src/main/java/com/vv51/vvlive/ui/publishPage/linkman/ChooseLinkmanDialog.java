/*
 * Builds the bottom sheet for picking contacts: newInstance puts the user id and the publish flag
 * into the arguments, and onCreateDialog inflates the layout. initViews then creates one
 * LinkmanPresenterImpl and wires it to this dialog and to three panels that share the same root
 * view. The panels report taps to the presenter. The presenter calls back here to show or hide
 * loading, to swap between the followed list and the search list, and to relabel the confirm
 * button. Close sends onCancel and confirm sends the presenter's selected ids and names to
 * Callback2; both then dismiss.
 */
package com.vv51.vvlive.ui.publishPage.linkman;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.customview.LoadingViews;
import com.vv51.vvlive.ui.dialog.BaseWindowDialog;
import com.vv51.vvlive.ui.publishPage.linkman.PublishLinkmanContract.ChooseDialogView;
import com.vv51.vvlive.ui.publishPage.linkman.PublishLinkmanContract.FollowView;
import com.vv51.vvlive.ui.publishPage.linkman.PublishLinkmanContract.SearchResultsView;
import com.vv51.vvlive.ui.publishPage.linkman.PublishLinkmanContract.SelectedLinkmanView;
import com.vv51.vvlive.utils.ViewResourceUtil;

import java.util.List;

public class ChooseLinkmanDialog extends BaseWindowDialog implements ChooseDialogView {

    private RelativeLayout contentLayout;

    private TextView closeView;
    private TextView confirmView;
    private LinkmanPresenterImpl presenter;
    private FragmentActivityRoot activity;
    private View attentionView;
    private View searchListView;

    private FollowView followView;
    private SelectedLinkmanView selectedView;
    private SearchResultsView searchView;

    /**
     * Kept as a plain field rather than in the arguments bundle. While it is null, close and
     * confirm only dismiss.
     */
    private Callback2 callback = null;
    /**
     * Read from the arguments in onCreateDialog. initViews uses it to pick the selection cap.
     */
    private boolean fromPublish = false;


    /**
     * The only shown path that sets the arguments that onCreateDialog and initViews read. The
     * callback is attached to this instance directly.
     */
    public static ChooseLinkmanDialog newInstance(String userId, Callback2 callback, boolean isFromPublish) {
        ChooseLinkmanDialog dialog = new ChooseLinkmanDialog();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putBoolean("isFromPublish", isFromPublish);
        dialog.setArguments(bundle);
        dialog.setCallback(callback);

        return dialog;
    }

    private void setCallback(Callback2 callback){
        this.callback = callback;
    }

    /**
     * Both lists are built from the presenter's one selection map, so the id at each index belongs
     * to the name at the same index.
     */
    private void confirmSelection(){
        if(callback != null){
            callback.onConfirm(presenter.getSelectedIds(), presenter.getSelectedNames());
        }
    }

    /**
     * On close, onCancel runs before dismiss. On confirm, the selection is read before dismiss,
     * while the presenter still holds it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_close: {
                    if(callback != null){
                        callback.onCancel();
                    }
                    dismiss();
                }
                break;

                case R.id.iv_confirm: {
                    confirmSelection();
                    dismiss();
                }
                break;
            }
        }
    };


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments() is null unless the dialog was made through newInstance, so this line
        // would throw for a bare instance.
        fromPublish = getArguments().getBoolean("isFromPublish");
        activity = AppCore.getInstance().getRootActivity();
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_choose_linkman, null);
        Dialog dialog = createMatchContentDialog(view);
        setPushBottomAnim(dialog);

        initViews(view);

        // Keeps the keyboard closed when the sheet opens and pans the window instead of resizing
        // it. The search input opens the keyboard itself when it gets focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        return dialog;
    }

    private void initViews(View view) {
        closeView = (TextView) view.findViewById(R.id.iv_close);
        confirmView = (TextView) view.findViewById(R.id.iv_confirm);
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);

        // Stays disabled until updateConfirmCount receives a positive count.
        confirmView.setEnabled(false);

        attentionView = view.findViewById(R.id.include_attention);
        searchListView = view.findViewById(R.id.rl_search_list);

        presenter = new LinkmanPresenterImpl(activity, getArguments().getString("userId"));
        // Must run before setFollowView. FollowPanel's setPresenter calls loadFollowList(true,
        // true), and that call reaches showLoading on this dialog through the presenter.
        presenter.setDialogView(this);

        followView = new FollowPanel(activity, view);
        presenter.setFollowView(followView);

        // SearchPanel fills the SelectedLinkmanView role: the chip row of picked contacts plus the
        // search input.
        selectedView = new SearchPanel(activity, view);
        presenter.setSelectedView(selectedView);

        searchView = new LinkmanSearchView(activity, view);
        presenter.setSearchView(searchView);

        // Caps how many contacts can be picked. For example, with 10 already picked in the
        // non-publish case, canSelect refuses the eleventh and shows a toast.
        if (fromPublish) {
            presenter.setMaxCount(50);
        } else {
            presenter.setMaxCount(10);
        }

        bindClickListeners();
    }

    private void bindClickListeners() {
        closeView.setOnClickListener(clickListener);
        confirmView.setOnClickListener(clickListener);
    }

    @Override
    public void showLoading() {
        LoadingViews.showLoadingSimple(activity, contentLayout);
    }

    @Override
    public void hideLoading() {
        LoadingViews.hideLoading(contentLayout);
    }

    /**
     * Left empty because the presenter is created and kept directly in initViews.
     */
    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public boolean isSearchVisible() {
        // The presenter checks this in addLinkman to decide whether the search results must be
        // told about a new pick.
        return searchListView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void updateConfirmCount(int count) {
        // For example, a count of 3 enables the button and shows the confirm_count text formatted
        // with 3. A count of 0 disables it, turns it gray and restores the plain confirm text.
        if (count > 0){
            confirmView.setEnabled(true);
            ViewResourceUtil.setTextColorFromRes(confirmView, R.color.color_confirm);
            confirmView.setText(String.format(ViewResourceUtil.getStringById(R.string.confirm_count), count));
        }else{
            confirmView.setEnabled(false);
            ViewResourceUtil.setTextColorFromRes(confirmView, R.color.gray_a8a8a8);
            ViewResourceUtil.setTextFromRes(confirmView, R.string.confirm);
        }
    }

    @Override
    public void setAttentionVisible(boolean flag) {
        // true shows the search list and hides the followed list; false does the reverse. The
        // presenter's setSearchMode and resetSelection call this.
        if (flag){
            searchListView.setVisibility(View.VISIBLE);
            attentionView.setVisibility(View.GONE);
        }else{
            searchListView.setVisibility(View.GONE);
            attentionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 选择回调
     */
    public interface Callback2 {

        /**
         * The names are nicknames with an "@" prefix, in the same order as the ids.
         */
        void onConfirm(List<Long> ids, List<String> names);

        /**
         * Called only from the close button, never when the sheet is confirmed.
         */
        void onCancel();

    }
}
