/*
 * Turns a typed ticket count into a diamond amount quoted by the server, and reports the confirmed
 * pair to an ExchangeListener. Every edit goes through inputWatcher, which keeps the entered
 * digits in ticketDigits, rewrites the field as digits plus the unit suffix and posts a delayed
 * message. The handler then runs calculateDiamond, which asks the master API for the diamond
 * amount. editSeq ties each response to the edit that caused it, so a stale response is dropped.
 * Confirm is disabled on every edit and enabled only by a successful response for the latest edit,
 * so a confirm reports the quote for the digits currently entered.
 */
package com.vv51.vvlive.ui.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.MasterApiClient.ExchangeCalcuDiamondCallback;
import com.vv51.vvlive.master.proto.rsp.GetExchangeCalcuDiamondRsp;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;

public class TicketExchangeDialog extends BaseDialog {

    private ExchangeListener listener;
    /**
     * Last quoted diamond amount: set to 0 for a zero count and replaced by each accepted
     * response.
     */
    private long diamond;
    private long ticketBalance = 0L;
    private final int mode = 1;

    private TextView cancelView;
    private TextView confirmView;
    private TextView diamondView;
    private TextView balanceView;
    private EditText ticketInput;
    /**
     * The digits the user has entered, kept apart from the field text, which also carries
     * unitSuffix; confirm parses this string, not the field.
     */
    private String ticketDigits = "";
    private String unitSuffix;
    /**
     * Incremented on every text change; calculateDiamond captures it and ignores a response once
     * it has moved on.
     */
    private int editSeq;

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean flag = true;
            switch (msg.what) {
                // Message 1 carries the count under "ticket"; other message codes return false, so
                // they count as not handled.
                case 1: {
                    Bundle data = msg.getData();
                    long ticketCount = data.getLong("ticket");
                    calculateDiamond(ticketCount);
                    break;
                }
                default:
                    flag = false;
                    break;
            }

            return flag;
        }
    });

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Dropping the pending message restarts the 600 ms wait, so the server is asked only
            // once typing pauses that long.
            handler.removeMessages(1);
            editSeq++;
            confirmView.setEnabled(false);
            confirmView.setTextColor(getResources().getColorStateList(R.color.gray_d0d0d0));
            // Empty text resets both the digits and the diamond label; confirm stays disabled.
            if (TextFormat.isEmpty(charSequence.toString())) {
                ticketDigits = "";
                diamondView.setText(getString(R.string.exchanged_diamond_count_default));
                return;
            }
            String inputText = charSequence.toString();
            // Only the last character is examined. Typing 4 behind "3" plus the suffix gives "3",
            // the suffix, then "4", so with count > 0 the digits become "34". A paste of several
            // characters still adds only the final one.
            if (TextFormat.isNumeric(inputText.substring(inputText.length() - 1))) {
                if (count > 0) {
                    ticketDigits += inputText.substring(inputText.length() - 1);
                } else {
                    // A removal that leaves a digit at the end drops one stored digit. If none are
                    // left, the field is cleared, which runs this method again with empty text.
                    ticketDigits = ticketDigits.substring(0, ticketDigits.length() - 1);
                    if (ticketDigits.isEmpty()) {
                        ticketInput.setText("");
                        return;
                    }
                }
            } else if ((inputText.length() >= 2) && inputText.endsWith(unitSuffix)) {
                // 以单位结尾，沿用已输入的数字
            } else {
                // Text that ends neither in a digit nor in the full suffix clears the field.
                ticketInput.setText("");
                return;
            }
            long ticketCount;
            try {
                // A count above Long.MAX_VALUE (9223372036854775807) fails to parse, and dropping
                // the digit just added returns to the last value that parsed.
                ticketCount = Long.parseLong(ticketDigits);
            } catch (NumberFormatException e) {
                ticketDigits = ticketDigits.substring(0, ticketDigits.length() - 1);
                ticketCount = Long.parseLong(ticketDigits);
            }

            // The count is handed to the handler with a 600 ms delay rather than requested at
            // once.
            Message msg = handler.obtainMessage();
            Bundle data = new Bundle();
            data.putLong("ticket", ticketCount);
            msg.setData(data);
            msg.what = 1;
            handler.sendMessageDelayed(msg, 600);

            // The watcher is detached while the field is rewritten; otherwise setText would
            // re-enter this method, bump editSeq again and repost the message. The cursor goes to
            // the end so the next typed digit lands after the suffix, where the last-character
            // check reads it.
            ticketInput.removeTextChangedListener(inputWatcher);
            ticketInput.setText(ticketDigits + unitSuffix);
            ticketInput.setSelection(ticketInput.getText().length());
            ticketInput.addTextChangedListener(inputWatcher);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_normal_dialog_cancel: {
                    // Cancel only notifies the listener; the dialog stays open until the listener
                    // dismisses it.
                    if (listener != null) {
                        listener.onCancel(TicketExchangeDialog.this);
                    }
                    break;
                }
                case R.id.tv_normal_dialog_confirm: {
                    // An empty field ignores the tap. Otherwise the count comes from ticketDigits
                    // and the diamond from the last accepted quote.
                    if (TextFormat.isEmpty(ticketInput.getText().toString())) {
                        break;
                    }

                    long ticket = Long.valueOf(ticketDigits);
                    if (listener != null) {
                        listener.onConfirm(TicketExchangeDialog.this, ticket, diamond);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void setListener(ExchangeListener listener) {
        this.listener = listener;
    }

    /**
     * Once the view exists, the balance is shown as plain formatted text, without the bold
     * coloured span that onCreateDialog applies.
     */
    public void setTicketBalance(long ticketBalance) {
        this.ticketBalance = ticketBalance;
        if (balanceView != null) {
            balanceView.setText(String.format(getString(R.string.ticket_account_balance), ticketBalance));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.custom_exchange_dialog_layout, null);
        ticketInput = (EditText) view.findViewById(R.id.et_input_ticket_count);
        ticketInput.addTextChangedListener(inputWatcher);
        cancelView = (TextView) view.findViewById(R.id.tv_normal_dialog_cancel);
        cancelView.setOnClickListener(clickListener);
        confirmView = (TextView) view.findViewById(R.id.tv_normal_dialog_confirm);
        confirmView.setOnClickListener(clickListener);
        diamondView = (TextView) view.findViewById(R.id.tv_exchanged_diamond_count);
        balanceView = (TextView) view.findViewById(R.id.tv_ticket_balance);
        String balanceText = String.format(ViewResourceUtil.getStringById(R.string.ticket_account_balance), ticketBalance);
        SpannableStringBuilder ssb = new SpannableStringBuilder(balanceText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ViewResourceUtil.getColorById(R.color.theme_main_color));
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // The span starts at offset 3 and covers as many characters as the balance has digits; for
        // example, 1500 covers offsets 3 to 7. So the balance format must place the number at
        // offset 3.
        ssb.setSpan(boldSpan, 3, String.valueOf(ticketBalance).length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(colorSpan, 3, String.valueOf(ticketBalance).length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        balanceView.setText(ssb);

        // Confirm starts disabled and greyed; only a successful quote enables it.
        confirmView.setEnabled(false);
        confirmView.setTextColor(getResources().getColorStateList(R.color.gray_d0d0d0));

        // The watcher appends and matches unitSuffix, which is set here before the dialog can
        // receive input.
        unitSuffix = getString(R.string.star_ticket);

        return createDialog(view);
    }

    public interface ExchangeListener {
        void onCancel(TicketExchangeDialog ticketExchangeDialog);

        void onConfirm(TicketExchangeDialog ticketExchangeDialog, long ticketCount, long diamond);
    }

    private void calculateDiamond(long ticketCount) {
        log.info((Object) "calcuDiamond");
        // A zero count needs no request: the label shows 0 and confirm stays disabled from the
        // edit.
        if (ticketCount == 0) {
            log.info((Object) "calcuDiamond ticket = 0");
            this.diamond = 0L;
            if (isAdded()) {
                diamondView.setText(String.format(getString(R.string.exchanged_diamond_count), diamond));
            }
            return;
        }
        final int seq = editSeq;
        ExchangeCalcuDiamondCallback callback = new ExchangeCalcuDiamondCallback() {

            @Override
            public void onExchangeCalcuDiamondRsp(GetExchangeCalcuDiamondRsp rsp) {
                // A newer edit has happened since this request, so its quote no longer matches the
                // entered digits.
                if (seq != editSeq) {
                    return;
                }
                // A failed or non-positive quote shows the error and leaves confirm disabled.
                if (rsp.result == 0 && rsp.getDiamond() > 0) {
                    log.info((Object) "calcuDiamond Success");
                    diamond = rsp.getDiamond();
                    if (isAdded()) {
                        diamondView.setText(String.format(getString(R.string.exchanged_diamond_count), diamond));
                        confirmView.setTextColor(getResources().getColorStateList(R.color.theme_main_color));
                    }
                    confirmView.setEnabled(true);
                } else {
                    log.info((Object) ("calcuDiamond Fail : " + rsp.result + " " + rsp.resMsg));
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
            }

            @Override
            public boolean OnError(int requestID, int errorType, Throwable error) {
                log.info((Object) ("calcuDiamond Error : " + requestID + " jresult : " + errorType));
                // Request errors are only logged; confirm stays disabled until a later edit gets a
                // quote.
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        };
        AppCore.getInstance().getAppComponent().getMasterApiClient().getExchangeCalcuDiamond(ticketCount, callback);
    }
}
