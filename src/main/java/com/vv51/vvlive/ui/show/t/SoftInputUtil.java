/*
 * Shows or hides the soft keyboard through the application context's InputMethodManager.
 */
package com.vv51.vvlive.ui.show.t;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftInputUtil {

    /**
     * 显示键盘
     */
    public static void showKeyboard(EditText editText, Context context) {
        InputMethodManager inputManager =
                (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, for example by
        // hideKeyboard below.
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(View editText, Context context){
        InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached to a window. Flag 0 puts no
        // condition on the hide.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
