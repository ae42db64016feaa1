package com.vv51.vvlive.ui.show.interaction;

import com.vv51.vvlive.mvp.BaseView;

/**
 * Contract of the room's bottom menu. Each menu button runs an action that calls one command of
 * the presenter (ShowOrientationController), which turns it into a room event.
 */
public class ShowCallbacks {

    public interface InteractionPresenter {
        void onMoreSetting();

        void onChat();

        /** The command of a menu slot that has no button yet; it does nothing. */
        void onIdle();

        void onHideAction();

        void onPrivate();

        void onManage();

        void openGiftPanel();

        void onVideo();

        void onShare();

        void onBeauty();

        void onMusic();

        void onRotationRequested();

        void onClose();

        void onFlash();

        void onMirror();

        void onSwitchCamera();

        void onReport();

        void release();
    }

    public interface InteractionView extends BaseView<InteractionPresenter> {
    }
}
