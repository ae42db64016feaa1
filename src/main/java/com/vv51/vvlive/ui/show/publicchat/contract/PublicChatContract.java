/*
 * Groups the public chat MVP interfaces: ChatPresenter extends BaseView typed on ChatView, and
 * ChatView extends Presenter.
 */
package com.vv51.vvlive.ui.show.publicchat.contract;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

public class PublicChatContract {

    public interface ChatPresenter extends BaseView<ChatView> {
    }

    public interface ChatView extends Presenter{
    }

}
