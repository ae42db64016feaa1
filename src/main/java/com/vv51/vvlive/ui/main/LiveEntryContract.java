package com.vv51.vvlive.ui.main;

import com.vv51.vvlive.mvp.BasePresenter;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.event.UnreadEvent;
import com.vv51.vvlive.model.DynamicUnReadMsgEvent;
import com.vv51.vvlive.roots.FragmentActivityRoot;

public class LiveEntryContract {
    public interface View2 extends BaseView<Presenter>{
        void showLiveEntry();

        void showUnreadEvent(UnreadEvent event);

        void setDynamicNew(boolean hasNew);

        public void hideUnReadMsg();

        public DynamicUnReadMsgEvent getUnReadMsg();

        void hideDynamicState();

        void showLiveError();

        boolean isLiveAllowed();

        void showUnReadMsg(DynamicUnReadMsgEvent unReadMsg);

        boolean isLiving();
    }

    public interface Presenter extends BasePresenter{
        void startLive(FragmentActivityRoot fa);

        void release();

        DynamicUnReadMsgEvent getUnReadMsg();

        void resetDynamicState();

        void clearUnReadMsg();
    }
}
