/*
 * Lets the chat screen obtain its presenter from the hosting activity.
 */
package com.vv51.vvlive.ui.show.privatechat;

import com.vv51.vvlive.mvp.Presenter;

public interface PrivateChatHost {
    Presenter getChatController();
}
