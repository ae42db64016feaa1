/*
 * Pairs the two sides of the private chat screen. View2 holds the screen operations the presenter
 * calls, and Presenter holds the user actions the views forward to it. In the shown code
 * PrivateChatFragment2 implements View2 and PrivateChatPresenter implements Presenter, while
 * MoreOptionFragment also calls the presenter directly. The presenter keeps a single view
 * reference, so it must receive its view through attachView before any method that touches the
 * view.
 */
package com.vv51.vvlive.ui.show.privatechat;

import android.text.SpannableString;

import com.vv51.vvlive.db.entity.MessageEntity;
import com.vv51.vvlive.vvbase.emojicon.EmojiconEditText;
import com.vv51.vvlive.vvbase.emojicon.mapping.Emojicon;

import java.io.File;

public class PrivateChatContract {

    /**
     * Both nested interfaces have package access, so only classes in this package can implement or
     * name them.
     */
    interface View2 extends com.vv51.vvlive.mvp.BaseView<Presenter> {
            void showChoosePhotoUi(boolean isUseCamera);

            void showSendState(boolean isSendMsg);

            boolean isCurrentChatPrivate();

            void openFriendZone(long uid);

            void showEmotionPanel();

            void hideEmotionPanel();

            void focusInput();

            void hideKeyboard();

            void showVoicePanel();

            void refreshMsgPanel();

            void showMorePanel();

            void hidePanels();

            void showMessageList();

            void showBalanceNotEnough();

            void showPreeRefuseTip();

            void showInvalidGift();

            void showTakePicturesUi();

            void showChooseGiftUi();

            void closeChooseGiftUi();

            void openAccountBalanceUi();

            void closeActivity();
        }

        /**
         * In PrivateChatPresenter, showEmotionPanel, showVoicePanel and showMorePanel act as
         * toggles: a second call while that panel is marked open switches to keyboard input
         * instead.
         */
        interface Presenter extends com.vv51.vvlive.mvp.BasePresenter {
            boolean onBackPressed();

            void sendRichText(SpannableString richtext);

            void sendText(String text);

            void sendVoice(File voice, int time);

            void resendMessage(MessageEntity message);

            void setChatMode(int mode);

            void closeActivity();

            void showKeyboard();

            void onBackKey();

            void showEmotionPanel();

            void inputEmoji(EmojiconEditText editText, Emojicon emojicon);

            void onInvalidGift();

            void onBalanceNotEnough();

            void openAccountBalance();

            void showMorePanel();

            void hideAllPanels();

            void onPreeRefuse();

            void chooseGift();

            void restorePanels();

            void takePictures();

            void deleteEmoji(EmojiconEditText text);

            void clearCurrentChatSession(long uid);

            void markMessagesRead(long uid);

            void setFromUI(String fromUI, long uid);

            void setCurrentChatSession(long uid, int type);

            void attachView(View2 view);

            /**
             * The two-argument form uses the presenter's default page size; the three-argument
             * form takes the page size from the caller.
             */
            void loadXMsgBeforeMsgId(long msgId, long msgSeq);

            void loadXMsgBeforeMsgId(long msgId, long msgSeq, int pageSize);

            int getChatMode();

            void openFriendZone(long uid);

            void showVoicePanel();

            void choosePhoto(boolean isUseCamera);

    }
}
