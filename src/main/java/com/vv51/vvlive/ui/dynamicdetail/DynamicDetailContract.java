/*
 * Declares the pair of interfaces the dynamic-detail screen and its counterpart are typed against.
 * DynamicDetailPresenter extends BaseView parameterised with DynamicDetailView, and
 * DynamicDetailView extends Presenter, which ties the two together. The first carries display
 * callbacks for video playback, input and emoji panels, loading indicators, and the arrival of
 * content, likes and comments. The second carries actions and queries such as loading content and
 * comments, playing, seeking and pausing video, sending comments, tracking @-mentioned users, and
 * deleting or saving content. Only signatures are declared here, so any state and call order are
 * left to the implementers.
 */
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
 * Has no members of its own and serves only as a namespace for the two nested interfaces.
 */
public class DynamicDetailContract {
    /**
     * Its BaseView type argument is the DynamicDetailView interface declared below, so each
     * implementer is bound to that counterpart type.
     */
    public interface DynamicDetailPresenter extends BaseView<DynamicDetailView> {
        void onPlayStarted();

        void showProgressBar();

        void hidePlayControls();

        /**
         * Progress and position arrive as two separate ints, so the caller works out both before
         * calling.
         */
        void updatePlayProgress(int progress, int position);

        void setPlayDuration(int mediaDuration);

        void showVideoLoading();

        void hideVideoLoading();

        void switchToInputMode();

        void switchToUnInputMode();

        void showEmojiPanel();

        void showKeyboardPanel();

        void hideFollowButton();

        void hideLoadingDialog();

        boolean isNotVpContent();

        void showNoWifiHint();

        void showPicContent();

        void onNoMoreComment();

        void showNoPraiseHint();

        void onCommentPublished(UserComment comment);

        void closePage();

        View getPlayerContainer();

        void disableLoadMore();

        void onDynamicDeleted();

        boolean isPageResumed();

        /**
         * Takes a long, the same width as the totalComment extra the launcher reads.
         */
        void setCommentTotal(long total);

        void onContentLoaded(UserContent userContent);

        void onLikesLoaded(List<UserLike> likes);

        /**
         * The flag lets the receiver tell the first batch of comments apart from later batches.
         */
        void onCommentsLoaded(List<UserComment> comments, boolean isFirstLoad);

        void onKeyboardToggled(boolean praised);

        /**
         * Saving the picture reports its result here.
         */
        void setRefreshing(boolean success);
    }

    /**
     * Extends Presenter rather than BaseView, which mirrors the pairing set up on
     * DynamicDetailPresenter.
     */
    public interface DynamicDetailView extends Presenter {
        void scheduleHandlerMessage();

        void showLikeResult(String id, int sourceScene);

        boolean isNotVideo();

        void followAuthor();

        void cancelPraise(String referenceId);

        void loadContentDetail(String contentId);

        boolean isLiked();

        void release();

        void seekTo(int position);

        void playVideo(View parent);

        void stopVideo();

        UserContent getUserContent();

        boolean isPlaying();

        boolean canPlayVideo();

        /**
         * Takes a long comment id rather than a page index.
         */
        void loadComments(long commentId);

        void toggleCommentPanel();

        void openInputMode(int sourceType);

        void closeInput();

        void hideInputIfOpen();

        void sendComment(String id);

        boolean isSelfContent();

        /**
         * The reply target is passed as three values: a comment string, a user id and a parent
         * comment id.
         */
        void setReplyTarget(String comment, long userId, String parentCommentId);

        long getCurrentUserId();

        /**
         * The ids and names come as separate lists and can only be paired by index. Callers
         * must keep them aligned and of equal length.
         */
        void addAtUsers(List<Long> userIds, List<String> users);

        void deleteContent();

        void decreaseCommentCount();

        boolean isNotAtUser(String user);

        void savePicture();

        void onTextChanged(String s);

        int getAtUserCount();

        void pausePlayer(boolean isShowing);

        void resumePlayer();

        SimpleUserContent getSimpleUserContent();

        boolean isShowingKeyboard();

        boolean canLoadMoreLikes();

        boolean isSourceAllowed();

        boolean isForwardBlocked();

        boolean hasPlayTime();
    }
}
