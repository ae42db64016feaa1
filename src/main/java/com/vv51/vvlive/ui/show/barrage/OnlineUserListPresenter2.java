/*
 * Loads the current live room's online users page by page from the master API and hands them to
 * the UserDataPresenter held in view. start fetches the PageCounter's current page, and
 * refreshUserData advances the counter before fetching. Each reply clears the view's data, then
 * appends any returned users to onlineUsers, which grows across pages and is what getUserData
 * returns. The loading flag is switched off only when a failed or empty reply leaves that list
 * empty.
 */
package com.vv51.vvlive.ui.show.barrage;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.GetOnLineUserListRsp;
import com.vv51.vvlive.master.proto.rsp.UserInfo;
import com.vv51.vvlive.ui.show.presenter.UserDataContract;
import com.vv51.vvlive.utils.PageCounter;
import com.vv51.vvlive.vvbase.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class OnlineUserListPresenter2 implements UserDataContract.UserDataView
{
    /**
     * Handed to the PageCounter as its page total, which every request sends alongside the page
     * index.
     */
    private final int pageSize = 50;
    private final Logger2 logger = Logger2.getLogger(getClass());

    private UserDataContract.UserDataPresenter view;

    /**
     * Holds users from every successful page in arrival order; nothing in this class clears it.
     */
    private List<UserInfo> onlineUsers = new ArrayList<>();
    private PageCounter pager = new PageCounter();

    public OnlineUserListPresenter2(UserDataContract.UserDataPresenter view)
    {
        this.pager.setPageTotal(pageSize);
        this.view = view;
    }

    @Override
    public void start()
    {
        loadOnlineUsers();
    }

    @Override
    public List<UserInfo> getUserData()
    {
        return onlineUsers;
    }

    @Override
    public void refreshUserData()
    {
        // Because the counter moves first, the first refresh fetches the page after the one start
        // loaded.
        this.pager.nextPage();
        loadOnlineUsers();
    }

    private void loadOnlineUsers()
    {
        getProtoService().getOnlineUserListPaged(getDataManager().getLiveId(), pager.getPageIndex(), pager.getPageTotal(), 1, new MasterApiClient.OnLineUserListCallback()
        {
            @Override
            public void onOnLineUserListRsp(GetOnLineUserListRsp rsp)
            {
                // clearUserData runs on every reply, success or failure, before the result is
                // checked.
                view.clearUserData();
                if (rsp == null || rsp.result != 0)
                {
                    notifyIfEmpty();
                }
                else
                {
                    if (rsp.getOnlineUserList() != null)
                    {
                        // Loading is set true, this page is appended after earlier ones, and then
                        // the view's loadUserData is called.
                        view.setUserDataLoading(true);
                        onlineUsers.addAll(rsp.getOnlineUserList());
                        view.loadUserData();
                    }
                    else
                    {
                        notifyIfEmpty();
                    }
                }

                logger.debug("GetOnLineUserListRsp result: " + (rsp != null ? String.valueOf(rsp.result) : "null"));
            }

            @Override
            public boolean IsCallable()
            {
                return true;
            }

            @Override
            public boolean OnError(int requestID, int errorCode, Throwable throwable)
            {
                view.clearUserData();
                notifyIfEmpty();
                logger.debug("GetOnLineUserListRsp OnError: " + requestID);
                return true;
            }
        });
    }

    private MasterApiClient getProtoService()
    {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    private RoomController getDataManager()
    {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    private void notifyIfEmpty()
    {
        // Only an empty accumulated list turns loading off, so a failed later page leaves the flag
        // as it was when earlier pages loaded.
        if (onlineUsers.size() <= 0)
        {
            view.setUserDataLoading(false);
        }
    }
}
