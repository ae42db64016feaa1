/*
 * Pairs the view and presenter interfaces for the thumb-up and forward list screen.
 */
package com.vv51.vvlive.ui.ThumbupAndForwardList;

import com.vv51.vvlive.mvp.BaseView;

public class ThumbupAndForwardContract {
    public interface View2 extends BaseView<Presenter>{

    }

    public interface Presenter extends com.vv51.vvlive.mvp.Presenter
    {

    }
}
