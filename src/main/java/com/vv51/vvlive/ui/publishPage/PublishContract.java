/*
 * Declares the contract between a publish screen and the object that drives it. PublishView, which
 * extends Presenter, holds the screen operations: messages, avatar, input clearing and checks,
 * loading state, opening camera, album or location picker, the permission check, and one publish
 * call that carries every field of a post. PublishPresenter, which extends BaseView parameterised
 * with PublishView, takes incoming data such as a location reply, a topic or a backup event, and
 * switches for the post's optional features.
 */
package com.vv51.vvlive.ui.publishPage;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vv51.vvlive.master.backup.DataBackupNotifyEvent;
import com.vv51.vvlive.master.proto.rsp.AddFriendEditInfo;
import com.vv51.vvlive.master.proto.rsp.GetLocationRsp;
import com.vv51.vvlive.mvp.BaseView;
import com.vv51.vvlive.mvp.Presenter;
import com.vv51.vvlive.ui.topicdynamic.TopicName;

import java.util.List;

public class PublishContract {

    public interface PublishView extends Presenter {
        void showMessage(String toastStr);

        void showAvatar(SimpleDraweeView view, String userPhoto);

        void clearInput();

        /**
         * Every post field travels in this single call; callers must pass the arguments in this
         * exact order, since several neighbouring parameters share a type, such as the String pair
         * lat and lon or the long ids.
         */
        void publish(boolean isFromRoom, int roomPublishPos, String content, String tagsStr, String city, String lat, String lon, Short state,
                     String coverUrl, boolean shouldHideFriend, String hiddenFriends, List<AddFriendEditInfo> friendEditInfoList, String videoUrl, long roomId, long chatId,
                     long dynamicId, long creationTime, long userId);

        void setLoading(boolean loading);

        void dismissDialog();

        boolean isInputValid();

        void openCamera();
        void openAlbum();
        void openLocationPicker();

        void setLayoutTitle(RelativeLayout relativeLayout, String title);

        void setEditTextEnabled(EditText editText, boolean enable);

        boolean checkPermission(Context context);
    }

    /**
     * Bound to PublishView through the type parameter, which ties each implementation to the
     * screen interface above.
     */
    public interface PublishPresenter extends BaseView<PublishView> {
        void onLocationLoaded(GetLocationRsp locationRsp);

        void setTopicDynamic(TopicName topicDynamic);

        void setTagEnabled(boolean enabled);

        void setLocationEnabled(boolean enabled);

        void setTopicEnabled(boolean enabled);

        void setFriendEnabled(boolean enabled);

        void setVisibilityEnabled(boolean enabled);

        void setCommentEnabled(boolean fEnabled);

        void onDataBackupNotify(DataBackupNotifyEvent event);
    }
}
