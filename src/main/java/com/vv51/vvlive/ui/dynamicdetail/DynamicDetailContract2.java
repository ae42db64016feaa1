/*
 * Declares the contract between a detail-page presenter and its view as two nested interfaces with
 * no behavior of their own. Presenter covers loading content by id, binding article and section
 * info, liking and unliking, the comment input and reply target, at-mentions, sharing, and getters
 * for the loaded data. View2 receives comment counts, praise state, at-friend lists, emoji and
 * input-mode switches, and sent comments.
 */
package com.vv51.vvlive.ui.dynamicdetail;

import com.vv51.vvlive.mvp.BasePresenter;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.master.proto.rsp.ArticleInfo;
import com.vv51.vvlive.master.proto.rsp.SectionInfo;
import com.vv51.vvlive.master.proto.rsp.UserComment;
import com.vv51.vvlive.master.proto.rsp.UserContent;

import java.util.List;

public class DynamicDetailContract2 {

    /**
     * A class implementing this must hold the loaded content, article and section so that the
     * three getters at the end can return them.
     */
    public interface Presenter extends BasePresenter {
        void loadDetail(String id);
        void bindArticleInfo(ArticleInfo articleInfo);
        void bindSectionInfo(SectionInfo sectionInfo);

        boolean isLiked();
        void cancelPraise(String id);
        void praise(String contentId);
        void openCommentInput(int source);
        void toggleExtraPanel();
        void setReplyTarget(String id, long userId);
        void share(int shareMedia);
        void notifyCommentClick();
        void submitComment(String text);
        boolean canAtUser(String friendName);
        void addAtUsers(List<Long> userIds, List<String> userNames);
        void showAtFriendsDialog();
        void hideCommentInput();
        void resetInputState();
        boolean isInputShown();

        UserContent getUserContent();
        ArticleInfo getArticleInfo();
        SectionInfo getSectionInfo();
    }

    /**
     * View2 is typed by BaseView over the Presenter declared above, which ties each view to that
     * presenter interface.
     */
    public interface View2 extends BaseView<Presenter> {
        void setCommentCount(long count);
        void setPraiseState(boolean praised);
        void setPraised(boolean praised);
        void setUserId(long userId);
        boolean isShowing();

        void setAtFriends(List<Long> userIds, List<String> names);

        void showEmojiView();
        void hideEmojiView();
        void switchToInputMode();
        void switchToUnInputMode();
        void onCommentSent(UserComment comment);
        void onCommentCountChanged(long count);
    }
}
