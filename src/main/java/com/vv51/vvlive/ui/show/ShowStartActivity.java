/*
 * Inflates the show-start layout and, on create, attaches a ShowStartConfirmListener that holds
 * this activity to the confirm button, so the confirm action lives in that listener.
 */
package com.vv51.vvlive.ui.show;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.vv51.vvlive.R;

public class ShowStartActivity extends Activity {

    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_start);
        confirmButton = (Button)findViewById(R.id.btn_show_start_confirm);
        confirmButton.setOnClickListener(new ShowStartConfirmListener(this));
    }
}
