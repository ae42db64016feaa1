/*
 * Shows an update message with a confirm button, an exit button and an optional checkbox row, and
 * forwards every choice to an UpdateDialogListener. Confirm calls onCancelled, exit and back call
 * onSelected, and any checkbox change calls onCheckboxToggled. Whether the checkbox row shows is a
 * flag that setCheckboxVisible either applies directly or, before the view exists, writes into the
 * arguments for onCreateDialog to read. The dialog never dismisses itself; the listener decides.
 */
package com.vv51.vvlive.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.vv51.vvlive.R;

public class UpdateDialog extends BaseWindowDialog {

    /**
     * Adds a checkbox callback to the onSelected and onCancelled calls this dialog makes.
     */
    public interface UpdateDialogListener extends PickListener<UpdateDialog> {
        void onCheckboxToggled(UpdateDialog dialog, boolean checked);
    }

    private UpdateDialogListener listener = null;

    private Button confirmButton;
    private Button exitButton;
    private View checkboxLayout;
    private CheckBox checkBox;

    private TextView updateTextView;
    private TextView checkboxTextView;

    public static UpdateDialog newInstance(String text) {
        UpdateDialog ud = new UpdateDialog();
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        ud.setArguments(bundle);

        return ud;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.dialog_update, null);
        confirmButton = (Button) rootView.findViewById(R.id.btn_update_dialog_confirm);
        exitButton = (Button) rootView.findViewById(R.id.btn_update_dialog_exit);
        updateTextView = (TextView) rootView.findViewById(R.id.tv_update_dialog_text);
        checkboxLayout = rootView.findViewById(R.id.ll_update_dialog_checkbox);
        checkBox = (CheckBox) rootView.findViewById(R.id.cb_update_dialog);
        checkboxTextView = (TextView) rootView.findViewById(R.id.tv_update_dialog_cb_text);

        confirmButton.setOnClickListener(clickListener);
        exitButton.setOnClickListener(clickListener);
        // The label next to the checkbox is clickable too, and it toggles the checkbox.
        checkboxTextView.setOnClickListener(clickListener);

        checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean bChecked) {
                if (null != listener) {
                    listener.onCheckboxToggled(UpdateDialog.this, bChecked);
                }
            }
        });

        Bundle arguments = getArguments();
        if (null != arguments) {
            updateTextView.setText(arguments.getString("text"));
            // A missing flag reads as false, so the row is hidden unless setCheckboxVisible(true)
            // put it into the arguments.
            boolean showCheckbox = arguments.getBoolean("show_checkbox");
            if (showCheckbox) {
                checkboxLayout.setVisibility(View.VISIBLE);
            } else {
                checkboxLayout.setVisibility(View.GONE);
            }
        }

        Dialog dialog = createMatchContentDialog(rootView);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // With a listener, back is consumed: the press does nothing and the release calls
                // onSelected, like the exit button, so one back press reports once. Without a
                // listener, back keeps its default behaviour.
                if (KeyEvent.KEYCODE_BACK == keyCode && null != listener) {
                    if (KeyEvent.ACTION_UP == event.getAction()) {
                        listener.onSelected(UpdateDialog.this);
                    }
                    return true;
                }

                return false;
            }
        });

        return dialog;
    }

    public void setListener(UpdateDialogListener listener) {
        this.listener = listener;
    }

    public void setCheckboxVisible(boolean visible) {
        if (null != checkboxLayout) {
            if (visible) {
                checkboxLayout.setVisibility(View.VISIBLE);
            } else {
                checkboxLayout.setVisibility(View.GONE);
            }
        } else {
            // Before onCreateDialog the flag is written into the arguments bundle that newInstance
            // set, where onCreateDialog picks it up.
            Bundle bundle = (null == getArguments() ? new Bundle() : getArguments());
            bundle.putBoolean("show_checkbox", visible);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_update_dialog_confirm: {
                    if (null != listener) {
                        listener.onCancelled(UpdateDialog.this);
                    }
                    break;
                }
                case R.id.btn_update_dialog_exit: {
                    if (null != listener) {
                        listener.onSelected(UpdateDialog.this);
                    }
                    break;
                }
                case R.id.tv_update_dialog_cb_text: {
                    // performClick toggles the checkbox, which fires onCheckedChanged and so
                    // reaches onCheckboxToggled.
                    checkBox.performClick();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };
}
