/*
 * Backs FamilyListDialog: loadMembers checks the network, asks the master API client for the
 * user's family list, and reports the outcome to the dialog as a member list, a toast or a retry
 * state. close dismisses the same dialog that also serves as the view.
 */
package com.vv51.vvlive.ui.family;

import android.view.View;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.GetMyFamilyListRsp;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.NetworkUtils;
import com.vv51.vvlive.vvbase.log.Logger2;

public class FamilyListPresenterImpl implements FamilyListContract.FamilyListPresenter {

    private Logger2 logger = Logger2.getLogger(getClass().getName());
    private FragmentActivityRoot activity;
    private FamilyListDialog dialog;
    private FamilyListContract.FamilyListView view;
    private View rootView;
    private long userId;
    private MasterApiClient client;

    public FamilyListPresenterImpl(FragmentActivityRoot activity, FamilyListDialog dialog, View rootView, long userId) {
        this.activity = activity;
        this.dialog = dialog;
        this.rootView = rootView;
        // The dialog is held twice: as dialog for dismissing and as the contract view that
        // receives results.
        this.view = dialog;
        this.client = AppCore.getInstance().getAppComponent().getMasterApiClient();
        this.userId = userId;
    }

    @Override
    public void start() {

    }

    @Override
    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void loadMembers() {
        // Without network no request is sent and the view goes straight to its retry state.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            view.showLoadError(true);
        } else {
            // The request takes the user id as a decimal string.
            client.requestMyFamilyList(String.valueOf(userId), new MasterApiClient.MyFamilyListCallback() {
                @Override
                public void onMyFamilyList(GetMyFamilyListRsp resp) {
                    // Members are shown only when result is 0 and both the user list and the
                    // family info are present; any other response only shows a toast and leaves
                    // the view unchanged.
                    if (resp.result == 0 && resp.getUserInfos() != null && resp.getFamilyInfo() != null) {
                        view.showFamilyMembers(resp.getUserInfos(), resp.getFamilyInfo());
                    } else {
                        ToastHelper.getInstance().showToastText(ViewResourceUtil.getStringById(R.string.no_net_data));
                    }
                }

                @Override
                public boolean OnError(int arg0, int arg1, Throwable arg2) {
                    // Only the first error argument is logged before the view switches to its
                    // retry state.
                    logger.warn("GetMyFamilyList OnError: " + arg0);
                    view.showLoadError(true);
                    return false;
                }

                @Override
                public boolean IsCallable() {
                    return true;
                }
            });
        }
    }
}
