/*
 * Pairs the chat-settings view, which takes its presenter through BaseView, with a presenter that
 * can close the dialog.
 */
package com.vv51.vvlive.ui.fans.manage.chatset;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

public class ChatSetContract {

    public interface ChatSetView extends BaseView<ChatSetPresenter> {}

    public interface ChatSetPresenter extends Presenter {
        void closeDialog();
    }
}
