/*
 * Hosts the panel for buying gift packs: it loads the pack list, builds the paged grid, shows the
 * diamond balance and routes button clicks to the presenter. onAttach picks up the gift manager
 * and the host, and onCreateView creates a BuyGiftPresenter with this fragment as its callback.
 * onViewCreated starts loadGiftList, which hands a BuyGiftPager to the gift manager. When a list
 * reaches the pager, the pager calls initViews, which wires the grid and the buttons and then
 * starts the presenter. The presenter reports back through loadPackConfigFor (balance text) and
 * loadPackConfig (low-balance dialog).
 */
package com.vv51.vvlive.ui.show.roomgift.buygift;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.MasterManager;
import com.vv51.vvlive.master.gift.GiftManager;
import com.vv51.vvlive.master.login.IMServiceMaster;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.recharge.RechargeActivity;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.ui.show.ShowHost;
import com.vv51.vvlive.ui.show.presenter.PackConfigContract;
import com.vv51.vvlive.ui.show.roomgift.PagedLoader;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.util.ViewUtils;

public class BuyGiftFragment extends BaseFragment implements PackConfigContract.PackConfigPresenter{
    /**
     * One listener serves every button; the case chosen depends only on the clicked view's id.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.back: // 后退
                case R.id.buy_gift_close: // 关闭
                    // Back and close both end through onPackConfigDone, while buy_gift_back goes
                    // through onPackConfigError, so the presenter sets the host to a different
                    // mode for each.
                    presenter.onPackConfigDone();
                    break;
                case R.id.btn_send: // 赠送
                    sendGift();
                    break;
                case R.id.buy_gift_back: // 返回
                    presenter.onPackConfigError();
                    break;
                case R.id.ll_account_charge: // 充值
                    openRecharge();
                    break;
                default:
                    break;
            }
        }
    };

    private Activity activity;
    /**
     * Filled by loadGiftList before the list arrives, and passed to the page view in initViews.
     */
    private PagedLoader giftPager;
    private GiftManager userManager;
    private TextView diamondView;
    private LinearLayout chargeLayout;
    private TextView sendButton;
    private PackConfigContract.PackConfigView presenter;
    private BuyGiftListPageView pageView;
    private ImageView closeButton;
    private ImageView backButton;
    /**
     * Stays null unless the attaching context is a ShowActivity, and isInRoom then returns false.
     */
    public ShowHost showActivity;
    private IMServiceMaster configManager;

    public static BuyGiftFragment newInstance() {
        BuyGiftFragment fragment = new BuyGiftFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
        if (context instanceof ShowActivity) {
            showActivity = (ShowHost) context;
        }
        // Both managers come from the app-wide component and are fetched once per attach.
        MasterManager manager = AppCore.getInstance().getAppComponent();
        this.userManager = manager.getGiftManager();
        this.configManager = manager.getIMServiceMaster();
    }

    @Override
    public void setPresenter(Object presenter) {
        attachPresenter((PackConfigContract.PackConfigView) presenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A presenter passed earlier through setPresenter is replaced here, so the presenter used
        // from this point on is always the one built in this method.
        presenter = new BuyGiftPresenter((FragmentActivityRoot) this.getActivity(), this, showActivity);
        return View.inflate(activity, R.layout.fragment_show_menu_buy_gift, null);
    }

    /**
     * The cast is unchecked and getView() is only non-null after onCreateView, so calls belong in
     * initViews or later.
     */
    private  <T extends View >T findView(int id) {
        return this.getView().findViewById(id);
    }

    /**
     * Runs from BuyGiftPager.replaceAll whenever a list arrives, so a second list rebinds and
     * repopulates the same views.
     */
    public void initViews(){
        // 账户金额
        diamondView = findView(R.id.txt_account_diamond);
        // 充值
        chargeLayout = findView(R.id.ll_account_charge);

        sendButton = findView(R.id.btn_send);
        pageView = findView(R.id.glp_gift);
        // bind and setGiftListFound must come before populate, which returns without building
        // anything if either is missing.
        pageView.bind(this, presenter);
        pageView.setGiftListFound(giftPager);
        pageView.populate();
        closeButton = findView(R.id.buy_gift_close);
        closeButton.setOnClickListener(clickListener);
        backButton = findView(R.id.buy_gift_back);
        backButton.setOnClickListener(clickListener);
        sendButton.setOnClickListener(clickListener);
        findView(R.id.back).setOnClickListener(clickListener);
        // Send stays unclickable until a selectable item is chosen and enableSend is called.
        sendButton.setClickable(false);
        chargeLayout.setOnClickListener(clickListener);
        // Started last, so the balance callback already finds diamondView assigned.
        presenter.start();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty listener consumes taps on the panel background so they do not reach views
        // behind the fragment.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 屏蔽弹框内的点击事件
            }
        });
        // initViews needs getView(), and by this point the view exists.
        loadGiftList();
    }

    public void attachPresenter(PackConfigContract.PackConfigView presenter) {
        this.presenter = presenter;
    }

    public boolean isInRoom(){
        // True only when a host is present and its isShowing() is false; the answer picks the page
        // size and the grid shape.
        return showActivity != null && !showActivity.isShowing();
    }

    public void enableSend() {
        sendButton.setClickable(true);
        sendButton.setBackgroundResource(R.drawable.bg_btn_room_gift_send);
    }

    public void disableSend() {
        sendButton.setClickable(false);
        sendButton.setBackgroundResource(R.drawable.shape_room_gift_send_btn);
    }

    /**
     * Called by the presenter when a pack costs more than the cached balance.
     */
    @Override
    public void loadPackConfig() {
        NormalDialog normalDialog = NormalDialog.newInstance(this.getString(R.string.charge_not_enough_goldcoin_tip), this.getString(R.string.buy_tool_charge_not_enough), 3);
        NormalDialog.NormalDialogListener listener = new NormalDialog.NormalDialogListener() {
            @Override
            public void onSelected(Object obj) {
                // Selecting only closes the dialog; cancelling closes it and opens recharge.
                dismissOnly((NormalDialog) obj);
            }

            @Override
            public void onCancelled(Object obj) {
                rechargeAndDismiss((NormalDialog) obj);
            }

            public void rechargeAndDismiss(NormalDialog dialog) {
                dialog.dismiss();
                BuyGiftFragment.this.openRecharge();
            }

            public void dismissOnly(NormalDialog dialog) {
                dialog.dismiss();
            }
        };
        normalDialog.setListener(listener).show(getChildFragmentManager(), "BalanceNotEnoughDialog");
    }

    @Override
    public void loadPackConfigFor(long diamond) {
        // The check covers callbacks that arrive before initViews or after detach, since getString
        // needs an attached fragment.
        if(diamondView != null && this.isAdded()) {
            diamondView.setText(String.format(this.getString(R.string.room_gift_value),Long.valueOf(diamond)));
        }
    }

    private void loadGiftList() {
        this.giftPager = new BuyGiftPager(this);
        // The pager already defaults to 8 per page, so the explicit size matches the 1x8 in-room
        // grid that populate sets up.
        if (isInRoom()) {
            giftPager.setPageSize(8);
        }
        logger.info("initBuyGiftList");
        this.userManager.sendGift(giftPager,1002);
    }

    private void sendGift(){
        // With no network a toast is shown and no purchase is attempted.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastHelper.getInstance().showToastRes(R.string.no_net_data);
            return;
        }

        // Taps that ViewUtils.isFastClick reports as fast are dropped; pageView is null until
        // initViews has run.
        if (!ViewUtils.isFastClick() && pageView != null) {
            pageView.buySelected();
        }
    }

    private void openRecharge() {
        RechargeActivity.start(activity);
    }
}
