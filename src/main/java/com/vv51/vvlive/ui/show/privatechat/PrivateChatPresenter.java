/*
 * Drives the private chat screen. It sends text, rich text and voice messages, loads pages of
 * message history and routes panel and navigation requests to an attached View2. Message work goes
 * to ChatMaster for the session set by setCurrentChatSession. That call should come before start
 * or any send, because the session uid and type stay -1 until then. The open input panel is
 * tracked by six boolean flags written only through setPanelState. Panel actions mark a panel as
 * open by setting flags to false, and the back handling and restorePanels read those flags to
 * decide what to close.
 */
package com.vv51.vvlive.ui.show.privatechat;

import android.content.Context;
import android.text.SpannableString;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db.entity.MessageEntity;
import com.vv51.vvlive.pairs.PairHistory;
import com.vv51.vvlive.master.chat.ChatMaster;
import com.vv51.vvlive.master.contact.ContactMaster;
import com.vv51.vvlive.master.session.RecentSessionMaster;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.vvbase.ToastUtil;
import com.vv51.vvlive.vvbase.emojicon.EmojiconEditText;
import com.vv51.vvlive.vvbase.emojicon.EmojiconsFragment;
import com.vv51.vvlive.vvbase.emojicon.mapping.Emojicon;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;

import java.io.File;

/**
 * 私信主控制器
 */
public class PrivateChatPresenter implements PrivateChatContract.Presenter {

    private final static Logger2 logger = Logger2.getLogger(PrivateChatPresenter.class);

    /**
     * Used for the emoji input helper, for looking up the toast text and for showing toasts.
     */
    private Context context;
    private ChatMaster messageManager;
    private ContactMaster contactManager;
    private RecentSessionMaster accountManager;

    private PrivateChatContract.View2 view;

    /**
     * Only stored and returned; nothing else in this class reads it.
     */
    private int chatMode = 0;
    /**
     * Page size for loadLastXMsg and for the two-argument history load.
     */
    private int pageSize = 20;
    private long sessionUid = -1l;
    private int sessionType = -1;
    private String fromUi = "";

    /**
     * False marks what is open. The keyboard flag is cleared by showVoicePanel, more by
     * showKeyboardInput, emotion by showEmotionPanel, gift by showMorePanel and hideMorePanelOnly,
     * and photo by chooseGift. Back is cleared by the emoji, more and gift actions. setPanelState
     * with every argument true returns to the idle state.
     */
    private boolean keyboardEnabled = true;
    private boolean emotionEnabled = true;
    private boolean moreEnabled = true;
    private boolean giftEnabled = true;
    private boolean photoEnabled = true;
    private boolean backEnabled = true;

    /**
     * Fetches the chat, contact and recent-session masters once from the app component; the view
     * arrives later through attachView.
     */
    public PrivateChatPresenter(Context context) {
        this.context = context;
        messageManager = AppCore.getInstance().getAppComponent().getChatMaster();
        contactManager = AppCore.getInstance().getAppComponent().getContactMaster();
        accountManager = AppCore.getInstance().getAppComponent().getRecentSessionMaster();
    }

    @Override
    public void start() {
        loadLastXMsg();
    }

    @Override
    public void attachView(PrivateChatContract.View2 view) {
        this.view = view;
    }


    @Override
    public void sendRichText(SpannableString richtext) {
        // A blank message only shows the empty-message toast. A non-blank one is logged, sent, and
        // its boolean result handed to the view's showSendState.
        requireNonNull(richtext);
        if(!isMessageEmpty(richtext.toString())) {
            logSendEvent("txt");
            boolean isSendMsg = messageManager.sendRichText(sessionUid, sessionType, richtext);
            view.showSendState(isSendMsg);
        }
    }

    @Override
    public void sendVoice(File file, int duration) {
        requireNonNull(file);
        logSendEvent("voice");
        messageManager.sendVoice(sessionUid, sessionType, file, duration);
    }

    /**
     * Unlike sendRichText, this neither logs a send event nor reports a result to the view;
     * PrivateChatFragment2 uses it to send gif emoji names.
     */
    @Override
    public void sendText(String text) {
        requireNonNull(text);
        if(!isMessageEmpty(text))
            messageManager.sendText(sessionUid, sessionType, text);
    }

    @Override
    public void resendMessage(MessageEntity messageEntity) {
        requireNonNull(messageEntity);
        messageManager.resendMessage(sessionUid, messageEntity);
    }

    @Override
    public void inputEmoji(EmojiconEditText editText, Emojicon emojicon) {
        requireNonNull(emojicon);
        requireNonNull(editText);
        EmojiconsFragment.inputEmojicon(context, editText, emojicon, 0);
    }

    @Override
    public void deleteEmoji(EmojiconEditText editText) {
        EmojiconsFragment.backspace(editText);
    }

    //////////////////////////////////////////////////////////////////////////////
    //                      输入面板（键盘、表情、语音、更多等）的操作                //
    //////////////////////////////////////////////////////////////////////////////

    @Override
    public void showKeyboard() {
        // Guarded by moreEnabled, which showKeyboardInput clears, so a second call while keyboard
        // input is active does nothing until the flags are reset.
        if (moreEnabled) {
            showKeyboardInput();
        }
    }

    /**
     * The first call marks the emoji panel open and clears back. A second call finds
     * emotionEnabled false and switches to keyboard input.
     */
    @Override
    public void showEmotionPanel() {
        if (emotionEnabled) {
            setPanelState(true, true, false, true, true, false);
            view.showEmotionPanel();
        } else {
            showKeyboardInput();
        }
    }

    /**
     * Toggles on keyboardEnabled. The first call opens voice input and hides the keyboard; a
     * second call refreshes the message panel and returns to keyboard input.
     */
    @Override
    public void showVoicePanel() {
        if (keyboardEnabled) {
            setPanelState(false, true, true, true, true, true);
            hideKeyboardPanel();
            view.showVoicePanel();
        } else {
            view.refreshMsgPanel();
            showKeyboardInput();
        }
    }

    /**
     * With the gift chooser open (photo false), this closes the chooser and returns to the
     * options. With the more panel already open (gift false), it closes the panels and shows the
     * keyboard. Otherwise it opens the more panel.
     */
    @Override
    public void showMorePanel() {
        if (!photoEnabled) {
            hideMorePanelOnly();
        } else {
            if(giftEnabled) {
                setPanelState(true, true, true, false, true, false);
                hideKeyboardPanel();
                view.showMorePanel();
            } else {
                hideEmotionPanelView();
                showKeyboardInput();
            }
        }
    }

    @Override
    public void hideAllPanels() {
        setPanelState(true, true, true, true, true, true);
        hideKeyboardPanel();
        view.hidePanels();
    }

    /**
     * Resets and hides the keyboard only when keyboard input (more false) or the emoji panel
     * (emotion false) is active; other panel states are kept.
     */
    @Override
    public void restorePanels() {
        if (!moreEnabled || !emotionEnabled) {
            setPanelState(true, true, true, true, true, true);
            hideKeyboardPanel();
        }
    }
    ///////////////////////////////////////////////

    //////////////////////////////////////////////////////////////////////////////
    //                        跳到指定的界面（充值、送礼、拍照等）操作              //
    //////////////////////////////////////////////////////////////////////////////
    @Override
    public void onBalanceNotEnough() {
        view.showBalanceNotEnough();
    }

    @Override
    public void onPreeRefuse() {
        view.showPreeRefuseTip();
    }

    @Override
    public void onInvalidGift() {
        view.showInvalidGift();
    }

    @Override
    public void openAccountBalance() {
        view.openAccountBalanceUi();
    }

    @Override
    public void openFriendZone(long uid) {
        view.openFriendZone(uid);
    }

    @Override
    public void choosePhoto(boolean isUseCamera) {
        view.showChoosePhotoUi(isUseCamera);
    }

    @Override
    public void takePictures() {
        view.showTakePicturesUi();
    }

    /**
     * Clears photo and back, so the next more-panel tap or back press closes the gift chooser
     * first.
     */
    @Override
    public void chooseGift() {
        setPanelState(true, true, true, true, false, false);
        view.showChooseGiftUi();
    }

    @Override
    public void closeActivity() {
        hideKeyboardPanel();
        view.closeActivity();
    }
    ///////////////////////////////////////////////

    //////////////////////////////////////////////////////////////////////////////
    //                       私信会话（聊天、系统消息）相关操作                   //
    //////////////////////////////////////////////////////////////////////////////
    @Override
    public void setCurrentChatSession(long uid, int sessionType) {
        // Stores the session before informing the chat master. The privacy flag comes from the
        // attached view, so attachView must have run.
        logger.info("setCurrentChatSession uid " + uid + " sessionType " + sessionType);
        this.sessionUid = uid;
        this.sessionType = sessionType;
        messageManager.setCurrentChatSession(this.sessionType, uid, view.isCurrentChatPrivate());
    }

    @Override
    public void clearCurrentChatSession(long uid) {
        logger.info("clearCurrentChatSession");
        messageManager.clearCurrentChatSession(uid);
    }

    @Override
    public void setFromUI(String fromUI, long uid) {
        logger.info("setFromUI fromUI " + fromUI);
        this.fromUi = fromUI;
        messageManager.setFromUI(fromUI, uid);
    }

    @Override
    public void markMessagesRead(long requestUid) {
        messageManager.markMessagesRead(requestUid);
    }

    @Override
    public int getChatMode() {
        return chatMode;
    }

    @Override
    public void setChatMode(int chatMode) {
        this.chatMode = chatMode;
    }

    //////////////////////////////////////////////

    //////////////////////////////////////////////////////////////////////////////
    //                       执行相关的动作（发送消息、记录事件）              //
//////////////////////////////////////////////////////////////////////////////
    /**
     * 加载【最后】N条消息
     */
    public void loadLastXMsg() {
        logger.info("loadLastXMsg");
        messageManager.loadLastMessages(sessionType, sessionUid, pageSize);
    }

    @Override
    public void loadXMsgBeforeMsgId(long msgId, long msgSeq) {
        logger.info("loadXMsgBeforeMsgId");
        messageManager.loadMessagesBefore(sessionType, sessionUid, pageSize, msgId, msgSeq);
    }

    /**
     * The parameter shadows the pageSize field, so the caller's size is used.
     */
    @Override
    public void loadXMsgBeforeMsgId(long msgId, long MsgSeq, int pageSize) {
        messageManager.loadMessagesBefore(sessionType, sessionUid, pageSize, msgId, MsgSeq);
    }

    //////////////////////////////////////////////////////////////////////////////
    //                         帮助方法                                          //
    //////////////////////////////////////////////////////////////////////////////

    /**
     * 点击【返回键】
     */
    @Override
    public void onBackKey() {
        // Each close handler resets the flags, so only the first false flag in the order more,
        // emotion, gift, photo takes effect. Example: after chooseGift, one press runs
        // hideMorePanelOnly and leaves gift and back false. A second press finds gift false and
        // shows the message list with all flags reset, and a third press closes the activity.
        if(backEnabled) {
            closeActivity();
        } else {
            if(!moreEnabled) {
                setPanelState(true, true, true, true, true, true);
                hideKeyboardPanel();
            }
            if(!emotionEnabled)
                hideEmotionPanelOnly();
            if(!giftEnabled)
                hideEmotionPanelView();
            if(!photoEnabled)
                hideMorePanelOnly();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Same priority order as onBackKey, but as a single chain that ignores backEnabled and
        // always consumes the event. With keyboard input active, it only resets the flags.
        if(!moreEnabled)
            setPanelState(true, true, true, true, true, true);
        else if(!emotionEnabled)
            hideEmotionPanelOnly();
        else if(!giftEnabled)
            hideEmotionPanelView();
        else if(!photoEnabled)
            hideMorePanelOnly();
        else
            closeActivity();

        return true;
    }

    private void setPanelState(boolean keyboard, boolean more, boolean emotion, boolean gift, boolean photo, boolean back) {
        keyboardEnabled = keyboard;
        moreEnabled = more;
        emotionEnabled = emotion;
        giftEnabled = gift;
        photoEnabled = photo;
        backEnabled = back;
    }

    /**
     * 显示键盘
     */
    private void showKeyboardInput() {
        setPanelState(true,false,true,true,true,true);
        view.focusInput();
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboardPanel() {
        view.hideKeyboard();
    }

    /**
     * 隐藏表情
     */
    private void hideEmotionPanelOnly() {
        setPanelState(true, true, true, true, true, true);
        view.hideEmotionPanel();
    }

    /**
     * Resets every flag and returns the view to the plain message list with both panels hidden.
     */
    private void hideEmotionPanelView() {
        setPanelState(true,true,true,true,true,true);
        view.showMessageList();
    }

    /**
     * 隐藏更多（礼物）
     */
    private void hideMorePanelOnly() {
        // Leaves gift and back cleared, matching the more panel that the closed chooser returns
        // to.
        setPanelState(true, true, true, false, true, false);
        view.closeChooseGiftUi();
    }

    /**
     * 记录发送的日志
     */
    private void logSendEvent(String messageType) {
        // The privacy argument is 1 or 0 from the view, and the follow state is read for
        // sessionUid.
        EventReporter.reportImMessageSend(getSelfUid(), sessionUid,
                getUserId(), (view.isCurrentChatPrivate() ? 1 : 0), contactManager.getFollowState(sessionUid), messageType, fromUi);
    }

    private long getUserId() {
        return PairHistory.getInstance().getStartTime();
    }

    private long getSelfUid() {
        return AppCore.getInstance().getAppComponent().getLoginManager().getUserId2();
    }

    private void showToast(String message) {
        ToastUtil.showToast(context, message, 0);
    }

    /**
     * Shows the empty-message toast and returns true for text that TextFormat treats as empty.
     */
    private boolean isMessageEmpty(String message) {
        boolean isEmpty = false;
        if(!isNotBlank(message)) {
            showToast(context.getResources().getString(R.string.send_msg_empty));
            isEmpty = true;
        }

        return isEmpty;
    }

    private boolean isNotBlank(String message) {
        return !TextFormat.isEmpty(message);
    }

    private <T> T requireNonNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }
}
