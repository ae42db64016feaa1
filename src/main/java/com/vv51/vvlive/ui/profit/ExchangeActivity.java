/*
 * Lets the user turn tickets into diamonds, either by picking a preset level from a server list or
 * by entering a custom count in TicketExchangeDialog. Each resume refetches the ticket balance,
 * stores it in ticketBalance and redraws the label through a handler message. Both paths end in
 * exchangeDiamond. It compares the requested count with the cached balance and shows an
 * insufficient-balance dialog when the count is higher. Otherwise it calls the server and
 * refreshes the balance on success. A recreated instance finishes at once instead of building its
 * views.
 */
package com.vv51.vvlive.ui.profit;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.ExchangeLevelInfo;
import com.vv51.vvlive.master.proto.rsp.GetExchangeLevelListRsp;
import com.vv51.vvlive.master.proto.rsp.GetWithdrawInfoRsp;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.roots.SwideBackActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.adapter.ExchangeChoiceAdapter;
import com.vv51.vvlive.ui.dialog.TicketExchangeDialog;
import com.vv51.vvlive.ui.dialog.NormalDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益兑换界面
 *
 */
public class ExchangeActivity extends SwideBackActivityRoot {
    private View rootView;
    private TextView balanceView;
    private ListView levelListView;
    private Button bindWxButton;
    /**
     * Passed to levelAdapter in initViews. loadLevelList clears and refills this same instance,
     * then notifies the adapter.
     */
    private List<ExchangeLevelInfo> levels = new ArrayList<>();
    private ExchangeChoiceAdapter levelAdapter;
    /**
     * The tapped position is used directly as an index into levels.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            showExchangeConfirm(levels.get(position));
        }
    };

    /**
     * Shows the level's ticket and diamond counts in a NormalDialog built with mode 3. In this
     * listener, onCancelled dismisses the dialog and exchanges the level's ticket count, while
     * onSelected only dismisses it.
     */
    private void showExchangeConfirm(final ExchangeLevelInfo levelInfo){
        NormalDialog normalDialog = NormalDialog.newInstance("", String.format(getString(R.string.exchange_choice_hint),levelInfo.getTicket(),levelInfo.getDiamond()), 3);
        normalDialog.setListener(new NormalDialog.NormalDialogListener() {
            @Override
            public void onCancelled(Object tag) {
                exchangeAndDismiss((NormalDialog) tag);
            }

            @Override
            public void onSelected(Object tag) {
                dismissDialog((NormalDialog) tag);
            }

            public void dismissDialog(NormalDialog dialog) {
                dialog.dismiss();
            }

            public void exchangeAndDismiss(NormalDialog dialog){
                dialog.dismiss();
                // levelInfo is the final parameter, so the exchange uses the level that was
                // tapped.
                exchangeDiamond(levelInfo.ticket);
            }
        });
        normalDialog.show(getSupportFragmentManager(), "NormalDialogFragment");
    }

    /**
     * Hands the cached balance to the dialog before showing it. The dialog reports the typed
     * ticket count, and exchangeDiamond still rechecks that count against ticketBalance.
     */
    private void showCustomExchangeDialog() {
        TicketExchangeDialog ticketExchangeDialog = new TicketExchangeDialog();
        ticketExchangeDialog.setTicketBalance(ticketBalance);
        ticketExchangeDialog.setListener(new TicketExchangeDialog.ExchangeListener() {
            @Override
            public void onConfirm(TicketExchangeDialog dialog, long inputTicket, long dstDiamond) {
                exchangeDiamond(inputTicket);
                dialog.dismiss();
            }

            @Override
            public void onCancel(TicketExchangeDialog dialog) {
                dialog.dismiss();
            }
        });
        ticketExchangeDialog.show(getSupportFragmentManager(), "CustomExchangeDialog");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the system recreated the activity, and in that case it finishes
        // instead of building the screen.
        if (savedInstanceState != null) {
            finish();
        } else {
            rootView = View.inflate(this, R.layout.activity_excharge_layout, null);
            setContentView(rootView);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            }
            // bindViews must run first, because initViews uses the fields it sets.
            bindViews();
            initViews();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the balance every time the screen comes back to the foreground.
        refreshBalance();
    }

    /**
     * Clears the list before the request. On success with a non-null list, the levels are appended
     * and the adapter is notified; any failure leaves the list empty.
     */
    private void loadLevelList() {
        levels.clear();
        getProfitApi().getExchangeLevelList(new MasterApiClient.ExchangeLevelListCallback() {
            @Override
            public void onExchangeLevelListRsp(GetExchangeLevelListRsp proto) {
                if (proto.result == 0 && proto.levelList != null) {
                    log.info((Object) "initChoicesList Success");
                    for (ExchangeLevelInfo level : proto.levelList) {
                        levels.add(level);
                    }
                    levelAdapter.notifyDataSetChanged();
                } else {
                    log.error("initChoicesList Fail = " + proto.result + " " + proto.resMsg);
                    NetErrorHandler.showRequestErrorDefault(proto.result, 0);
                }
            }

            @Override
            public boolean IsCallable() {
                return true;
            }

            @Override
            public boolean OnError(int errorCode, int param1, Throwable cause) {
                log.error("initChoicesList Error = " + errorCode);
                NetErrorHandler.showRequestErrorDefault(errorCode, param1);
                return true;
            }
        });

    }

    private void bindViews() {
        balanceView = (TextView) findViewById(R.id.tv_ticket_balance);
        levelListView = (ListView) findViewById(R.id.lv_exchange_choice);
        bindWxButton = (Button) findViewById(R.id.bt_bind_wx);
    }

    private void initViews() {
        setBackButtonEnable(true);
        setActivityTitle(getString(R.string.exchange));
        // Shows ticketBalance, which is 0 until requestStarTicket answers.
        balanceView.setText(String.format(getString(R.string.star_ticket_value), ticketBalance));
        levelAdapter = new ExchangeChoiceAdapter(this, levels);
        levelListView.setAdapter(levelAdapter);
        // Called only from initViews, so unlike the balance, the level list is not refetched on
        // resume.
        loadLevelList();
        levelListView.setOnItemClickListener(itemClickListener);

        bindWxButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button opens the custom-count exchange dialog.
                showCustomExchangeDialog();
            }
        });
    }

    private final int messageId = 1;
    /**
     * Always returns true. Code 1 redraws the balance label from ticketBalance on the handler's
     * looper thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case messageId:
                    balanceView.setText(String.format(getString(R.string.star_ticket_value), ticketBalance));
                    break;
            }
            return true;
        }
    });

    /**
     * Latest ticket count from the server, 0 until the first response. The label, the custom
     * dialog and the check in exchangeDiamond all read it.
     */
    private long ticketBalance = 0;

    private void refreshBalance() {
        requestStarTicket();
    }

    private void requestStarTicket() {
        getProfitApi().getWithdrawInfo(new MasterApiClient.WithdrawInfoCallback() {
            @Override
            public void onWithdrawInfoRsp(GetWithdrawInfoRsp proto) {
                if (proto.result == 0) {
                    log.info((Object) "requestStarTicket Success");
                    ticketBalance = proto.getTicketCount();
                    // The label is updated through the handler rather than directly inside the
                    // callback.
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
                log.error("getAccountBalance Error : " + errorCode);
                NetErrorHandler.showRequestErrorDefault(errorCode, param1);
                return true;
            }
        });
    }

    /**
     * Checks only against the cached balance. With 500 tickets, a request for 600 shows the
     * insufficient-balance dialog and sends nothing, while 500 goes to the server. The server can
     * still reject the request, in which case its message is shown.
     */
    private void exchangeDiamond(long ticket) {
        if (ticket > ticketBalance) {
            // In this mode-1 dialog, onCancelled does nothing and onSelected dismisses.
            NormalDialog normalDialog = NormalDialog.newInstance("", getString(R.string.exchange_diamond_ins_bal), 1);
            normalDialog.setListener(new NormalDialog.NormalDialogListener() {
                @Override
                public void onCancelled(Object tag) {
                    noop((NormalDialog) tag);
                }

                @Override
                public void onSelected(Object tag) {
                    dismissDialog((NormalDialog) tag);
                }

                public void dismissDialog(NormalDialog dialog) {
                    dialog.dismiss();
                }

                public void noop(NormalDialog dialog) {
                }
            });
            normalDialog.show(getSupportFragmentManager(), "InsBalDialog");
        } else {
            getProfitApi().getExchangeDiamond(ticket, new MasterApiClient.ExchangeDiamondCallback() {
                @Override
                public void onExchangeDiamondRsp(VVProtoRsp proto) {
                    if (proto.result == 0) {
                        log.info((Object) "exchangeDiamond Success");
                        ToastHelper.getInstance().showToastRes(R.string.exchange_diamond_success);
                        // Refetches the balance so the label and the next check use the reduced
                        // count.
                        refreshBalance();
                    } else {
                        ToastHelper.getInstance().showToastTextDuration(proto.resMsg, Toast.LENGTH_LONG);
                        log.error("Exchange Diamond Fail : " + proto.resMsg);
                    }
                }

                @Override
                public boolean IsCallable() {
                    return true;
                }

                @Override
                public boolean OnError(int errorCode, int param1, Throwable cause) {
                    log.error("Exchange Diamond Error = " + errorCode);
                    // Transport errors show a fixed message and leave ticketBalance unchanged.
                    ToastHelper.getInstance().showToastRes(R.string.exchange_diamond_get_error);
                    return true;
                }
            });
        }

    }

    public static void startExchange(Activity activity) {
        Intent intent = new Intent(activity, ExchangeActivity.class);
        activity.startActivity(intent);
    }

    private MasterApiClient getProfitApi() {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }
}
