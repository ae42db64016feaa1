/*
 * Wraps one ClientNotifyLineAgreement notification so it can travel as a single event object; only
 * the constructor sets it, and getLineAgreement returns that same reference.
 */
package com.vv51.vvlive.ui.show.event;

import com.vv51.vvlive.roomproto.MessageClientNotifys;

public class NotifyLineAgreementHolder {

    private MessageClientNotifys.ClientNotifyLineAgreement lineAgreement;

    public NotifyLineAgreementHolder(MessageClientNotifys.ClientNotifyLineAgreement lineAgreement) {
        this.lineAgreement = lineAgreement;
    }

    public MessageClientNotifys.ClientNotifyLineAgreement getLineAgreement() {
        return lineAgreement;
    }

}
