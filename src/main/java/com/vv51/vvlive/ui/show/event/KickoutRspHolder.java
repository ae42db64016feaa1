/*
 * Carries one ClientKickoutRsp; AudienceManageFragment.onEvent queues it to a handler that reads
 * its result, where 0 counts as success.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientMessages;

public class KickoutRspHolder {
    private MessageClientMessages.ClientKickoutRsp rsp;
    public KickoutRspHolder(MessageClientMessages.ClientKickoutRsp rsp){
        this.rsp = rsp;
    }

    public MessageClientMessages.ClientKickoutRsp getRsp(){
        return rsp;
    }
}
