/*
 * Declares the voice-change contract as three interfaces, a listener and an enum.
 * VoiceChangeRouter and VoiceChangeView both extend Presenter; the router opens a change with a
 * Context and starts, stops or resets it, while the view shows, hides, enables and disables the
 * feature and its error state. VoiceChangePresenter extends BaseView typed on VoiceChangeView, is
 * linked to a router through bindVoiceChangeRouter, and exposes the Handler, RoomController and
 * Context it works with.
 */
package com.vv51.vvlive.ui.show.presenter;

import android.content.Context;
import android.os.Handler;

import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

public class VoiceChangeContract {

    public interface VoiceChangeRouter extends Presenter {
        void openVoiceChange(Context context);

        void resetVoiceChange();

        void startVoiceChange();

        void stopVoiceChange();
    }

    public interface VoiceChangeView extends Presenter {
        void showVoiceChange();

        void hideVoiceChange();

        void clearVoiceChangeError();

        void enableVoiceChange();

        void disableVoiceChange();

        void showVoiceChangeError();
    }

    public interface VoiceChangePresenter extends BaseView<VoiceChangeView> {
        void setVoiceChangeLoading(boolean status);

        void setVoiceChangeType(int resId);

        void showVoiceChange();

        void hideVoiceChange();

        void restoreVoiceChange();

        Handler getVoiceChangeHandler();

        RoomController getVoiceChangeClient();

        Context getContext();

        void releaseVoiceChange();

        void bindVoiceChangeRouter(VoiceChangeRouter voiceChangeRouter);

        void showVoiceChangeText(String url, String name);

        void saveVoiceChange();

        void hideVoiceChangeDialog();

        void initVoiceChangeView();

        void playVoiceChange();

        void pauseVoiceChange();
    }

    /**
     * Callbacks for the default case, a mode change carrying an int code, and cancellation.
     */
    public interface VoiceChangeListener {
        void onVoiceChangeDefault();

        void onVoiceChangeMode(int errorCode);

        void onVoiceChangeCancel();
    }

    /**
     * Declaration order gives ordinals 0 for DEFAULT, 1 for RECOVERY and 2 for CANCEL_VC, so
     * reordering changes any ordinal-based use.
     */
    public enum VoiceChangeMode {
        DEFAULT,
        RECOVERY,
        CANCEL_VC
    }
}
