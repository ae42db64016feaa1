package com.vv51.vvlive.event;

/**
 * Reports a change to one contact: followed, unfollowed, blacklisted or updated.
 */
public class ContactEvent {

    public enum ContactEventType {
        eAddFollow, eCancelFollow, eAddUnFollow, eAddBlack, eCancelBlack, eAutoRelieveBlack, eUpateContact
    }

    private ContactEventType type;
    private long contactId;

    public void setType(ContactEventType type) {
        this.type = type;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }
}
