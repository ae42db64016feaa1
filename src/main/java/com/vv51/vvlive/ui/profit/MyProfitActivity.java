/*
 * Shows the user's ticket count and account money and routes to the exchange, cash and record
 * screens. Each resume fetches withdraw info, keeps the whole response in withdrawInfo and copies
 * the two counts into fields that a handler message draws. The exchange and cash buttons read that
 * cached response's flags, so they do nothing when tapped before the first successful fetch. The
 * record link in the title bar always opens TotalOfExchangeActivity.
 */
package com.vv51.vvlive.ui.profit;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetWithdrawInfoRsp;
import com.vv51.vvlive.roots.SwideBackActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.utils.CfgInfoUtil;

public class MyProfitActivity extends SwideBackActivityRoot {
    private View rootView;
    private TextView titleRightView;
    private TextView ticketsCountView;
    private TextView moneyCountView;
    private Button goExchangeButton;
    private Button bindWxButton;
    /**
     * Null until a successful response. The click listener checks it before reading any flag or
     * toast text.
     */
    private GetWithdrawInfoRsp withdrawInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(this, R.layout.my_profit_layout, null);
        setContentView(rootView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
        bindViews();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshProfit();
    }

    private void bindViews() {
        titleRightView = (TextView) findViewById(R.id.tv_right_title);
        ticketsCountView = (TextView) findViewById(R.id.tv_star_tickets_count);
        moneyCountView = (TextView) findViewById(R.id.tv_account_money_count);
        goExchangeButton = (Button) findViewById(R.id.bt_goto_exchange);
        bindWxButton = (Button) findViewById(R.id.bt_bind_wx);
        TextView isPubTipView = (TextView) findViewById(R.id.tv_is_pub);

        // In a public-test configuration the cash button is disabled and the tip is shown;
        // otherwise the button is enabled and the tip hidden.
        if(CfgInfoUtil.isPubTest()){
            bindWxButton.setEnabled(false);
            isPubTipView.setVisibility(View.VISIBLE);
        }else{
            bindWxButton.setEnabled(true);
            isPubTipView.setVisibility(View.GONE);
        }
    }

    private void gotoCashActivity(){
        // Goes through the real-name check, which opens either CashActivity or BindWxActivity.
        CashActivity.startIfRealNameAuthed(this);
    }

    private void initViews() {
        setBackButtonEnable(true);
        setActivityTitle(getString(R.string.my_profit));
        titleRightView.setVisibility(View.VISIBLE);
        titleRightView.setText(R.string.cash_record);
        // All three clickable views share one listener that switches on the view id.
        titleRightView.setOnClickListener(changeActivityListener);
        goExchangeButton.setOnClickListener(changeActivityListener);
        bindWxButton.setOnClickListener(changeActivityListener);
        // Placeholders shown until the first withdraw-info response is drawn.
        ticketsCountView.setText("0");
        moneyCountView.setText("0.00");
    }

    private final int messageId = 1;

    /**
     * Returns true for every message. Code 1 draws both counts, with the amount at two decimals,
     * so 12.5 appears as 12.50.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case messageId:
                    ticketsCountView.setText(String.valueOf(ticketCount));
                    moneyCountView.setText(String.format("%.2f", amount));
                    break;
            }
            return true;
        }
    });

    private long ticketCount = 0;
    private double amount = 0;

    private void refreshProfit() {
        requestWithdrawInfo();
    }

    private void requestWithdrawInfo() {
        getProfitApi().getWithdrawInfo(new MasterApiClient.WithdrawInfoCallback() {
            @Override
            public void onWithdrawInfoRsp(GetWithdrawInfoRsp proto) {
                if (proto.result == 0) {
                    log.info((Object) "requestStarTicket Success");
                    // Keeps the whole response for the flags and toast texts read on click. A
                    // failed response leaves the previous one in place.
                    withdrawInfo = proto;
                    ticketCount = proto.getTicketCount();
                    amount = proto.getAmount();
                    handler.sendEmptyMessage(messageId);
                } else {
                    log.error("requestStarTicket Fail = " + proto.result + " " + proto.resMsg);
                    NetErrorHandler.showRequestErrorDefault(proto.result, 0);
                }
            }

            @Override
            public boolean IsCallable() {
                return true;
            }

            @Override
            public boolean OnError(int errorCode, int param1, Throwable cause) {
                log.error("requestStarTicket Error" + errorCode);
                NetErrorHandler.showRequestErrorDefault(errorCode, param1);
                return true;
            }
        });
    }


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyProfitActivity.class);
        activity.startActivity(intent);
    }

    private View.OnClickListener changeActivityListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ids not listed in the switch fall through with no action.
            switch (v.getId()) {
                case R.id.tv_right_title:
                    TotalOfExchangeActivity.start(MyProfitActivity.this);
                    break;
                case R.id.bt_goto_exchange:
                    if(withdrawInfo!=null){
                        // An exchange flag of 0 (allowed) opens the exchange screen. Any other
                        // value shows the server's text and stays here.
                        if(withdrawInfo.getExchangeFlag()==0){
                            ExchangeActivity.startExchange(MyProfitActivity.this);
                        }else{
                            ToastHelper.getInstance().showToastTextDuration(withdrawInfo.getExchangeToast(),Toast.LENGTH_LONG);
                        }
                    }
                    break;
                case R.id.bt_bind_wx:
                    if(withdrawInfo!=null){
                        // A draw flag of 0 (allowed) goes on to the real-name check. Any other
                        // value shows the server's text.
                        if(withdrawInfo.getDrawFlag()==0){
                            gotoCashActivity();
                        }else{
                            ToastHelper.getInstance().showToastTextDuration(withdrawInfo.getDrawToast(),Toast.LENGTH_LONG);
                        }
                    }
                    break;
            }
        }
    };

    private MasterApiClient getProfitApi() {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }
}
