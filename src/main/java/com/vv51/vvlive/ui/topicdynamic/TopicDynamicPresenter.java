/*
 * Loads topic posts from the master API in pages of 25 and sends each result to the view. A
 * refresh asks from cursor 0; a load-more uses the view's last createTime. The reply closes the
 * matching refresh indicator and then fills the list, shows the empty state or turns off the
 * footer. A non-zero result code goes to the default error handler. A failed first-page request
 * shows a retry view.
 */
package com.vv51.vvlive.ui.topicdynamic;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.NetErrorHandler;
import com.vv51.vvlive.master.proto.rsp.GetUserContentListRsp;

public class TopicDynamicPresenter implements TopicDynamicContract.ContentPresenter{

    private TopicDynamicContract.ContentView view;
    private String topic;

    public TopicDynamicPresenter(TopicDynamicContract.ContentView contentView, String topic) {
        this.view = contentView;
        // The query carries the topic wrapped in '#', the same form the activity shows in its
        // title.
        this.topic = "#" + topic + "#";
        contentView.setPresenter(this);
    }

    private MasterApiClient getApi() {
        return AppCore.getInstance().getAppComponent().getMasterApiClient();
    }

    @Override
    public void start() {
        // start reloads from the first page.
        loadContents(true);
    }

    @Override
    public void loadContents(final boolean refresh) {
        getApi().getContentListByTopic(topic, 25, refresh ? 0 : view.getLastCreateTime(), new MasterApiClient.UserContentListCallback() {

            @Override
            public void onUserContentList(GetUserContentListRsp getUserContentListRsp) {
                // Only the indicator of the end that started this request is closed.
                if (refresh) {
                    view.hideHeaderRefresh();
                } else {
                    view.hideFooterRefresh();
                }
                if (getUserContentListRsp.result == 0) {
                    if (getUserContentListRsp.getUserContents() != null && getUserContentListRsp.getUserContents().size() > 0) {
                        view.addContents(getUserContentListRsp.getUserContents(), refresh);
                        // A short page means no more remain: a load-more that returns 10 items,
                        // fewer than 25, turns off the footer. A full page leaves it on, and a
                        // later empty reply turns it off below.
                        if(!refresh && getUserContentListRsp.getUserContents().size() < 25){
                            view.setFooterEnabled(true);
                        }
                    } else if (refresh) {
                        view.updateEmptyState();
                    } else {
                        view.setFooterEnabled(true);
                    }
                } else {
                    NetErrorHandler.showRequestErrorDefault(getUserContentListRsp.result, 0);
                }
            }

            @Override
            public boolean OnError(int requestType, int errCode, Throwable error) {
                // Only a failed refresh shows the retry view; a failed load-more just stops the
                // footer spinner.
                if (refresh) {
                    view.hideHeaderRefresh();
                    view.showNetworkError();
                } else {
                    view.hideFooterRefresh();
                }
                return true;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });
    }
}
