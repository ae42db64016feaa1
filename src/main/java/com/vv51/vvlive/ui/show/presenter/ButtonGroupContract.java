package com.vv51.vvlive.ui.show.presenter;

import android.widget.Button;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

/**
 * Button group contract with left, center and right buttons bound one at a time.
 */
public interface ButtonGroupContract {

    interface ButtonGroupView extends Presenter {
        void setUserId(long userId);

        void resetButtons();

        void bindRightButton(Button button);

        void bindLeftButton(Button button);

        void bindCenterButton(Button button);

        /**
         * The volume is a plain int, and no range is enforced here.
         */
        void setAnchorVolume(int anchorVolume);

        /**
         * Button and panel visibility are set separately, each as an int.
         */
        void setButtonVisibility(int visible);

        void setPanelVisibility(int visible);
    }

    interface ButtonGroupPresenter extends BaseView<ButtonGroupView> {
        void refreshButtonGroup();

        /**
         * The send state and send reason are longs set by separate calls, so a caller may set one
         * without the other.
         */
        void setSendState(long sendState);

        void setSendReason(long sendReason);
    }
}
