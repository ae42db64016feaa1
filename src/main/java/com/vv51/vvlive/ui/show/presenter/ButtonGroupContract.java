/*
 * Declares a paired contract for a button group. ButtonGroupView extends Presenter and covers
 * refreshing, selecting, enabling, disabling, hiding and highlighting buttons, while
 * ButtonGroupPresenter extends BaseView typed on ButtonGroupView and adds showing, clearing and
 * loading calls keyed by long values.
 */
package com.vv51.vvlive.ui.show.presenter;

import android.widget.Button;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

public interface ButtonGroupContract {
    interface ButtonGroupView extends Presenter {
        void refreshButtons();

        void setButtonId(long id);

        void setButtonCount(int shareType);

        void selectButton(int position);

        void enableButton(Button follow);

        void disableButton(Button follow);

        void hideButton(Button follow);

        void highlightButton(int mode);
    }

    interface ButtonGroupPresenter extends BaseView<ButtonGroupView> {
        void showButtonsFor(long watchNum);

        void clearButtonsFor(long votesCount);

        void loadButtons();
    }
}
