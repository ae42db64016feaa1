/*
 * Adds retry handling to a request: on error it requeues itself at the front of the session's
 * queue or reports the error through a callback.
 */
package com.vv51.vvlive.improto;

public abstract class IMNormalMessage extends IMMessageBase {

    public interface INormalRespenseCallBack {
        void Error(int error);
    }

    public IMNormalMessage(INormalRespenseCallBack callBack, JIMSession session, int cmd, byte[] data, int timeOut, int retryCount) {
        super(session, cmd, data, timeOut, retryCount);
        _call_back = callBack;
    }

    @Override
    public void OnError(int error) {
        if (!GetSession().IsStopped()) {
            // The count drops on every error, even codes 2 and 6, which are never retried. With 2
            // retries, one failure requeues (2→1) and the next reports (1→0).
            if ((DecreaseRetryCount() > 0) && (error != 2) && (error != 6)) {
                GetSession().PushMessageFrontAsync(this);
            }
            else {
                if (CanCallBack()) {
                    _call_back.Error(error);
                }
            }
        }
    }

    private INormalRespenseCallBack _call_back;
}
