package com.vv51.vvlive.ui.show.privatechat;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.db.entity.MessageEntity;
import com.vv51.vvlive.event.ChatEvent;
import com.vv51.vvlive.event.PhotoListHolder;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.photo.helper.ImageRepository;
import com.vv51.vvlive.ui.photo.helper.PhotoItem;
import com.vv51.vvlive.ui.recharge.RechargeActivity;
import com.vv51.vvlive.vvbase.emojicon.EmojiconEditText;

import java.io.File;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The conversation pane of a private chat: the messages of one session above an input bar with
 * an emoji switch, the text input and a send button. The session comes from the arguments (the
 * keys of PrivateChatActivity.createChatArguments). The messages are read from ChatMaster and read
 * again on every ChatEvent; input goes through the host's chat presenter.
 */
public class PrivateChatFragment extends BaseFragment {

    private static final int PAGE_SIZE = 20;

    private PrivateChatContract.Presenter presenter;
    private PrivateChatAdapter adapter;
    private ListView messageList;
    private EmojiconEditText inputEdit;
    private ImageView emojiSwitch;
    private long sessionId;
    private int sessionType;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = (PrivateChatContract.Presenter) ((PrivateChatHost) getActivity()).getChatController();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        messageList = new ListView(context);
        messageList.setDivider(null);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        emojiSwitch = new ImageView(context);
        emojiSwitch.setImageResource(R.drawable.button_room_emoji);
        inputBar.addView(emojiSwitch, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inputEdit = new EmojiconEditText(context);
        inputEdit.setHint(R.string.private_chat_input_hint);
        inputBar.addView(inputEdit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(context);
        sendButton.setText(R.string.global_send);
        inputBar.addView(sendButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        emojiSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showEmotionPanel();
            }
        });
        inputEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showKeyboard();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.sendRichText(new SpannableString(inputEdit.getText()));
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        sessionId = args.getLong("chat_session_id");
        sessionType = args.getInt("chat_session_type");
        presenter.setCurrentChatSession(sessionId, sessionType);
        presenter.setFromUI(args.getString("chat_from_ui", ""), sessionId);
        presenter.markMessagesRead(sessionId);

        adapter = new PrivateChatAdapter(getLayoutInflater(), presenter, getActivity());
        adapter.setMyUserId(AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID());
        adapter.setPeerUserId(sessionId);
        adapter.setSessionType(sessionType);
        messageList.setAdapter(adapter);
        presenter.start();
        showMessages();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        presenter.clearCurrentChatSession(sessionId);
        super.onDestroyView();
    }

    public void onEventMainThread(ChatEvent event) {
        showMessages();
        presenter.markMessagesRead(sessionId);
    }

    /**
     * The picker's (or its preview's) Send: each picture it processed becomes an image message.
     */
    public void onEventMainThread(PhotoListHolder event) {
        for (PhotoItem photo : ImageRepository.getInstance().getSendList()) {
            adapter.addPendingImage(sessionId, sessionType, new File(photo.path),
                    (int) AppCore.getInstance().getAppComponent().getLoginManager().getUserId2());
        }
    }

    /**
     * Adds the session's latest messages; ones already shown are updated in place.
     */
    private void showMessages() {
        List<MessageEntity> messages = AppCore.getInstance().getAppComponent().getChatMaster().loadLastMessages(sessionType, sessionId, PAGE_SIZE);
        if (messages != null && adapter.appendMessages(messages)) {
            messageList.setSelection(adapter.getCount() - 1);
        }
    }

    public EmojiconEditText getInputEditText() {
        return inputEdit;
    }

    public ImageView getEmojiSwitchView() {
        return emojiSwitch;
    }

    /**
     * The emoji panel is open: the switch offers the keyboard back.
     */
    public void showTextInputMode() {
        emojiSwitch.setImageResource(R.drawable.button_room_keyboard);
    }

    /**
     * The emoji panel is closed: the switch offers the emojis again.
     */
    public void showEmojiInputMode() {
        emojiSwitch.setImageResource(R.drawable.button_room_emoji);
    }

    /**
     * The panels are closed: the input shows again with the latest messages.
     */
    public void showRefuseInputMode() {
        showEmojiInputMode();
        showMessages();
    }

    public void showVoiceInputMode() {
        inputEdit.clearFocus();
    }

    public void showGiftInputMode() {
        inputEdit.clearFocus();
    }

    /**
     * Back to the message list with the input closed.
     */
    public void showChargeInputMode() {
        inputEdit.clearFocus();
        messageList.setSelection(adapter.getCount() - 1);
    }

    public void showBalanceNotEnough() {
        ToastHelper.getInstance().showToastRes(R.string.balance_not_enough);
    }

    public void showPeerRefuse() {
        ToastHelper.getInstance().showToastRes(R.string.vc_line_refused_the_invitation);
    }

    public void showInvalidGift() {
        ToastHelper.getInstance().showToastRes(R.string.room_invalid_gift);
    }

    public void openRecharge() {
        RechargeActivity.start(this);
    }

    /**
     * A sent message empties the input; a failed one keeps the text for another try.
     */
    public void clearInputText(boolean isSendMsg) {
        if (isSendMsg) {
            inputEdit.setText("");
        }
    }

    /**
     * Back is handed to the presenter, which closes an open panel or the chat.
     */
    public void handleKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            presenter.onBackKey();
        }
    }
}
