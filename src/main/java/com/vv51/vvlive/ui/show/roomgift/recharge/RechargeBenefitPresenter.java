/*
 * Drives the recharge benefit dialog. The constructor gets the API client and registers on the
 * event bus, and loadPackConfig fetches the pack by id, stores it and sends it to the dialog.
 * Selection calls update both the dialog and the stored pay type. submitPay checks the network,
 * then redeems the user's rebate card and, on success, creates an order from the stored pack with
 * the dialog's callback. release unregisters and refreshes the host.
 */
package com.vv51.vvlive.ui.show.roomgift.recharge;

import android.app.Activity;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.pay.PayOrderCallback;
import com.vv51.vvlive.master.pay.PayType;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.AppPayItem;
import com.vv51.vvlive.master.proto.rsp.GetPackConfigByIDRsp;
import com.vv51.vvlive.master.proto.rsp.GetUseRechargeRebateCardRsp;
import com.vv51.vvlive.master.proto.rsp.PackConfigInfo;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.show.ShowHost;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.NetworkUtils;

public class RechargeBenefitPresenter implements RechargeBenefitContract.Presenter {

    private RechargeBenefitCardDialog dialog;

    private MasterApiClient protoClient;

    private PackConfigInfo packConfig;

    /**
     * WeChat Pay until the user picks a method; this value is passed to createOrder.
     */
    private PayType payType = PayType.kWeixinPay;

    private long userId;

    private int packId;

    private String title;

    private Activity activity;

    /**
     * Kept so the asynchronous card response can hand it on to createOrder.
     */
    private PayOrderCallback payCallback;

    private ShowHost showFragment;

    public RechargeBenefitPresenter(RechargeBenefitCardDialog dialog,long userId,int packId,String title, Activity activity, ShowHost showFragment) {
        this.dialog = dialog;
        this.userId = userId;
        this.packId = packId;
        this.title = title;
        this.activity = activity;
        this.showFragment = showFragment;
        protoClient = AppCore.getInstance().getAppComponent().getMasterApiClient();
        // Paired with unregister in release, which the dialog calls from onDestroy.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void start() {


    }

    @Override
    public void onCloseClicked(){
        if(dialog != null){
            dialog.dismiss();
        }
    }

    public void onEventMainThread(EventHolder event){
        // Only code 30 closes the dialog; every other event is ignored.
        if(event.code == 30){
            this.onCloseClicked();
        }
    }

    @Override
    public void onAlipaySelected() {
        dialog.selectAlipay();
        payType = PayType.kAlipay;
    }

    @Override
    public void onWechatSelected() {
        dialog.selectWechatPay();
        payType = PayType.kWeixinPay;
    }

    @Override
    public void submitPay(PayOrderCallback callback) {
        payCallback = callback;
        // With no network, only a toast is shown and no request is sent; the callback is still
        // stored.
        if(!NetworkUtils.isNetworkAvailable(activity)){
            ToastHelper.getInstance().showToastText(ViewResourceUtil.getStringById(R.string.net_not_available));
        }else{
            requestRechargeCard();
        }
    }

    /*
    * 兑换充值卡
    * */
    public void requestRechargeCard(){
        protoClient.useRechargeRebateCard(userId, new MasterApiClient.RechargeRebateCardCallback() {
            @Override
            public void onResponse(GetUseRechargeRebateCardRsp rsp) {
                // Only result 0 with code 1 creates an order; result 0 with another code shows
                // recharge_failed formatted with that code, and a non-zero result does nothing.
                if(rsp.result == 0){
                    if(rsp.code == 1){
                        AppPayItem item = new AppPayItem();
                        // Relies on loadPackConfig having already stored packConfig; the item id
                        // is turned into a string and the product count is boxed into a Long.
                        item.payItemId = String.valueOf(packConfig.getItemID());
                        item.prodCount = Long.valueOf(packConfig.getPayItemProdCount());
                        item.price = packConfig.getPayItemPrice();
                        AppCore.getInstance().getAppComponent().getPayManager().createOrder(payType, item, 0L, userId, payCallback);
                    }else{
                        ToastHelper.getInstance().showToastText(String.format(ViewResourceUtil.getStringById(R.string.recharge_failed),rsp.code));
                    }
                }
            }

            @Override
            public boolean OnError(int errorType, int errorCode, Throwable errMsg) {
                // Every error shows recharge_failed formatted with -1 and returns true.
                ToastHelper.getInstance().showToastText(String.format(ViewResourceUtil.getStringById(R.string.recharge_failed),-1));
                return true;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }


    @Override
    public void loadPackConfig() {
        protoClient.getPackConfigById(packId, new MasterApiClient.PackConfigByIdCallback() {
            @Override
            public void onPackConfigResponse(GetPackConfigByIDRsp getPackConfigByIDRsp) {
                // Result 0 stores the pack for later order creation and shows it; otherwise the
                // default request-error handler gets the result code.
                if (getPackConfigByIDRsp.result == 0) {
                    packConfig = getPackConfigByIDRsp.items;
                    dialog.showPackConfig(packConfig, title);
                } else {
                    NetErrorHandler.showRequestErrorDefault(getPackConfigByIDRsp.result, 0);
                }
            }

            @Override
            public boolean OnError(int errorType, int errorCode, Throwable errMsg) {
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    @Override
    public void release() {
        EventBusManager.getInstance().unregister(this);
        // The host is refreshed only if one was given.
        if(showFragment != null){
            showFragment.refresh();
        }
    }
}
