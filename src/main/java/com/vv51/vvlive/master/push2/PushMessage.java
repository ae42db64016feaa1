package com.vv51.vvlive.master.push2;

/**
 * @brief Base class for push messages
 */
public abstract class PushMessage {

    /**
     * Fills this message from the raw push it arrived in (a PushMessageBase). Messages read from
     * other sources keep this default, which takes nothing.
     */
    public void parse(PushMessage rawPush) {
    }
}
