/*
 * Defines the two halves of the share-publish screen's presenter and view pair. The presenter
 * contract takes lifecycle calls, text edits, panel toggles, mention, location, playback and
 * publish requests from the view. The view contract receives the calls the presenter makes back to
 * render content, cover size, location, player and publish results. Through BaseView's
 * setPresenter each side holds the other.
 */
package com.vv51.vvlive.ui.dynamicshare.sharepublish;

import android.view.View;

import com.vv51.vvlive.master.proto.rsp.ArticleInfo;
import com.vv51.vvlive.master.proto.rsp.GetLocationRsp;
import com.vv51.vvlive.master.proto.rsp.SectionInfo;
import com.vv51.vvlive.master.proto.rsp.UserContent;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;

import java.util.List;

public class SharePublishContract {
    public interface SharePublishPresenterContract extends Presenter {

        boolean isPanelOpen();

        void onResume();

        void onPause();

        void onStop();

        void onTextChanged(String text);

        void togglePanel();

        void requestLocation();

        void addMentions(List<Long> userIds, List<String> names);

        void publish(String text, String cityName, ArticleInfo articleInfo, SectionInfo sectionInfo);

        void playVideo(View view);

        long getUserId();

        void openLocationSettings();

        boolean isGpsEnabled();

        int getMentionCount();

        void checkKeyboardState();

        boolean isNotMentioned(String nickName);

        void releasePlayer();

        boolean isReadOnly();
    }

    public interface SharePublishViewContract extends BaseView<SharePublishPresenterContract> {
        /**
         * The presenter passes -1 for both sizes when a user content has a section id extension,
         * and sets isCoverSizeUnknown when either reported size is zero.
         */
        void showCoverSize(long coverWidth, long coverHeight, boolean isCoverSizeUnknown, boolean isVideo);

        void showArticle(ArticleInfo articleInfo);

        void showUserContent(UserContent userContent);

        void showSection(SectionInfo sectionInfo);

        void onPanelClosed();

        void onInactive();

        void onPanelOpened();

        void onActive();

        void showLocation(GetLocationRsp locResult);

        void showPlayer();

        void onPublished();

        void restoreKeyboard();
    }
}
