/*
 * Gets the user's diamond balance and checks a chosen pack before opening the purchase
 * confirmation. The fragment creates it with itself as callback and calls start from initViews.
 * start shows any cached balance at once and then requests a fresh one, which is stored in the
 * static diamonds and reported through loadPackConfigFor. onPackConfig checks the selected pack
 * against that balance and its limits, then shows a toast, the low-balance dialog or
 * SureBuyToolDialog. The two close paths refresh the host, set its mode and reset the cached
 * balance.
 */
package com.vv51.vvlive.ui.show.roomgift.buygift;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.MasterManager;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.MyDiamondsRsp;
import com.vv51.vvlive.master.proto.rsp.PackConfigInfo;
import com.vv51.vvlive.master.user.LoginManager;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.show.ShowHost;
import com.vv51.vvlive.ui.show.presenter.PackConfigContract;
import com.vv51.vvlive.ui.show.roomgift.buytool.BuyToolPresenter;
import com.vv51.vvlive.ui.show.roomgift.buytool.SureBuyToolDialog;
import com.vv51.vvlive.utils.ViewResourceUtil;

public class BuyGiftPresenter implements PackConfigContract.PackConfigView {
    /**
     * Static, so the balance is shared by every instance and outlives a closed panel until one of
     * the close paths resets it.
     */
    public static long diamonds = 0L;
    private final FragmentActivityRoot activity;
    private final MasterApiClient rpcClient;
    private final PackConfigContract.PackConfigPresenter callback;
    private final LoginManager accountRepo;
    private ShowHost showActivity;

    public BuyGiftPresenter(FragmentActivityRoot activity,PackConfigContract.PackConfigPresenter presenterCallback,ShowHost showActivity){
        this.activity = activity;
        this.callback = presenterCallback;
        MasterManager manager = AppCore.getInstance().getAppComponent();
        this.rpcClient = manager.getMasterApiClient();
        this.accountRepo = manager.getLoginManager();
        this.showActivity = showActivity;
    }

    @Override
    public void onPackConfigError() {
        // Both close paths reset the balance to 0, so the next start shows nothing until the
        // request answers.
        showActivity.refresh();
        showActivity.setMode(84);
        this.diamonds = 0L;
    }

    @Override
    public void onPackConfigDone() {
        showActivity.refresh();
        showActivity.setMode(81);
        this.diamonds = 0L;
    }

    @Override
    public void start() {
        // A balance of 0 is treated as unknown and not shown early.
        if(this.diamonds > 0L) {
            callback.loadPackConfigFor(this.diamonds);
        }

        rpcClient.loadMyDiamonds(getBalance(),new MasterApiClient.MyDiamondsCallback() {
            @Override
            public void onMyDiamondsRsp(MyDiamondsRsp res) {
                // Only result 0 updates the balance; any other code goes to the default error
                // display and keeps the old value.
                if (res.result == 0) {
                    diamonds = res.diamond;
                    callback.loadPackConfigFor(diamonds);
                } else {
                   NetErrorHandler.showRequestErrorDefault(res.result,0);
                }
            }

            @Override
            public boolean OnError(int i, int i1, Throwable throwable) {
                return false;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }

    private long getBalance() {
        return this.accountRepo.getUserId2();
    }

    @Override
    public void onPackConfig(PackConfigInfo packConfig) {
        // The order matters: a pack that is too expensive always opens the low-balance dialog,
        // even if it is also sold out or expired.
        if(packConfig != null) {
            // The comparison uses the cached balance, which is 0 until the first response, so any
            // priced pack counts as too expensive before then.
            if(packConfig.getSaleDiamond() > this.diamonds){
                callback.loadPackConfig();
            }else if (packConfig.getLimitTotal() != 0 && packConfig.getLimitCount() == 0) {
                ToastHelper.getInstance().showToastText(ViewResourceUtil.getStringById(R.string.tool_has_gone));
            }else if (packConfig.getPackDate() != 0 && packConfig.getPackDate() < System.currentTimeMillis()) {
                ToastHelper.getInstance().showToastText(ViewResourceUtil.getStringById(R.string.tool_not_online));
            }else if (packConfig.getLimitTime() != 0 && packConfig.getLimitTime() < System.currentTimeMillis()) {
                ToastHelper.getInstance().showToastText(ViewResourceUtil.getStringById(R.string.tool_has_out_of_time));
            }else {
                int packCfgID = packConfig.getPackCfgID();
                SureBuyToolDialog newInstance = SureBuyToolDialog.newInstance();
                // The confirmation gets its own presenter with the pack id and the balance as it
                // stands now.
                newInstance.bindPresenter(new BuyToolPresenter(newInstance, packCfgID, activity, showActivity, diamonds));
                newInstance.show(activity.getSupportFragmentManager(), "showSureBuyToolDialog");
                // Runs the pending transaction so the dialog is added before the host's mode
                // changes.
                activity.getSupportFragmentManager().executePendingTransactions();
                showActivity.setMode(81);
            }
        }
    }
}
