/*
 * Declares the tune console's view and presenter pair; the presenter receives the pitch offset,
 * both volumes and the record effect index.
 */
package com.vv51.vvlive.ui.show.tune;

public class TuneConsoleContract {
    interface View extends com.vv51.vvlive.mvp.BaseView {
    }

    interface Presenter extends com.vv51.vvlive.mvp.Presenter {
        void setPitch(int offset);
        void setAccompanyVolume(int volume);
        void setRecordVolume(int volume);
        void selectRecordEffect(int effect);
    }
}
