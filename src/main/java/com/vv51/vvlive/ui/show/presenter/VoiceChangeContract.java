package com.vv51.vvlive.ui.show.presenter;

import android.content.Context;
import android.os.Handler;

import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

/**
 * Voice change contract in three roles, a router for the panel, a view for callbacks and a
 * presenter for control, plus a listener and a mode enum.
 */
public class VoiceChangeContract {

    public interface VoiceChangeRouter extends Presenter {
        void showVoiceChangePanel();

        void hideVoiceChangePanel();

        void releaseVoiceChangePanel();

        /**
         * The router gets its Context from outside through this call.
         */
        void attachContext(Context context);
    }

    public interface VoiceChangeView extends Presenter {
        void onVoiceChangeCanceled();

        void onVoiceChangeStarted();

        void onVoiceChangeStopped();

        void onVoiceChangeSelected();

        void onVoiceChangeUpdated();

        void onVoiceChangeRecovered();
    }

    public interface VoiceChangePresenter extends BaseView<VoiceChangeView> {
        void openVoiceChange();

        void closeVoiceChange();

        void cancelVoiceChange();

        /**
         * The presenter exposes its RoomController, Handler and Context, so collaborators reach
         * those through it.
         */
        RoomController getRoomController();

        void showVoiceChangeDialog();

        Handler getHandler();

        void dismissVoiceChangeDialog();

        void startVoiceChange();

        void stopVoiceChange();

        /**
         * Both arguments are untyped Strings, and their allowed values are not fixed here.
         */
        void setVoiceChangeFunc(String str, String funcType);

        void setLive(boolean live);

        void refreshVoiceChange();

        /**
         * The voice change type is a plain int, and no range is enforced by this contract.
         */
        void selectVoiceChange(int type);

        Context getContext();

        /**
         * The router is injected after construction, so presenter calls that use it depend on this
         * having run.
         */
        void setVoiceChangeRouter(VoiceChangeRouter router);

        void initVoiceChange();
    }

    public interface VoiceChangeListener {
        void onVoiceChangeBegin();

        void onVoiceChangeFinish();

        void onVoiceChangeTypeChanged(int type);
    }

    /**
     * The three modes are DEFAULT, RECOVERY and CANCEL_VC. Code that branches on the mode needs a
     * case for each.
     */
    public enum VoiceChangeMode {
        DEFAULT,
        RECOVERY,
        CANCEL_VC
    }
}
