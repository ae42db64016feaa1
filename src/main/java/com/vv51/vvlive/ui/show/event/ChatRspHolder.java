/*
 * Carries one ClientChatRsp reply under its own class; the constructor sets it and getMessage
 * hands it back.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages.ClientChatRsp;

public class ChatRspHolder {
    private ClientChatRsp message;

    public ChatRspHolder(ClientChatRsp message) {
        this.message = message;
    }

    public ClientChatRsp getMessage() {
        return message;
    }
}
