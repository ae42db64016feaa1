/*
 * Confirmation dialog for buying a pack. It shows the pack's name, picture, unit, price, original
 * price and an optional limit note, lets the user pick a quantity of at least one, and forwards
 * close and buy actions to its presenter. The presenter must be bound before the activity is
 * created, because onActivityCreated calls loadConfig, whose reply comes back in showPackInfo.
 * During a purchase, showLoading covers the content and disables the controls, and hideLoading
 * restores them after a one-second delay. The back key and background taps close the dialog only
 * while the overlay is hidden, and the presenter is released in onDestroy.
 */
package com.vv51.vvlive.ui.show.roomgift.buytool;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.master.proto.rsp.PackConfigInfo;
import com.vv51.vvlive.ui.customview.VVDraweeView;
import com.vv51.vvlive.ui.dialog.BaseWindowDialog;
import com.vv51.vvlive.utils.DisplayHelper;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.util.ImageUrlUtil;
import com.vv51.vvlive.vvbase.util.TextFormat;

public class SureBuyToolDialog extends BaseWindowDialog implements BuyToolContract.View {

    /**
     * Set through setPresenter or bindPresenter; the click, key and lifecycle paths all
     * dereference it without a null check.
     */
    private BuyToolContract.Presenter presenter;
    private ImageView closeButton;
    private TextView titleText;
    private VVDraweeView pictureView;
    private TextView unitPriceText;
    private TextView unitText;
    private String unitName;
    private ImageView minusButton;
    private ImageView plusButton;
    private TextView numberText;
    private TextView totalPriceText;
    private RelativeLayout contentLayout;
    private RelativeLayout sureBuyLayout;
    private LinearLayout flagLayout;
    private TextView limitTipText;
    private RelativeLayout limitTimeLayout;
    private TextView limitTimeText;
    private LinearLayout contentView;
    private RelativeLayout loadingLayout;
    private ProgressBar progressBar;
    private TextView waitingText;
    /**
     * The chosen quantity starts at 1; decreaseCount keeps it from going below 1, and
     * increaseCount has no upper bound.
     */
    private long count = 1;
    /**
     * Units per pack, filled from the config and used in the unit and total-units labels.
     */
    private long packCount;
    /**
     * Sale price of one pack in diamonds. It is zero until showPackInfo runs and is passed to buy
     * as the unit price.
     */
    private long diamondPrice;
    private TextView originalPriceText;
    /**
     * Original price text; when it is empty the struck-through label is hidden.
     */
    private String showPrice;
    private TextView allUnitNumberText;

    @Override
    public void setPresenter(Object presenter) {
        // The cast requires a BuyToolContract.Presenter; any other type throws ClassCastException.
        bindPresenter((BuyToolContract.Presenter) presenter);
    }

    public static SureBuyToolDialog newInstance() {
        return new SureBuyToolDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createOwnedDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root layout parameters are not resolved
        // against a container.
        return inflater.inflate(R.layout.dialog_sure_buy_tool, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        closeButton = (ImageView) view.findViewById(R.id.iv_buy_tool_close);
        titleText = (TextView) view.findViewById(R.id.tv_buy_tool_title);
        pictureView = (VVDraweeView) view.findViewById(R.id.vdv_buy_tool_pic);
        unitPriceText = (TextView) view.findViewById(R.id.tv_unit_price);
        unitText = (TextView) view.findViewById(R.id.tv_buy_tool_unit);
        minusButton = (ImageView) view.findViewById(R.id.iv_but_tool_minus);
        plusButton = (ImageView) view.findViewById(R.id.iv_but_tool_plus);
        numberText = (TextView) view.findViewById(R.id.tv_buy_tools_number);
        totalPriceText = (TextView) view.findViewById(R.id.tv_total_price);
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
        sureBuyLayout = (RelativeLayout) view.findViewById(R.id.rl_sure_buy);
        flagLayout = (LinearLayout) view.findViewById(R.id.ll_buy_tool_flag);
        limitTimeLayout = (RelativeLayout) view.findViewById(R.id.rl_limit_time);
        limitTipText = (TextView) view.findViewById(R.id.tv_buy_tool_limit);
        limitTimeText = (TextView) view.findViewById(R.id.tv_limit_time);
        contentView = (LinearLayout) view.findViewById(R.id.ll_content);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.rl_loading);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_waiting);
        waitingText = (TextView) view.findViewById(R.id.tv_waiting);
        // The overlay text starts as the paying message, so it is already set before the first
        // showLoading.
        waitingText.setText(ViewResourceUtil.getStringById(R.string.is_paying));
        waitingText.setTextColor(getResources().getColor(R.color.white));
        originalPriceText = (TextView) view.findViewById(R.id.tv_buy_priview_unit);
        allUnitNumberText = (TextView) view.findViewById(R.id.tv_all_unit_number);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached here, after onViewCreated has bound every view they use.
        closeButton.setOnClickListener(clickListener);
        plusButton.setOnClickListener(clickListener);
        minusButton.setOnClickListener(clickListener);
        sureBuyLayout.setOnClickListener(clickListener);
        contentLayout.setOnClickListener(clickListener);
        // Consumes every touch on the content panel, so taps inside it are not passed on to
        // enclosing views.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Needs the presenter already bound. The reply calls showPackInfo, which writes into the
        // views bound above.
        presenter.loadConfig();
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-down of back is handled. It closes the dialog unless the overlay is
                // visible, and the event is consumed either way, so the dialog's default back
                // handling never runs.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (loadingLayout.getVisibility() != View.VISIBLE) {
                        presenter.close();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The ids match the views wired in onActivityCreated; any other id falls through with
            // no action.
            switch (v.getId()) {
                case R.id.iv_buy_tool_close:
                    presenter.close();
                    break;
                case R.id.rl_sure_buy:
                    // Sends the current quantity and unit price, which the presenter multiplies to
                    // check the balance.
                    presenter.buy(count, diamondPrice);
                    break;
                case R.id.iv_but_tool_minus:
                    decreaseCount();
                    break;
                case R.id.iv_but_tool_plus:
                    increaseCount();
                    break;
                case R.id.rl_content:
                    // Background taps close the dialog only while the overlay is GONE, so a
                    // purchase in progress cannot be closed this way.
                    if (loadingLayout.getVisibility() == View.GONE) {
                        presenter.close();
                    }
                    break;
            }
        }
    };

    private void decreaseCount() {
        // Quantity 1 is the floor, so a tap at 1 changes nothing and skips the label update.
        if (count <= 1) {
            return;
        }
        count -= 1;
        updateCount(count);
    }


    private void increaseCount() {
        count += 1;
        updateCount(count);
    }

    private void updateCount(long count) {
        numberText.setText(String.valueOf(count));
        // Example: a unit price of 50 and a count of 3 show a total of 150; the multiplication is
        // done in long.
        totalPriceText.setText(String.valueOf(diamondPrice * count));
        // The total-units label comes from DisplayHelper, built from units per pack, the chosen
        // count and the unit name.
        allUnitNumberText.setText(DisplayHelper.getBuyAllTotalText(packCount, count, unitName));
    }

    public void bindPresenter(BuyToolContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private void updateLimitTime(String tip, String dateText, String timeText) {
        // An empty tip hides the whole flag with INVISIBLE, so it still takes up its space in the
        // layout.
        if (TextFormat.isEmpty(tip)) {
            flagLayout.setVisibility(View.INVISIBLE);
        } else {
            flagLayout.setVisibility(View.VISIBLE);
            limitTipText.setText(tip);
            // The time row is hidden only when both date and time are empty. Otherwise it shows
            // both joined by a space (A and B give "A B") or whichever one is present.
            if (TextFormat.isEmpty(dateText) && TextFormat.isEmpty(timeText)) {
                limitTimeLayout.setVisibility(View.GONE);
            } else {
                limitTimeLayout.setVisibility(View.VISIBLE);
                if (!TextFormat.isEmpty(dateText) && !TextFormat.isEmpty(timeText)) {
                    limitTimeText.setText(dateText + " " + timeText);
                } else if (!TextFormat.isEmpty(dateText)) {
                    limitTimeText.setText(dateText);
                } else {
                    limitTimeText.setText(timeText);
                }
            }
        }
    }

    public void showPackInfo(PackConfigInfo packInfo) {
        // The pricing fields are stored first, because updateCount and the buy click read them
        // later.
        unitName = packInfo.getUnitName();
        packCount = packInfo.getPackCount();
        diamondPrice = packInfo.getSaleDiamond();
        showPrice = packInfo.getShowPrice();
        titleText.setText(packInfo.getPackCfgName());
        unitPriceText.setText(String.valueOf(packInfo.getSaleDiamond()));
        // The total and count labels are set for a single pack.
        totalPriceText.setText(String.valueOf(diamondPrice));
        allUnitNumberText.setText(DisplayHelper.getBuyAllTotalText(packCount, count, unitName));
        unitText.setText(DisplayHelper.getBuyToolUnitText(packCount, unitName));
        if (TextFormat.isEmpty(showPrice)) {
            originalPriceText.setVisibility(View.GONE);
        } else {
            originalPriceText.setVisibility(View.VISIBLE);
            originalPriceText.setText(showPrice);
            // ORing in STRIKE_THRU_TEXT_FLAG keeps the paint's other flags while crossing out the
            // original price.
            originalPriceText.getPaint().setFlags(
                    originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        numberText.setText("1");
        pictureView.setImageURI(ImageUrlUtil.insertSizeSuffix(packInfo.getViewImg(), 1));
        // The config's showTitle, showText and showCount fill the tip, date and time slots of the
        // limit note.
        updateLimitTime(packInfo.getShowTitle(), packInfo.getShowText(), packInfo.getShowCount());
    }

    /**
     * Shows the overlay with or without the spinner and disables the buy, minus, plus and close
     * controls; the content background and the back key check the overlay's visibility instead.
     */
    public void showLoading(boolean showProgressBar, String text) {
        loadingLayout.setVisibility(View.VISIBLE);
        if (showProgressBar) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        waitingText.setText(text);
        sureBuyLayout.setClickable(false);
        minusButton.setClickable(false);
        plusButton.setClickable(false);
        closeButton.setClickable(false);
    }

    public void hideLoading() {
        // Does nothing when the overlay is not visible. Otherwise the overlay stays up for one
        // second, keeping a result message readable, then it hides and the four controls are
        // re-enabled.
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            waitingText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingLayout.setVisibility(View.GONE);
                    sureBuyLayout.setClickable(true);
                    minusButton.setClickable(true);
                    plusButton.setClickable(true);
                    closeButton.setClickable(true);
                }
            }, 1000);
        }
    }

    public void dismissDelayed() {
        // Posted on a view so the close runs on the UI thread one second later, matching the
        // overlay's hide delay.
        closeButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.close();
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        // Releases the presenter before the fragment is torn down, so it is unregistered from the
        // event bus.
        presenter.release();
        super.onDestroy();
    }
}
