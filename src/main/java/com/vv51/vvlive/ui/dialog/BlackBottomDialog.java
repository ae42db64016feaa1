/*
 * Bottom sheet offering two actions on a user, a black-list toggle and a report, plus a cancel
 * row. The state passed to newInstance travels in the fragment arguments, and onCreateDialog reads
 * it to label the first row. Clicks on either action row go to a BlackOptionListener, with the
 * clicked view's id as the code.
 */
package com.vv51.vvlive.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.utils.ViewResourceUtil;

public class BlackBottomDialog extends BaseDialogFragment {

    /**
     * five is stored as blackState; 0 labels the first row set_black, and any other value labels
     * it cancel_set_black.
     */
    public static BlackBottomDialog newInstance(int five) {
        Bundle bundle = new Bundle();
        bundle.putInt("blackState", five);
        BlackBottomDialog targetDialog = new BlackBottomDialog();
        targetDialog.setArguments(bundle);
        return targetDialog;
    }

    private LinearLayout sortByAttLayout;
    private LinearLayout sortByActiveLayout;
    private TextView sortByAttText;
    private TextView sortByActiveText;
    private TextView cancelText;
    private BlackOptionListener listener;
    private ImageView sortByAttIcon;
    private ImageView sortByActiveIcon;
    private int blackState;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cancel dismisses without calling the listener. Other clicks pass the row's view id,
            // so a listener compares code with R.id.ll_sort_by_att_time (black toggle) or
            // R.id.ll_sort_by_active_time (report). The dialog stays open unless the listener
            // dismisses it.
            int id = v.getId();
            if(id==R.id.tv_bottom_cancel){
                dismiss();
            }else {
                int index = v.getId();
                if (listener != null) {
                    listener.onOptionSelected(BlackBottomDialog.this, index);
                }
            }
        }
    };

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reuses the sort-option layout: both check icons are hidden and the two rows are
        // relabelled for black-listing and reporting.
        View view = getActivity().getLayoutInflater().inflate(R.layout.item_dialog_address_bottom_item, null);
        Dialog dialog = createDialog(view);

        sortByAttLayout = (LinearLayout) view.findViewById(R.id.ll_sort_by_att_time);
        sortByActiveLayout = (LinearLayout) view.findViewById(R.id.ll_sort_by_active_time);
        sortByAttText = (TextView) view.findViewById(R.id.tv_sort_by_att_time);
        sortByActiveText = (TextView) view.findViewById(R.id.tv_sort_by_active_time);
        cancelText = (TextView) view.findViewById(R.id.tv_bottom_cancel);
        sortByAttIcon = (ImageView) view.findViewById(R.id.iv_sort_by_att_time);
        sortByActiveIcon = (ImageView) view.findViewById(R.id.iv_sort_by_active_time);
        sortByAttIcon.setVisibility(View.GONE);
        sortByActiveIcon.setVisibility(View.GONE);

        blackState = getArguments().getInt("blackState");
        if (blackState == 0) {
            ViewResourceUtil.setTextFromRes(sortByAttText, R.string.set_black);
        } else {
            ViewResourceUtil.setTextFromRes(sortByAttText, R.string.cancel_set_black);
        }
        ViewResourceUtil.setTextFromRes(sortByActiveText, R.string.room_roomuser_report);


        sortByAttLayout.setOnClickListener(clickListener);
        sortByActiveLayout.setOnClickListener(clickListener);
        cancelText.setOnClickListener(clickListener);
        return dialog;
    }

    public interface BlackOptionListener {
        void onOptionSelected(BlackBottomDialog dialog, int code);
    }

    public void setListener(BlackOptionListener listener) {
        this.listener = listener;
    }
}
