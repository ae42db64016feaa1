/*
 * Drives the purchase dialog for a single pack. It loads the pack's configuration and hands it to
 * SureBuyToolDialog. On a buy request it checks the network and a balance passed in at
 * construction, then calls the pay API. The response codes are walked in order and become either a
 * success message with a delayed close or a failure message carrying the first failing code. The
 * presenter registers on EventBusManager when built and must be released, which the dialog does in
 * onDestroy; a bus event with code 30 dismisses the dialog.
 */
package com.vv51.vvlive.ui.show.roomgift.buytool;

import android.app.Activity;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.event.DiamondEvent;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetPackConfigByIDRsp;
import com.vv51.vvlive.master.proto.rsp.GetPayPackItemRsp;
import com.vv51.vvlive.master.proto.rsp.PackConfigInfo;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.ui.recharge.RechargeActivity;
import com.vv51.vvlive.ui.show.ShowHost;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.ui.show.roomgift.buygift.BuyGiftData;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.NetworkUtils;

import de.greenrobot.event.EventBus;

public class BuyToolPresenter implements BuyToolContract.Presenter{

    private SureBuyToolDialog dialog;
    private FragmentActivityRoot activity;
    private long packId;
    private PackConfigInfo packInfo;
    private MasterApiClient packService;
    private ShowHost showFragment;
    /**
     * Balance that buy compares against the purchase total; it is set once in the constructor and
     * is not updated here after a purchase.
     */
    private long goldCoin;

    public BuyToolPresenter(SureBuyToolDialog dialog, long packId, Activity activity,
                            ShowHost showFragment, long goldCoin) {
        this.dialog = dialog;
        this.packId = packId;
        // The cast requires a FragmentActivityRoot, and any other Activity throws
        // ClassCastException here; its support fragment manager is needed to show the balance
        // dialog.
        this.activity = (FragmentActivityRoot) activity;
        this.showFragment = showFragment;
        this.goldCoin = goldCoin;
        packService = AppCore.getInstance().getAppComponent().getMasterApiClient();
        // Only release undoes this registration, so every presenter built must be released to stop
        // receiving bus events.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void close() {
        dialog.dismiss();
        showFragment.setMode(80);
    }

    public void showNotEnoughDialog() {
        // Shown when the balance cannot cover the total. One listener callback only dismisses it;
        // the other dismisses it and starts RechargeActivity from the host activity.
        NormalDialog.newInstance(ViewResourceUtil.getStringById(R.string.charge_not_enough_goldcoin_tip),
                ViewResourceUtil.getStringById(R.string.buy_tool_charge_not_enough),
                3).setListener(
                new NormalDialog.NormalDialogListener() {
                    @Override
                    public void onSelected(Object dialogSource) {
                        NormalDialog cancelDialog = (NormalDialog) dialogSource;
                        cancelDialog(cancelDialog);
                    }

                    @Override
                    public void onCancelled(Object dialogSource) {
                        NormalDialog confirmDialog = (NormalDialog) dialogSource;
                        confirmDialog(confirmDialog);
                    }

                    public void confirmDialog(NormalDialog confirmDialog) {
                        confirmDialog.dismiss();
                        RechargeActivity.start(activity);
                    }

                    public void cancelDialog(NormalDialog confirmDialog) {
                        confirmDialog.dismiss();
                    }
                }).show(activity.getSupportFragmentManager(), "BalanceNotEnoughDialog");
    }


    @Override
    public void buy(final long count, final long goldCoin) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastHelper.getInstance().showToastText(ViewResourceUtil.getStringById(R.string.net_not_available));
            return;
        }
        // Example: balance 100, count 3 and unit price 40 give 120, so the not-enough dialog opens
        // and no request is sent; with a price of 30 the total of 90 passes.
        if (this.goldCoin < count * goldCoin) {
            showNotEnoughDialog();
            return;
        }
        // The overlay with spinner also disables the dialog's buttons, so no second buy can start
        // until hideLoading re-enables them.
        dialog.showLoading(true, ViewResourceUtil.getStringById(R.string.is_paying));
        packService.getPayPackItem2(packId, count, 2, 1, new MasterApiClient.PayPackItemCallback() {

            @Override
            public boolean IsCallable() {
                return true;
            }

            @Override
            public boolean OnError(int errCode, int subErrCode, Throwable err) {
                // Replaces the spinner with the generic failure text, which hideLoading clears
                // after its delay.
                dialog.showLoading(false, ViewResourceUtil.getStringById(R.string.pay_code_0));
                dialog.hideLoading();
                return true;
            }

            @Override
            public void onPayPackItemResponse(GetPayPackItemRsp rsp) {
                // Each stage must report success in turn: result 0, create_code 1, pay_code 1,
                // then run_code 1. The first stage that fails decides the code shown to the user.
                if (rsp.result == 0) {
                    if (rsp.create_code == 1) {
                        if (rsp.pay_code == 1) {
                            // Once payment has succeeded, the new diamond count is stored and
                            // broadcast, even if the later run stage fails.
                            BuyGiftData.diamondCount = rsp.diamondCount;
                            EventBus.getDefault().post(new DiamondEvent(AppCore.getInstance().getAppComponent().getLoginManager().getUserId2(), rsp.diamondCount));
                            if (rsp.run_code == 1) {
                                dialog.showLoading(false, ViewResourceUtil.getStringById(R.string.buy_success));
                                dialog.hideLoading();
                                // The success text stays up for the one-second hide delay, and the
                                // dialog closes through the presenter after its own one-second
                                // delay.
                                dialog.dismissDelayed();
                            }else {
                                showPayError(ViewResourceUtil.getStringById(R.string.pay_code_0), rsp.run_code);
                            }
                        }else {
                            showPayError(ViewResourceUtil.getStringById(R.string.pay_code_0), rsp.pay_code);
                        }
                    }else {
                        // limitCount picks the message for code 203105: zero uses the
                        // tool_has_gone text, and a positive count is formatted into
                        // tool_count_not_enough.
                        long limitCount = rsp.getPack().getLimitCount();
                        if (rsp.create_code == 203105 && limitCount == 0) {
                            showPayError(ViewResourceUtil.getStringById(R.string.tool_has_gone), rsp.create_code);
                        }else if (rsp.create_code == 203105 && limitCount > 0) {
                            showPayError(String.format(ViewResourceUtil.getStringById(R.string.tool_count_not_enough), limitCount), rsp.create_code);
                        }else if (rsp.create_code == 203104) {
                            showPayError(ViewResourceUtil.getStringById(R.string.tool_not_online), rsp.create_code);
                        }
                        else if (rsp.create_code == 203106) {
                            showPayError(ViewResourceUtil.getStringById(R.string.tool_has_out_of_time), rsp.create_code);
                        }
                        else {
                            showPayError(ViewResourceUtil.getStringById(R.string.pay_code_0), rsp.create_code);
                        }
                    }
                } else {
                    showPayError(ViewResourceUtil.getStringById(R.string.pay_code_0), rsp.result);
                }
            }

        });
    }

    /**
     * The first argument is message text, not necessarily a goods name. It and the numeric code
     * are formatted into use_failed_toast, shown without a spinner and cleared after the hide
     * delay.
     */
    private void showPayError(String goodsName, int errorCode) {
        dialog.showLoading(false, String.format(ViewResourceUtil.getStringById(R.string.use_failed_toast), goodsName, errorCode));
        dialog.hideLoading();
    }

    @Override
    public void release() {
        // Pairs with the constructor's register and is called from the dialog's onDestroy.
        EventBusManager.getInstance().unregister(this);
    }

    /**
     * The bus delivers this on the main thread. Only code 30 is acted on, and the null check
     * covers a presenter built without a dialog.
     */
    public void onEventMainThread(EventHolder event) {
        if (event.code == 30 && dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void loadConfig() {
        // The dialog calls this once its views exist, since the success path writes straight into
        // them.
        packService.getPackConfigById(packId, new MasterApiClient.PackConfigByIdCallback() {

            @Override
            public boolean IsCallable() {
                return true;
            }

            @Override
            public boolean OnError(int errCode, int subErrCode, Throwable err) {
                return false;
            }

            @Override
            public void onPackConfigResponse(GetPackConfigByIDRsp rsp) {
                // On failure the shared default error handler reports rsp.result, and packInfo
                // keeps its previous value.
                if (rsp.result == 0) {
                    packInfo = rsp.items;
                    dialog.showPackInfo(packInfo);
                }else {
                    NetErrorHandler.showRequestErrorDefault(rsp.result, 0);
                }
            }
        });


    }
}
