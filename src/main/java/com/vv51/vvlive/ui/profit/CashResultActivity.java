/*
 * Confirmation screen shown after a successful withdrawal. It reads the amount extra set by
 * startWithAmount and shows it through a formatted string resource. The back icon and the confirm
 * button share one listener that just closes the screen.
 */
package com.vv51.vvlive.ui.profit;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.SwideBackActivityRoot;

public class CashResultActivity extends SwideBackActivityRoot {
    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(this, R.layout.activity_cash_result, null);
        setContentView(rootView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }

        TextView titleView = (TextView) findViewById(R.id.tv_header_title);
        titleView.setText(R.string.exchange_suc);

        View.OnClickListener clickFinishListener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        };

        findViewById(R.id.iv_back).setOnClickListener(clickFinishListener);
        ((Button)findViewById(R.id.bt_confirm_cash)).setOnClickListener(clickFinishListener);

        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, for example if the screen was started without
        // startWithAmount.
        double amount = intent.getDoubleExtra("amount",0);
        ((TextView)findViewById(R.id.tv_cash_money)).setText(String.format(getString(R.string.cash_money_result_value),amount));
    }

    /**
     * The "amount" key must match the one read in onCreate.
     */
    public static void startWithAmount(Activity activity, double amount){
        Intent intent = new Intent(activity,CashResultActivity.class);
        intent.putExtra("amount",amount);
        activity.startActivity(intent);
    }
}
