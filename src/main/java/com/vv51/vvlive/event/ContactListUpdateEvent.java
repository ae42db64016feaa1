/*
 * Mirrors ContactListEvent, but the setter here is named setType and the enum is a separate type,
 * so a value of one event's enum cannot be passed to the other.
 */
package com.vv51.vvlive.event;

import com.vv51.vvlive.master.proto.rsp.UpdateIMContactListByUserIdRsp;

/**
 * Carries a stored incremental contact list answer back to the main thread.
 */
public class ContactListUpdateEvent {

    public enum ContactListEventType2 {
        eIncrIMContact
    }

    private ContactListEventType2 type;
    private UpdateIMContactListByUserIdRsp response;

    public void setType(ContactListEventType2 type) {
        this.type = type;
    }

    public UpdateIMContactListByUserIdRsp getResponse() {
        return response;
    }

    public void setResponse(UpdateIMContactListByUserIdRsp response) {
        this.response = response;
    }
}
