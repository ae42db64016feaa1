/*
 * The event type is written through setEventType but has no getter, so a receiver can only read
 * the response; the enum's single value leaves nothing to choose between.
 */
package com.vv51.vvlive.event;

import com.vv51.vvlive.master.proto.rsp.UpdateIMContactListByUserIdRsp;

/**
 * Carries an incremental contact list answer to the thread that stores it.
 */
public class ContactListEvent {

    public enum ContactListEventType {
        eIncrIMContact
    }

    private ContactListEventType type;
    private UpdateIMContactListByUserIdRsp response;

    public void setEventType(ContactListEventType type) {
        this.type = type;
    }

    public UpdateIMContactListByUserIdRsp getResponse() {
        return response;
    }

    public void setResponse(UpdateIMContactListByUserIdRsp response) {
        this.response = response;
    }
}
