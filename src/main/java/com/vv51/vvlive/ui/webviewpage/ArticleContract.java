/*
 * Declares the MVP contract for article pages. The view receives an article outline or section
 * info through two setters each, a plain one and a Vp-prefixed one. The presenter adds nothing
 * beyond the base interface.
 */
package com.vv51.vvlive.ui.webviewpage;

import com.vv51.vvlive.master.proto.rsp.ArticleOutline;
import com.vv51.vvlive.master.proto.rsp.SectionInfoRsp;
import com.vv51.vvlive.mvp.BaseView;

public class ArticleContract {
    public interface View2 extends BaseView {
        void setArticleOutline(ArticleOutline articleOutline);

        void setVpMsg(ArticleOutline articleOutline);

        void setSectionInfo(SectionInfoRsp sectionInfo);

        void setVpVideoMsg(SectionInfoRsp sectionInfo);
    }

    public interface Presenter extends com.vv51.vvlive.mvp.Presenter {
    }
}
