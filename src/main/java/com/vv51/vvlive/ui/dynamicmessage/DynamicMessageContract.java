/*
 * Ties the reply-list screen to its presenter: the presenter takes paging, refresh and delete
 * requests, and the view gets back data and footer state.
 */
package com.vv51.vvlive.ui.dynamicmessage;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;
import com.vv51.vvlive.master.proto.rsp.UserMsg;

import java.util.List;

public class DynamicMessageContract{
    public interface MessagePresenter extends Presenter{
        /**
         * lastTimestamp is the create time of the oldest message already shown.
         */
        void loadMore(long lastTimestamp);
        void deleteMessage(UserMsg message);
        void clearAll();
        void refresh();
    }

    public interface MessageView extends BaseView<MessagePresenter>{
        void showMessages(List<UserMsg> msgs, boolean refresh);
        void showLoadMoreFooter();
        void clearMessages();
        void removeMessage(UserMsg message);
        void completeRefresh();
        void setFootRefreshDisabled(boolean disabled);
    }
}
