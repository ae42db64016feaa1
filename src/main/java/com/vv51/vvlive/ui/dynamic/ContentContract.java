/*
 * Pairs a dynamic-content view with its presenter. The presenter takes user actions (follow,
 * praise, unlike, delete) and inline video playback. It calls back into the view to remove items,
 * or to reset the view's playing position when playback stops.
 */
package com.vv51.vvlive.ui.dynamic;

import android.view.View;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;
import com.vv51.vvlive.master.proto.rsp.UserContent;

public class ContentContract {

    public interface DynamicContentView extends BaseView<DynamicContentPresenter>{
        void deleteById(long playEntityId);

        void deleteContent(UserContent content);

        /**
         * Playback was stopped; the view forgets its playing position.
         */
        void resetPlayingPosition();
    }

    public interface DynamicContentPresenter extends Presenter{
        void setSource(int sourceType);

        void deleteById(long playEntityId);

        void follow(long userId,View view,final ContentVideoPresenter.FollowCallback callback);

        void playVideo(final View rootView, String playUrl, String currentId);

        void deleteContent(final UserContent content);

        void unlike(final String id);

        void praise(final String id, final int contentType);

        /**
         * Lets callers test a row before playVideo, which uses the same checks and silently does
         * nothing if they fail.
         */
        boolean canPlay(final View rootView, String playUrl);

        void stopPlaying();

        boolean isPlaying(String id);

        void release();
    }
}
