/*
 * Loads the blacklist page by page from the server and handles unblocking. loadBlacklist moves a
 * PageCounter (reset on refresh, advanced on load-more, stepped back when a load-more fails),
 * requests 30 entries, keeps its own copy of every loaded page and hands each page to the view.
 * removeUser opens a confirmation dialog whose callback runs unblockUser. unblockUser looks up the
 * user id in that copy and, on success, reloads from the first page.
 */
package com.vv51.vvlive.ui.setting.blacklist;

import android.app.Activity;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.contact.ContactMaster;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetBlacklistRsp;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.master.proto.rsp.VVProtoRsp;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.dialog.NormalDialog;
import com.vv51.vvlive.utils.PageCounter;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class BlacklistPresenterImpl implements BlacklistContract.BlacklistPresenter {

    private Logger2 logger = Logger2.getLogger(getClass().getName());

    private FragmentActivityRoot activity;
    private String userId;
    /**
     * Mirror of the rows the view shows, built from each response; unblockUser indexes into it, so
     * it must hold pages in the same order the view appended them.
     */
    private List<UserInfo> users;
    private MasterApiClient protoClient;
    private ContactMaster blacklistManager;
    private PageCounter pager;
    private BlacklistContract.BlacklistView view;

    BlacklistPresenterImpl(Activity activity, BlacklistFragment fragment, String userId) {
        this.activity = (FragmentActivityRoot) activity;
        this.userId = userId;
        this.view = fragment;

        pager = new PageCounter();
        // 30 is the page size: the same value is sent with each request and used to detect the
        // last page.
        pager.setPageTotal(30);
        protoClient = AppCore.getInstance().getAppComponent().getMasterApiClient();
        blacklistManager = AppCore.getInstance().getAppComponent().getContactMaster();

    }

    @Override
    public void start() {

    }

    @Override
    public void removeUser(final int i) {
        // The unblock runs from the dialog's onCancelled callback, while onSelected only
        // dismisses; the captured index i is used in that later call.
        NormalDialog.newInstance("提示", "是否确定解除拉黑？", 3)
                .setListener(new NormalDialog.NormalDialogListener<NormalDialog>() {
                    @Override
                    public void onSelected(NormalDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelled(NormalDialog dialog) {
                        dialog.dismiss();
                        unblockUser(i);
                    }
                }).show(activity.getSupportFragmentManager(), "NormalDialog");
    }

    @Override
    public void goBack() {
        activity.finish();
    }

    @Override
    public void loadBlacklist(final boolean refresh, final boolean showLoading) {
        // An empty user id skips the request and every view call.
        if (!TextFormat.isEmpty(userId)) {
            if(refresh) {
                if(showLoading){
                    view.showLoading();
                }
                pager.resetPage();
            }else{
                pager.nextPage();
            }
            // The page index is read after resetPage or nextPage has run, so a refresh fetches the
            // first page and a load-more fetches the following one.
            protoClient.getBlacklist(Long.valueOf(userId), 30, pager.getPageIndex(), new MasterApiClient.BlacklistCallback() {
                @Override
                public boolean IsCallable() {
                    return true;
                }

                @Override
                public void onBlacklist(GetBlacklistRsp getBlacklistRsp) {
                    // keep every loaded page so list positions map to the right user
                    List<UserInfo> page = getBlacklistRsp.getBlacklistsList();
                    // The copy is updated before the result code is checked, and a null page on
                    // refresh yields an empty list rather than null.
                    if (refresh || users == null) {
                        users = page == null ? new ArrayList<UserInfo>() : new ArrayList<UserInfo>(page);
                    } else if (page != null) {
                        users.addAll(page);
                    }
                    if (refresh && showLoading) {
                        view.hideLoading();
                    }
                    if (!refresh) {
                        view.finishLoadMore();
                    } else {
                        view.finishRefresh();
                    }

                    if (getBlacklistRsp.result == 0) {
                        if (getBlacklistRsp.getBlacklistsList() != null) {
                            // A short page means there is nothing more to fetch: a page of 12
                            // disables footer loading, while exactly 30 leaves it on.
                            if(getBlacklistRsp.getBlacklistsList().size() < 30){
                                view.setLoadMoreDisabled(true);
                            } else {
                                view.setLoadMoreDisabled(false);
                            }
                            view.showBlacklist(getBlacklistRsp.getBlacklistsList(), refresh);
                        } else {
                            if (refresh) {
                                view.showEmptyState(true);
                            }
                        }
                    } else {
                        // Stepping the counter back makes the next footer pull request the same
                        // page again.
                        if (!refresh) {
                            pager.prevPage();
                        }
                        NetErrorHandler.showRequestErrorDefault(getBlacklistRsp.result, 0);
                    }
                }

                @Override
                public boolean OnError(int i, int i1, Throwable throwable) {

                    if (refresh) {
                        view.finishRefresh();
                        if (showLoading) {
                            view.hideLoading();
                        }
                        // A failed refresh shows the empty state, which also clears any rows
                        // already on screen.
                        view.showEmptyState(true);
                    } else {
                        pager.prevPage();
                        view.finishLoadMore();
                        NetErrorHandler.showRequestErrorDefault(4, 0);

                    }
                    return true;
                }
            });
        }
    }

    private void unblockUser(int index) {
        blacklistManager.cancelBlackRemote(users.get(index).getUserID(), new MasterApiClient.CancelBlackCallback() {
            @Override
            public boolean IsCallable() {
                return true;
            }

            @Override
            public void onVvProtoRsp(VVProtoRsp vvProtoRsp) {
                if (vvProtoRsp.result == 0) {
                    // After a successful unblock the list is reloaded from page one without the
                    // overlay, which also rebuilds the index copy.
                    loadBlacklist(true, false);
                    ToastHelper.getInstance().showToastRes(R.string.cancel_black_success);
                } else {
                    NetErrorHandler.showRequestErrorDefault(vvProtoRsp.result,0);
                }
            }

            @Override
            public boolean OnError(int i, int i1, Throwable throwable) {
                NetErrorHandler.showRequestErrorDefault(4, 0);
                // The failure toast appears only when the first error argument is 0; the generic
                // error is shown in every case.
                if(i==0){
                    ToastHelper.getInstance().showToastRes(R.string.cancel_black_failed);
                }
                return true;
            }
        });
    }
}
