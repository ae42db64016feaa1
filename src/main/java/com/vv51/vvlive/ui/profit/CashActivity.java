/*
 * Lets the user withdraw an amount to a linked WeChat account. On each resume it clears the form
 * and fetches the daily withdrawal allowance and the WeChat nickname and avatar. Every edit to the
 * amount field is parsed into cashValue and disables the confirm button. After 800 ms with no
 * further edits, it asks the server how many tickets that amount needs, and that reply re-enables
 * the button unless the amount exceeds the allowance. Confirming checks the 30 minimum locally,
 * sends the withdrawal and on success opens CashResultActivity, while startIfRealNameAuthed
 * decides whether this screen or BindWxActivity opens at all.
 */
package com.vv51.vvlive.ui.profit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetCashNeedTicketRsp;
import com.vv51.vvlive.master.proto.rsp.GetUserInfoRsp;
import com.vv51.vvlive.master.proto.rsp.GetWithDrawAmtDayRsp;
import com.vv51.vvlive.master.proto.rsp.GetWxUserDrawRsp;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.roots.SwideBackActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.vvbase.util.TextFormat;

/**
 * 转账给微信账号
 */
public class CashActivity extends SwideBackActivityRoot {
    private View rootView;
    private CashActivityViews views;
    /**
     * Last parsed amount from the input field, set to 0 when the field is empty or not a number.
     * The confirm click, the delayed ticket check and both withdraw callbacks all read it.
     */
    private double cashValue = 0;
    /**
     * Daily allowance from the server, 0 until loadAmtDay succeeds. While it is 0, requestWithdraw
     * refuses every amount and updateTicketState disables confirm for any positive amount.
     */
    private double amtDay = 0;
    /**
     * Code of the delayed ticket-check message. Removing pending messages with this code on each
     * edit is what restarts the 800 ms wait.
     */
    private final int messageId = 1;
    /**
     * Built with no Looper argument, so it runs on the looper of the thread that created the
     * activity. Codes other than messageId return false, so the Handler's own handleMessage still
     * receives them.
     */
    private Handler handler  = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean done = true;
            switch (msg.what) {
                case messageId:
                    // Reads cashValue when the message fires, not when it was sent, so the check
                    // always uses the latest edit.
                    checkNeedTicket(cashValue);
                    break;

                default:
                    done = false;
                    break;
            }
            return done;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootView = View.inflate(this, R.layout.activity_cash_layout, null);
        setContentView(rootView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }

        // Must follow setContentView, because CashActivityViews looks up every view by id in its
        // constructor.
        views = new CashActivityViews();

        views.cashInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cancels any pending check. Typing 1, 10, 100 in quick succession therefore sends
                // a single request, for 100, 800 ms after the last keystroke.
                handler.removeMessages(messageId);
                String input = s.toString();
                if(!TextFormat.isEmpty(input)){
                    try {
                        // Text that Double.valueOf rejects, such as a lone ".", is caught below
                        // and leaves the amount at 0.
                        cashValue = Double.valueOf(input);
                    } catch (NumberFormatException e) {
                        cashValue = 0F;
                    }
                }else{
                    cashValue = 0F;
                }
                // Confirm stays disabled until updateTicketState runs for the new amount.
                views.confirmButton.setEnabled(false);
                handler.sendEmptyMessageDelayed(messageId,800);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        TextView titleView = (TextView) findViewById(R.id.tv_header_title);
        titleView.setText(getString(R.string.cash_confirm));

        views.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current cashValue. The allowance and 30 minimum checks happen inside
                // requestWithdraw, not here.
                requestWithdraw(cashValue);
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including coming back from CashResultActivity, so
        // the form is cleared and both server values are fetched again.
        resetInputs();
    }

    /**
     * Clears the amount and the shown counts, blanks the nickname inside the formatted label, then
     * starts both loads. setText("") also fires onTextChanged, which schedules a ticket check for
     * amount 0.
     */
    private void resetInputs() {
        cashValue = 0;
        views.amtDayView.setText("0");
        views.ticketCountView.setText("0");
        views.cashInput.setText("");
        views.confirmButton.setEnabled(false);
        views.nicknameView.setText(String.format(getString(R.string.cash_to_wx_account), ""));
        loadAmtDay();
        loadWxUserInfo();
    }

    /**
     * Fetches the linked WeChat nickname and avatar. Each is applied only when non-empty, so an
     * empty field leaves the placeholder set by resetInputs.
     */
    private void loadWxUserInfo() {
        getProfitApi().getWxUserDraw(1, new MasterApiClient.WxUserDrawCallback() {
            @Override
            public void onWxUserDrawRsp(GetWxUserDrawRsp proto) {
                if (proto.result == 0) {
                    log.info((Object) "requestWxUserDrawInfo Success");
                    if (!TextFormat.isEmpty(proto.userWxImg)) {
                        views.avatarView.setImageURI(Uri.parse(proto.userWxImg));
                    }
                    if (!TextFormat.isEmpty(proto.wxNickName)) {
                        views.nicknameView.setText(String.format(getString(R.string.cash_to_wx_account), proto.wxNickName));
                    }
                } else {
                    log.error("requestWxUserDrawInfo Fail = " + proto.result + " " + proto.resMsg);
                    NetErrorHandler.showRequestErrorDefault(proto.result, 0);
                }
            }

            @Override
            public boolean IsCallable() {
                return true;
            }

            @Override
            public boolean OnError(int errorCode, int param1, Throwable cause) {
                log.error("requestWxUserDrawInfo Error = " + errorCode);
                // Transport errors are only logged here and return false, unlike loadAmtDay, which
                // shows an error and returns true.
                return false;
            }
        });
    }

    private void loadAmtDay() {
        getProfitApi().getWithDrawAmtDay(new MasterApiClient.WithDrawAmtDayCallback() {
            @Override
            public void onWithDrawAmtDayRsp(GetWithDrawAmtDayRsp proto) {
                if (proto.result == 0) {
                    log.info((Object) "requestAmtDay Success");
                    // Stored for the allowance checks in updateTicketState and requestWithdraw.
                    // The label shows the same value.
                    amtDay = proto.getAmtDay();
                    views.amtDayView.setText(String.valueOf(proto.getAmtDay()));
                } else {
                    log.error("requestAmtDay Fail = " + proto.result + " " + proto.resMsg);
                    NetErrorHandler.showRequestErrorDefault(proto.result, 0);
                }
            }

            @Override
            public boolean IsCallable() {
                return true;
            }

            @Override
            public boolean OnError(int errorCode, int param1, Throwable cause) {
                log.error("requestAmtDay Error = " + errorCode);
                NetErrorHandler.showRequestErrorDefault(errorCode, param1);
                return true;
            }
        });
    }

    /**
     * An amount of 0 or less skips the server and shows 0 tickets. Otherwise the reply's ticket
     * count goes to updateTicketState. A failure result shows the server's text and leaves confirm
     * disabled.
     */
    private void checkNeedTicket(double value) {
        if(value<=0){
            updateTicketState(0);
        }else{
            getProfitApi().loadAmountToTicket(value, new MasterApiClient.CashNeedTicketCallback() {
                @Override
                public void onCashNeedTicket(GetCashNeedTicketRsp proto) {
                    if (proto.result == 0) {
                        log.info((Object) "requestNeedTicket Success");
                        long needCount = proto.getTicket();
                        updateTicketState(needCount);
                    } else {
                        log.error("requestNeedTicket Fail = " + proto.result + " " + proto.resMsg);
                        ToastHelper.getInstance().showToastTextDuration(proto.resMsg,Toast.LENGTH_LONG);
                    }
                }

                @Override
                public boolean IsCallable() {
                    return true;
                }

                @Override
                public boolean OnError(int errorCode, int param1, Throwable cause) {
                    log.error("requestNeedTicket Error = " + errorCode);
                    return false;
                }
            });
        }
    }

    /**
     * Enables confirm for any positive amount, then disables it again with a toast when the amount
     * is above the allowance. With an allowance of 50, an amount of 80 shows the toast and leaves
     * confirm off, while 40 enables it.
     */
    private void updateTicketState(long needCount) {
        views.ticketCountView.setText(String.valueOf(needCount));
        if(cashValue>0){
            views.confirmButton.setEnabled(true);
        }
        if(cashValue>amtDay){
            ToastHelper.getInstance().showToastResDuration(R.string.to_withdraw_up_fail,Toast.LENGTH_LONG);
            views.confirmButton.setEnabled(false);
        }
    }

    /**
     * Checks run in this order: allowance below 30, then amount below 30, and each failure only
     * shows a toast. With an allowance of 20 the first toast shows whatever the amount; with an
     * allowance of 100 and an amount of 20 the second one shows.
     */
    private void requestWithdraw(double value) {
        if(amtDay<30){
            ToastHelper.getInstance().showToastRes(R.string.to_withdraw_every_limit);
        }
        else if(value<30){
            ToastHelper.getInstance().showToastRes(R.string.to_withdraw_low_30);
        }
        else{
            // Disabled while the request is in flight. Only the failure paths below or a later
            // ticket check turn it back on.
            views.confirmButton.setEnabled(false);
            getProfitApi().getToWithdrawals(value, new MasterApiClient.ToWithdrawalsCallback() {
                @Override
                public void onToWithdrawalsRsp(VVProtoRsp proto) {
                    if (proto.result == 0) {
                        log.info((Object) "requestToWithdrawals Success");
                        // value is the amount that was sent, which can differ from cashValue if
                        // the field changed during the request.
                        CashResultActivity.startWithAmount(CashActivity.this,value);
                    } else {
                        log.error("requestToWithdrawals Fail = " + proto.result + " " + proto.resMsg);
                        // Re-enables confirm only if the field still holds the amount that failed.
                        // If the user edited it meanwhile, the pending ticket check decides
                        // instead.
                        if (value == cashValue) {
                            views.confirmButton.setEnabled(true);
                        }
                        ToastHelper.getInstance().showToastTextDuration(proto.resMsg,Toast.LENGTH_LONG);
                    }
                }

                @Override
                public boolean IsCallable() {
                    return true;
                }

                @Override
                public boolean OnError(int errorCode, int param1, Throwable cause) {
                    log.error("requestToWithdrawals Error = " + errorCode);
                    if (value == cashValue) {
                        views.confirmButton.setEnabled(true);
                    }
                    // Error code 4 gets the no-network message; every other code gets the generic
                    // failure text.
                    if (errorCode == 4) {
                        ToastHelper.getInstance().showToastRes(R.string.no_net_work);
                    }else{
                        ToastHelper.getInstance().showToastRes(R.string.to_withdraw_fail);
                    }
                    return true;
                }
            });
        }
    }

    private MasterApiClient getProfitApi() {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    /**
     * Fetches the logged-in user's info. A real-name state of 1 opens this screen and any other
     * state opens BindWxActivity. When the user is logged in, the returned state is also written
     * to the cached login user info. A non-zero result only shows a no-data toast and opens
     * nothing.
     */
    public static void startIfRealNameAuthed(Activity activity) {
        AppCore.getInstance().getAppComponent().getMasterApiClient()
                .requestUserInfo(
                        AppCore.getInstance().getAppComponent().getLoginManager().getUserId2(),
                        new MasterApiClient.UserInfoCallback() {
                            @Override
                            public void onResult(GetUserInfoRsp proto) {
                                if (proto.result == 0) {
                                    if (proto.userInfo.getRealNameAuthState() == 1) {
                                        Intent intent = new Intent(activity, CashActivity.class);
                                        activity.startActivity(intent);
                                    } else {
                                        BindWxActivity.start(activity);
                                    }

                                    if (AppCore.getInstance().getAppComponent().getLoginManager().isLoggedIn()) {
                                        AppCore.getInstance()
                                                .getAppComponent()
                                                .getLoginManager()
                                                .getUserInfo()
                                                .setRealNameAuthState(proto.userInfo.getRealNameAuthState());
                                    }
                                } else {
                                    ToastHelper.getInstance().showToastRes(R.string.no_net_data);
                                }
                            }

                            @Override
                            public boolean OnError(int errorCode, int param1, Throwable cause) {
                                NetErrorHandler.showRequestErrorDefault(errorCode, param1);
                                return true;
                            }

                            @Override
                            public boolean IsCallable() {
                                return true;
                            }
                        });

    }

    /**
     * Holds the screen's views, looked up once through the outer activity's findViewById, so it
     * must be built after setContentView.
     */
    private class CashActivityViews{
        SimpleDraweeView avatarView;
        TextView nicknameView;
        EditText cashInput;
        TextView ticketCountView;
        TextView amtDayView;
        Button confirmButton;

        public CashActivityViews(){
            avatarView = (SimpleDraweeView) findViewById(R.id.riv_my_space_headicon);
            nicknameView = (TextView)findViewById(R.id.tv_wx_nickname);
            cashInput = (EditText)findViewById(R.id.et_input_cash_value);
            ticketCountView = (TextView)findViewById(R.id.tv_cash_have_star_ticket_number);
            amtDayView = (TextView)findViewById(R.id.tv_cash_amt_day_yuan_number);
            confirmButton = (Button)findViewById(R.id.bt_confirm_cash);
        }
    }
}
