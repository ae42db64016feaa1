package com.vv51.vvlive.ui.dynamicdetail;

import android.view.View;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;
import com.vv51.vvlive.master.proto.rsp.UserComment;
import com.vv51.vvlive.master.proto.rsp.UserContent;
import com.vv51.vvlive.master.proto.rsp.UserLike;
import com.vv51.vvlive.model.SimpleUserContent;

import java.util.List;

/**
 * Groups the two interfaces that make up the dynamic detail screen. The class itself holds no
 * state.
 */
public class DynamicDetailContract {
    /**
     * Declared as a BaseView bound to DynamicDetailView, so an implementer takes on whatever
     * BaseView requires for that type.
     */
    public interface DynamicDetailPresenter extends BaseView<DynamicDetailView> {
        void loadDetail();

        void setLikeStatus(int likeStatus);

        void updateCounts(int like, int comment);

        /**
         * Takes a long, the same width as the totalComment extra the launcher reads. updateCounts
         * takes ints.
         */
        void setCommentTotal(long total);

        void onContentLoaded(UserContent userContent);

        void onLikesLoaded(List<UserLike> likes);

        void onCommentsLoaded(List<UserComment> comments, boolean isPagination);

        void onKeyboardToggled(boolean visible);

        void sendComment();

        void deleteComment(UserComment userComment);

        void setRefreshing(boolean refreshing);

        void loadMoreComments();

        void onLikeClick();

        void onShareClick();

        void onReplyClick();

        void onFollowClick();

        void onDeleteClick();

        void onReportClick();

        void onCommentClick();

        void onBackClick();

        boolean canLoadMore();

        void release();

        void onViewStart();

        void onViewStop();

        void onViewResume();

        void onViewPause();

        View getHeaderView();

        void refreshLikeList();

        void refreshCommentList();

        boolean isAttached();
    }

    /**
     * Declared as extending Presenter, so an implementation must also satisfy that base type.
     */
    public interface DynamicDetailView extends Presenter {
        void setLikeCount(int count);

        void setTotalComment(long total);

        void setActionView(View view);

        void showMessage(String message);

        /**
         * The delta arrives as text, so any formatting, such as a sign, is decided by the caller.
         */
        void showLikeResult(String delta, int color);

        void showReplyTo(String hintName, long atId, String hintText);

        /**
         * The ids and photo URLs come as separate lists and can only be paired by index. Callers
         * must keep them aligned and of equal length.
         */
        void showLikeUsers(List<Long> userIds, List<String> photoUrls);

        void setLoading(boolean loading);

        void showEmpty();

        void setSelectedTab(int position);

        void showTitle(String title);

        void hideKeyboard();

        void setInputHint(String hint);

        boolean isLiked();

        void showShareText(String shareText);

        void refreshData();

        boolean isCurrentUser(String uid);

        UserContent getUserContent();

        SimpleUserContent getSimpleUserContent();

        boolean isForwardable();

        void showContentMenu();

        void loadContent();

        boolean hasMoreComments();

        long getCurrentUserId();

        void dismissDialog();

        boolean isSelfContent();

        void scrollToTop();

        void showRetry();

        int getCommentPosition();

        void showShareDialog();

        boolean isShowingKeyboard();

        boolean hasLiked();

        boolean isVideoContent();

        void showFullScreen();

        boolean canReply();

        boolean isDeleted();

        void clearInput();

        boolean isLoadingShown();
    }
}
