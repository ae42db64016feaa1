/*
 * Defines the two sides of the share sheet. ShareView lists the share, activity-result and state
 * calls the dialog makes on its collaborator, and SharePresenter is the type ShareDialog
 * implements to receive that collaborator.
 */
package com.vv51.vvlive.ui.show.share2;

import android.content.Intent;

import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;
import com.vv51.vvlive.vvbase.open_api.Platform;

public interface ShareContract {
    interface ShareView extends Presenter {
        void shareOnChannel(Platform platform);

        void sharePrivately(Platform platform);

        void shareToFriend(Platform platform);

        void shareToInke();

        void shareToUser(long userId);

        void setPrivate(boolean isPrivate);

        boolean isInkeShared();

        void handleActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface SharePresenter extends BaseView<ShareView> {

    }
}
