/*
 * A blocking progress dialog fragment that shows an optional message and can override the colour
 * of its text and of its content background. newInstance stores the message in the fragment
 * arguments, and onCreateDialog reads it back when it builds the view. The setters store their
 * value first and apply it at once only if the views already exist. They can therefore be called
 * before or after the dialog is created, and onCreateDialog applies any colours set earlier.
 */
package com.vv51.vvlive.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;

public class WaitProgressDialog extends BaseDialog
{

    TextView infoText;
    LinearLayout contentLayout;

    /**
     * A value of -1 means no override. Only ids of 0 or more are resolved through
     * ViewResourceUtil.getColorById, here and in the setters.
     */
    int textColor = -1;
    int backgroundColor = -1;


    public static WaitProgressDialog newInstance(String message)
    {
        Bundle args = new Bundle();
        WaitProgressDialog fragment = new WaitProgressDialog();
        args.putString("text", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_wait_progress, null);
        Dialog dialog = createDialog(view);
        // Together with the key listener below, this stops the user from dismissing the dialog, so
        // only code can close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key so it cannot cancel the dialog; any other
                // key returns false and passes through.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        infoText = (TextView) view.findViewById(R.id.tv_text_info);
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);

        if (getArguments() != null)
        {
            String text = getArguments().getString("text");
            // A null or empty message hides the text view instead of leaving a blank line.
            if (TextFormat.isEmpty(text))
            {
                infoText.setVisibility(View.GONE);
            } else
            {
                infoText.setVisibility(View.VISIBLE);
                infoText.setText(text);
            }
        }

        // Colours set before creation had no view to apply to, so they are applied here from the
        // stored fields.
        if (textColor >= 0) {
            infoText.setTextColor(ViewResourceUtil.getColorById(textColor));
        }

        if (backgroundColor >= 0) {
            contentLayout.setBackgroundColor(ViewResourceUtil.getColorById(backgroundColor));
        }
        return dialog;
    }

    public void setTextColor(int colorId) {
        this.textColor = colorId;
        if (infoText != null && this.textColor >= 0) {
            infoText.setTextColor(ViewResourceUtil.getColorById(colorId));
        }
    }

    public void setBackgroundColor(int colorId) {
        this.backgroundColor = colorId;
        if (contentLayout != null && this.backgroundColor >= 0) {
            contentLayout.setBackgroundColor(ViewResourceUtil.getColorById(colorId));
        }
    }

    public void setText(String string) {
        // The new text is written into the arguments so a later onCreateDialog shows the latest
        // text. Without arguments, only a view that already exists is updated.
        if (getArguments() != null) {
            getArguments().putString("text", string);
        }
        if (infoText != null) {
            if (TextFormat.isEmpty(string)) {
                infoText.setVisibility(View.GONE);
            } else {
                infoText.setVisibility(View.VISIBLE);
                infoText.setText(string);
            }
        }
    }
}
