/*
 * Empty view and presenter interfaces that link an article row holder to a presenter through the
 * base MVP types.
 */
package com.vv51.vvlive.ui.social.friendzone;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

public class ArticleHolderContract
{
    public interface ArticleHolderView extends BaseView
    {

    }

    public interface ArticleHolderPresenter extends Presenter
    {

    }
}
