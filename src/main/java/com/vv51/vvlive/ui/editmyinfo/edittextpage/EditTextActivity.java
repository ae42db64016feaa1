/*
 * Provides one single-field text editor with a live length count, used in three modes picked by
 * open_type. Types 0 and 2 use the short field with a 16 limit and must not be empty. Type 1 swaps
 * in a second field with a 32 limit and may be empty. onCreate reads the extras, binds views for
 * the mode, loads the current text and places the cursor. The text watcher keeps the
 * remaining-length labels and the clear and confirm buttons in step with the text. Confirming
 * returns the trimmed text and the type.
 */
package com.vv51.vvlive.ui.editmyinfo.edittextpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.SwideBackActivityRoot;
import com.vv51.vvlive.ui.dialog.NormalDialog;

public class EditTextActivity extends SwideBackActivityRoot
{
    private View rootView;

    private View backButton;

    private View confirmView;

    private TextView titleView;
    private TextView confirmText;
    private EditText editText;
    private View clearView;

    private TextView lengthHint;

    private int openType;

    private int maxLength;
    private String lengthFormat;
    /**
     * Empty-text warnings indexed by open_type: slots 0 and 2 hold messages, and slot 1 stays
     * empty because type 1 never shows the warning.
     */
    private String[] hints = new String[3];

    private TextView lengthCounter = null;

    /**
     * A null current text is turned into "", so onCreate can always put it into the field.
     */
    public static void startForResult(Activity activity,int openType,String title,String currText,int requestCode)
    {
        if(currText == null)
        {
            currText = "";
        }

        Intent intent = new Intent(activity, EditTextActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("open_type", openType);
        bundle.putString("title", title);
        bundle.putString("currText", currText);

        intent.putExtras(bundle);

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // init views
        rootView = View.inflate(this, R.layout.activity_edit_text, null);
        setContentView(rootView);

        if (Build.VERSION.SDK_INT >= 21)
        {
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }


        // lengthFormat must be loaded before bindViews, which formats it and attaches the watcher
        // that formats it again.
        lengthFormat = getResources().getString(R.string.me_editdoalog_text_info);
        hints[0] = getString(R.string.me_editdoalog_dialog_text_c1);
        hints[2] = getString(R.string.me_editdoalog_dialog_text_c2);
        hints[1] = "";

        Bundle bundle = getIntent().getExtras();

        openType = bundle.getInt("open_type");
        bindViews(openType);

        String title = bundle.getString("title");
        titleView.setText(title);

        String curText = bundle.getString("currText");
        // Setting the text fires the watcher, which fills in the counters and the button
        // visibility for the initial text.
        editText.setText(curText);

        try
        {
            // The cursor goes to the end of the text, capped at maxLength; a 20-character text
            // with a limit of 16 puts it at 16.
            editText.setSelection(editText.getText().length() <= maxLength ? editText.getText().length() : maxLength);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {

                // Returns true only for an action carried by an Enter key event, marking it
                // handled; every other action returns false and keeps the default handling.
                return (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
            }
        });
        // Asks for the soft keyboard to stay visible while this page is in front.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void bindViews(int openType)
    {
        backButton = findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_header_title);
        confirmView = findViewById(R.id.ll_head_right);
        confirmView.setVisibility(View.VISIBLE);
        confirmText = (TextView) findViewById(R.id.tv_head_right);
        confirmText.setTextColor(getResources().getColor(R.color.theme_main_color));

        clearView = findViewById(R.id.sv_clear_text);

        lengthCounter = (TextView) findViewById(R.id.tv_len);

        // open_type must be 0, 1 or 2; any other value leaves editText unset, and the listener
        // call after the switch would then fail.
        switch (openType)
        {
            case 0:
            case 2:
                maxLength = 16;
                editText = (EditText) findViewById(R.id.et_text);
                break;
            case 1:
                maxLength = 32;
                // Type 1 hides the first text layout and shows the second, so its field is
                // et_text_b.
                findViewById(R.id.rl_textr_a).setVisibility(View.GONE);
                findViewById(R.id.rl_textr_b).setVisibility(View.VISIBLE);
                editText = (EditText) findViewById(R.id.et_text_b);
                break;
            default:
                break;
        }
        editText.addTextChangedListener(textWatcher);

        lengthHint = (TextView) findViewById(R.id.tv_textLen_dot);
        lengthHint.setText(String.format(lengthFormat, maxLength));
        backButton.setOnClickListener(clickListener);
        confirmView.setOnClickListener(clickListener);
        clearView.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.ll_head_right:
                    // The text is trimmed before both the empty check and the result, so
                    // surrounding spaces are never returned.
                    String text = editText.getText().toString().trim();
                    // The confirm button is hidden while a type 0 or 2 field is empty, so this
                    // check catches whitespace-only text: "   " has length 3, which keeps the
                    // button shown, yet trims to "".
                    if(text.length() == 0 && (openType == 2 || openType == 0))
                    {
                        NormalDialog.newInstance(getString(R.string.me_editdoalog_dialog_tishi), hints[openType], 2).setListener(
                                new NormalDialog.NormalDialogListener() {
                                    @Override
                                    public void onSelected(Object obj) {
                                        dismissDialog((NormalDialog)obj);
                                    }
                                    @Override
                                    public void onCancelled(Object obj) {
                                        // Both dialog callbacks leave the page open with no
                                        // result: confirm does nothing and the other one only
                                        // dismisses.
                                        confirm((NormalDialog)obj);
                                    }
                                    public void confirm(NormalDialog confirmDialog){
                                    }
                                    public void dismissDialog(NormalDialog confirmDialog){
                                        confirmDialog.dismiss();
                                    }
                                }
                        ).show(getSupportFragmentManager(),"errorDialog");
                        return;
                    }
                    // The result carries open_type back with the text, so the caller can tell
                    // which field was edited.
                    Intent intent = new Intent();

                    Bundle bundle = new Bundle();
                    bundle.putInt("open_type", openType);
                    bundle.putString("text", text);

                    intent.putExtras(bundle);

                    setResult(RESULT_OK, intent);

                    finish();
                    break;
                case R.id.sv_clear_text:
                    editText.setText("");
                    break;
                default:
                    break;
            }
        }
    };

    private TextWatcher textWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            int len = s.length();
            // Both labels show the characters left, maxLength minus the current length. With a
            // limit of 16 and 5 characters they read 11, and the number goes negative when the
            // text is longer than the limit.
            lengthCounter.setText(String.valueOf(maxLength - len));
            lengthHint.setText(String.format(lengthFormat, maxLength - len));

            // The clear button hides only when the field is empty. The confirm button follows the
            // text only for types 0 and 2, so it stays visible for type 1.
            if (len == 0)
            {
                clearView.setVisibility(View.INVISIBLE);
                if(openType == 2 || openType == 0)
                {
                    confirmView.setVisibility(View.INVISIBLE);
                }
            }
            else
            {
                clearView.setVisibility(View.VISIBLE);
                if(openType == 2 || openType == 0)
                {
                    confirmView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s)
        {

        }
    };
}
