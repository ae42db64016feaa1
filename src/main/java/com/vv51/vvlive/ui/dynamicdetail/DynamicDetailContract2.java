package com.vv51.vvlive.ui.dynamicdetail;

import com.vv51.vvlive.mvp.BasePresenter;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.master.proto.rsp.ArticleInfo;
import com.vv51.vvlive.master.proto.rsp.SectionInfo;
import com.vv51.vvlive.master.proto.rsp.UserComment;
import com.vv51.vvlive.master.proto.rsp.UserContent;

import java.util.List;

/**
 * Holds a paired Presenter and View2 contract for a detail screen that handles sections, articles
 * and comments.
 */
public class DynamicDetailContract2 {

    /**
     * Presenter side: comment input, @ mentions, praise state, paging and loading an article by
     * post id.
     */
    public interface Presenter extends BasePresenter {
        void showSection(SectionInfo info);
        void showArticle(ArticleInfo info);

        void setInputMode(int type);
        void sendComment(String content);
        void replyToComment(String content, long id);
        void updateAtUsers(List<Long> userIds, List<String> users);
        void removeAtUser(String user);
        void deleteComment(String s);
        boolean isPraised(String id);
        void loadMore();
        void onRefresh();

        void loadArticle(String userContentPostId);
        void setPageState(int pageState);
        void toggleCommentPanel();
        boolean isInputOpen();

        boolean canComment();
        void onBackPressed();
        void hideInput();
        void release();

        UserContent getContent();
        ArticleInfo getArticle();
        SectionInfo getSection();
    }

    /**
     * View side, bound to a Presenter through BaseView. It covers loading state, praise and like
     * count, comment list updates and keyboard control.
     */
    public interface View2 extends BaseView<Presenter> {
        void clearInput();
        boolean isLoading();
        void setLoading(boolean loading);
        void setPraiseState(boolean praised);
        void setLikeCount(long count);
        void addComment(UserComment userComment);
        void showEmpty();
        void scrollToTop();
        void setCommentTotal(long infoCount);
        void setUserId(long userId);

        void showAtUsers(List<Long> userIds, List<String> names);

        void hideKeyboard();
    }
}
