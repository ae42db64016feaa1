/*
 * Shows a bottom dialog offering two sort orders, attention time and active time, with a check
 * mark on the current one. newInstance stores the starting sort type in the fragment arguments,
 * and onCreateDialog reads it back after binding the views. Tapping either option row sends the
 * tapped view's id to the SortListener but does not move the check. setSortType moves the check
 * and passes the value to ShareUtils. Cancel dismisses the dialog.
 */
package com.vv51.vvlive.ui.show.AddressList;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.ui.dialog.BaseDialogFragment;
import com.vv51.vvlive.utils.ShareUtils;

public class AddressSortDialog extends BaseDialogFragment {

    private LinearLayout sortAttTimeLayout,sortActiveTimeLayout;
    private ImageView attTimeCheck,activeTimeCheck;
    private TextView cancelView;
    private SortListener listener = null;
    private String sortType;

    public static AddressSortDialog newInstance(String sortType) {
        Bundle args = new Bundle();
        args.putString("sortType", sortType);
        AddressSortDialog fragment = new AddressSortDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Calls updateCheck, which touches the check images, so this only works after onCreateDialog
     * has bound them.
     */
    public void setSortType(String sortType) {
        this.sortType = sortType;
        updateCheck();
        ShareUtils.setSortType(this.sortType);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(com.vv51.vvlive.R.layout.item_dialog_address_bottom_item, null);
        Dialog dialog = createDialog(dialogView);

        sortAttTimeLayout = (LinearLayout)dialogView.findViewById(R.id.ll_sort_by_att_time);
        sortActiveTimeLayout = (LinearLayout)dialogView.findViewById(R.id.ll_sort_by_active_time);
        attTimeCheck = (ImageView)dialogView.findViewById(R.id.iv_sort_by_att_time);
        activeTimeCheck = (ImageView)dialogView.findViewById(R.id.iv_sort_by_active_time);
        cancelView = (TextView) dialogView.findViewById(R.id.tv_bottom_cancel);

        cancelView.setOnClickListener(clickListener);
        // Must be assigned before updateCheck, which calls equals on it, so the argument written
        // by newInstance has to be present.
        sortType = getArguments().getString("sortType");
        updateCheck();

        sortAttTimeLayout.setOnClickListener(clickListener);
        sortActiveTimeLayout.setOnClickListener(clickListener);

        return dialog;
    }

    /**
     * Only the exact string "activeTime" selects the active-time check; any other value, such as
     * "attTime", falls to the attention-time check.
     */
    private void updateCheck() {
        if(sortType.equals("activeTime"))
            showCheck(activeTimeCheck);
        else
            showCheck(attTimeCheck);
    }

    /**
     * Hides both checks and then shows the chosen one, so exactly one check is visible afterwards.
     */
    private void showCheck(ImageView imageView) {
        attTimeCheck.setVisibility(View.GONE);
        activeTimeCheck.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_bottom_cancel) {
                dismiss();
            } else {
                // The view id, for example R.id.ll_sort_by_active_time, is what reaches the
                // listener as its int sortType, not the string sort type.
                int id = v.getId();

                if(listener != null){
                    listener.onSortSelected(AddressSortDialog.this, id);
                }

            }
        }
    };

    /**
     * Returns this, so it can be chained as newInstance(type).setListener(l).
     */
    public AddressSortDialog setListener(SortListener listener) {
        this.listener = listener;
        return this;
    }

    public interface SortListener {
        void onSortSelected(AddressSortDialog dialog, int sortType);
    }
}
