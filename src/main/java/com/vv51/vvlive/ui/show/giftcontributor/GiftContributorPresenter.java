/*
 * Sends month and total visibility changes to the server through MasterApiClient and reports the
 * outcome to the view. Only a response with result 0 reaches the view's setter, carrying the
 * requested status. Other results go to NetErrorHandler, and transport errors show a set-failed
 * toast; in both cases the view keeps its old state.
 */
package com.vv51.vvlive.ui.show.giftcontributor;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.selfview.ToastHelper;

public class GiftContributorPresenter implements GiftContributorContract.Presenter {

    private GiftContributorContract.View2 view;
    private MasterApiClient protoClient;

    public GiftContributorPresenter(GiftContributorContract.View2 v) {
        view = v;
        protoClient = AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    @Override
    public void start() {
    }

    /**
     * month is final so the anonymous callback can hand it back. The view gets the value it asked
     * for, never one read from the response.
     */
    @Override
    public void setMonthVisibility(final short month) {

        protoClient.loadUserSetMonth(month, new MasterApiClient.UserSetCallback() {
            @Override
            public void onVvProtoRsp(VVProtoRsp r) {
                if (r.result == 0) {
                    view.setMonthVisibility(month);
                } else {
                    NetErrorHandler.showRequestErrorDefault(r.result, 0);
                }
            }

            @Override
            public boolean OnError(int netErrCode, int errorCode, Throwable err) {
                ToastHelper.getInstance().showToastRes(R.string.set_failed);
                return true;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }
    /**
     * Same flow as setMonthVisibility, sent through loadUserSetTotal.
     */
    @Override
    public void setTotalVisibility(final short status) {
        protoClient.loadUserSetTotal(status, new MasterApiClient.UserSetCallback() {
            @Override
            public void onVvProtoRsp(VVProtoRsp r) {
                if (r.result == 0) {
                    view.setTotalVisibility(status);
                } else {
                    NetErrorHandler.showRequestErrorDefault(r.result, 0);
                }
            }

            @Override
            public boolean OnError(int netErrCode, int errorCode, Throwable err) {
                ToastHelper.getInstance().showToastRes(R.string.set_failed);
                return true;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }
}
