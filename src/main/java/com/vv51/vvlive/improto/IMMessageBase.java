/*
 * Base for an outgoing instant-message request. It keeps the session, command number, payload,
 * timeout and retry budget, and records a send time when built. It also carries a cancel flag and
 * an optional sequence number that callers set once one is assigned. Subclasses decide how errors
 * and responses are handled.
 */
package com.vv51.vvlive.improto;

import com.google.protobuf.GeneratedMessageLite;

public abstract class IMMessageBase implements IMessageCancel {

    public IMMessageBase(JIMSession session, int cmd, byte[] data, int timeOut, int retryCount){
        _session     = session;
        _cmd         = cmd;
        _data        = data;
        _time_out    = timeOut;
        _retry_count = retryCount;
        // The send time comes from the session tick count at construction; requeuing the same
        // object keeps this first value.
        _send_time   = IMSession.GetTicketCount();
    }

    public JIMSession GetSession() {
        return _session;
    }

    public boolean CanCallBack() {
        return _can_callback;
    }

    @Override
    public void CancelCallBack() {
        _can_callback = false;
    }

    public byte[] GetData() {
        return _data;
    }

    public int GetCmd() {
        return _cmd;
    }

    public int GetTimeOut() {
        return _time_out;
    }

    public int GetRetryCount() {
        return _retry_count;
    }

    public int DecreaseRetryCount() {
        // Pre-decrement returns the new count: a message built with 3 retries returns 2 on its
        // first call.
        return --_retry_count;
    }

    public long GetSendTime() {
        return _send_time;
    }

    public boolean HasSequenceNum() {
        return _has_seqence_num;
    }

    public void SetSequenceNum(long sequenceNum) {
        _has_seqence_num = true;
        _sequence_num = sequenceNum;
    }

    public void ClearSequenceNum() {
        // Only the flag is cleared; GetSequenceNum still returns the old value, so check
        // HasSequenceNum first.
        _has_seqence_num = false;
    }

    public long GetSequenceNum() {
        return _sequence_num;
    }

    public abstract void OnError(int error);
    public abstract void OnRespence(GeneratedMessageLite msg);

    private JIMSession _session;
    private int        _cmd;
    private byte[]     _data;
    private int        _time_out;
    private long       _send_time;
    private int        _retry_count;

    private boolean    _can_callback = true;
    private boolean    _has_seqence_num = false;
    private long       _sequence_num;
}
