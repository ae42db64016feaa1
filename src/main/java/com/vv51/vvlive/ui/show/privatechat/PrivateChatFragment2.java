/*
 * Hosts the private chat screen: a message list fragment, an emoji panel and the more-options
 * panel, each added as a child fragment into its own container. It is the View2 of a presenter
 * fetched from the host activity. The presenter decides which panel is open and calls back here to
 * change visibility, the soft input and the message fragment's input mode. Emoji taps and
 * backspace from the emoji fragment go to the presenter together with the message fragment's input
 * field. Most panel methods dereference msgFragment and the layout fields, so they need
 * onViewCreated to have run first.
 */
package com.vv51.vvlive.ui.show.privatechat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vv51.vvlive.R;
import com.vv51.vvlive.roots.BaseFragment;
import com.vv51.vvlive.ui.photo.ImageSelectActivity;
import com.vv51.vvlive.ui.photo.ImageTakePictureActivity;
import com.vv51.vvlive.ui.social.friendzone.FriendZoneActivity;
import com.vv51.vvlive.vvbase.emojicon.EmojiconBackspaceListener;
import com.vv51.vvlive.vvbase.emojicon.EmojiconClickListener;
import com.vv51.vvlive.vvbase.emojicon.EmojiconsFragment;
import com.vv51.vvlive.vvbase.emojicon.mapping.Emojicon;
import com.vv51.vvlive.vvbase.emojicon.mapping.EmojiMapper;
import com.vv51.vvlive.vvbase.util.InputMethodUtil;

/**
 * 私信主页面
 */
public class PrivateChatFragment2 extends BaseFragment implements PrivateChatContract.View2, EmojiconBackspaceListener, EmojiconClickListener {

    /**
     * Assigned both in onAttach and by setPanelState's caller path setPresenter; both routes go
     * through bindPresenter.
     */
    private PrivateChatContract.Presenter presenter;
    private PrivateChatFragment msgFragment;

    private EmojiconsFragment emotionFragment;
    private MoreOptionFragment moreOptionFragment;

    private FrameLayout emotionLayout;
    private FrameLayout moreOptionLayout;


    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((PrivateChatContract.Presenter) presenter);
    }


    /**
     * Binds to the host's chat controller, registers this fragment as the presenter's view and
     * resets the chat mode to 0 on every attach. The host activity must implement PrivateChatHost,
     * or the cast throws.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        bindPresenter((PrivateChatContract.Presenter) ((PrivateChatHost)getActivity()).getChatController());
        presenter.attachView(PrivateChatFragment2.this);
        presenter.setChatMode(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates with a null parent, so layout parameters on the layout's root are not resolved
        // against the container.
        return inflater.inflate(R.layout.fragment_im_private_chat, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initChildFragments();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Lets the presenter reset its panel flags and hide the keyboard when keyboard input or the
     * emoji panel was last opened.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.restorePanels();
    }

    /**
     * Reuses any child fragments the child manager already holds and adds only the missing ones,
     * all in one transaction. commit is asynchronous, so newly added fragments are not yet
     * attached when this returns.
     */
    private void initChildFragments() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        PrivateChatFragment fragment = (PrivateChatFragment)fm.findFragmentById(R.id.fragment_chat_msg_container);
        msgFragment = fragment;
        if (msgFragment == null) {
            msgFragment = new PrivateChatFragment();
            // The message fragment is given this fragment's own arguments bundle, so whatever the
            // host passed here reaches it.
            msgFragment.setArguments(getArguments());
            transaction.add(R.id.fragment_chat_msg_container, msgFragment);
        }

        emotionFragment = (EmojiconsFragment)fm.findFragmentById(R.id.im_emotion_ly);
        if (emotionFragment == null) {
            emotionFragment = new EmojiconsFragment();
            transaction.add(R.id.im_emotion_ly, emotionFragment);
        }

        moreOptionFragment = (MoreOptionFragment)fm.findFragmentById(R.id.im_more_option_ly);
        if (moreOptionFragment == null) {
            moreOptionFragment = new MoreOptionFragment();
            transaction.add(R.id.im_more_option_ly, moreOptionFragment);
        }
        transaction.commit();
    }

    private void initViews(View view) {
        emotionLayout = view.findViewById(R.id.im_emotion_ly);
        moreOptionLayout = view.findViewById(R.id.im_more_option_ly);
    }

    /**
     * An emoji that maps to a name passing EmojiMapper's file-name check is sent at once as a text
     * message containing that name. Any other emoji is inserted into the input field.
     */
    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        String gifName = EmojiMapper.getGifName(emojicon.getText());
        if (gifName != null && EmojiMapper.isValidEmojiFileName(gifName)) {
            presenter.sendText(gifName);
        } else {
            presenter.inputEmoji(msgFragment.getInputEditText(), emojicon);
        }
    }

    @Override
    public void onEmojiconBackspaceClicked(View view) {
        presenter.deleteEmoji(msgFragment.getInputEditText());
    }

    /**
     * Always false, so the chat master session and the send event both record this chat as not
     * private.
     */
    @Override
    public boolean isCurrentChatPrivate() {
        return false;
    }

    @Override
    public void openFriendZone(long uid) {
        logger.info("enter friendzone uid " + uid);
        FriendZoneActivity.start(getActivity(), String.valueOf(uid));
    }

    /**
     * Hides the soft keyboard at once, but swaps the panels 50 ms later by posting to the emoji
     * layout's queue, so the visibility change runs after the hide request.
     */
    @Override
    public void showEmotionPanel() {
        InputMethodUtil.hideSoftInput(getActivity(), msgFragment.getInputEditText());
        msgFragment.showTextInputMode();
        emotionLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                emotionLayout.setVisibility(View.VISIBLE);
                moreOptionLayout.setVisibility(View.GONE);
            }
        }, 50);
    }

    @Override
    public void hideEmotionPanel() {
        InputMethodUtil.hideSoftInput(getActivity(), msgFragment.getInputEditText());
        msgFragment.showEmojiInputMode();
        emotionLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                emotionLayout.setVisibility(View.GONE);
                moreOptionLayout.setVisibility(View.GONE);
            }
        }, 50);
    }

    @Override
    public void hidePanels() {
        emotionLayout.setVisibility(View.GONE);
        moreOptionLayout.setVisibility(View.GONE);
        msgFragment.showRefuseInputMode();
    }

    /**
     * Resets the emoji toggle icon and closes both panels immediately. After 80 ms it makes the
     * input focusable, focuses it and opens the soft keyboard.
     */
    @Override
    public void focusInput() {
        msgFragment.getEmojiSwitchView().setImageResource(R.drawable.button_room_emoji);

        moreOptionLayout.setVisibility(View.GONE);
        emotionLayout.setVisibility(View.GONE);

        msgFragment.getInputEditText().postDelayed(new Runnable() {
            @Override
            public void run() {
                msgFragment.getInputEditText().setFocusable(true);
                msgFragment.getInputEditText().setFocusableInTouchMode(true);
                msgFragment.getInputEditText().requestFocus();
                msgFragment.getInputEditText().requestFocusFromTouch();
                InputMethodUtil.showSoftInput(getActivity(), msgFragment.getInputEditText());
            }
        }, 80);
    }

    @Override
    public void hideKeyboard() {
        InputMethodUtil.hideSoftInput(getActivity(), msgFragment.getInputEditText());
        msgFragment.getEmojiSwitchView().setImageResource(R.drawable.button_room_emoji);
    }

    @Override
    public void showVoicePanel() {
        emotionLayout.setVisibility(View.GONE);
        moreOptionLayout.setVisibility(View.GONE);
        msgFragment.showVoiceInputMode();
    }

    @Override
    public void refreshMsgPanel() {
        msgFragment.showRefuseInputMode();
    }

    /**
     * Only the panel visibility swap waits 80 ms. The message fragment's input mode and the reset
     * of the options panel to its button grid happen at once.
     */
    @Override
    public void showMorePanel() {
        moreOptionLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                emotionLayout.setVisibility(View.GONE);
                moreOptionLayout.setVisibility(View.VISIBLE);
            }
        }, 80);
        msgFragment.showGiftInputMode();
        moreOptionFragment.showOptionPanel();
    }

    @Override
    public void showMessageList() {
        emotionLayout.setVisibility(View.GONE);
        moreOptionLayout.setVisibility(View.GONE);
        msgFragment.showChargeInputMode();
    }

    @Override
    public void showBalanceNotEnough() {
        logger.verbose("PrivateChatMainFragment showBalanceNotEnough");
        msgFragment.showBalanceNotEnough();
    }

    @Override
    public void showPreeRefuseTip() {
        logger.verbose("PrivateChatMainFragment showPreeRefuseTip");
        msgFragment.showPeerRefuse();
    }

    @Override
    public void showInvalidGift() {
        logger.verbose("PrivateChatMainFragment showInvalidGift");
        msgFragment.showInvalidGift();
    }

    /**
     * Opens the image picker, passing the camera permission as the use_camera extra.
     */
    @Override
    public void showChoosePhotoUi(boolean isUseCamera) {
        logger.verbose("PrivateChatMainFragment showChoosePhotoUi isUseCamera " + isUseCamera);
        Intent intent = new Intent(getActivity(), ImageSelectActivity.class);
        intent.putExtra("use_camera", isUseCamera);
        startActivity(intent);
    }

    @Override
    public void showTakePicturesUi() {
        logger.info("PrivateChatMainFragment showTakePicturesUi");
        startActivity(new Intent(getActivity(), ImageTakePictureActivity.class));
    }

    /**
     * The gift chooser lives inside the more-options fragment, which swaps its button grid for the
     * gift panel.
     */
    @Override
    public void showChooseGiftUi() {
        logger.info("PrivateChatMainFragment showChooseGiftUi");
        moreOptionFragment.showGiftPanel();
    }

    @Override
    public void closeChooseGiftUi() {
        logger.info("PrivateChatMainFragment closeChooseGiftUi");
        moreOptionFragment.hideGiftPanel();
    }

    @Override
    public void openAccountBalanceUi() {
        logger.info("PrivateChatMainFragment openAccountBalanceUi");
        msgFragment.openRecharge();
    }

    @Override
    public void showSendState(boolean isSendMsg) {
        logger.info("PrivateChatMainFragment isSendMsg " + isSendMsg);
        msgFragment.clearInputText(isSendMsg);
    }

    /**
     * Relies on the fragment still being attached, since getActivity returns null otherwise.
     */
    @Override
    public void closeActivity() {
        getActivity().finish();
    }


    public void bindPresenter(PrivateChatContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 按了返回键
     */
    public void onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled. The host must forward key events here, because a fragment
        // does not receive them on its own.
        if(KeyEvent.KEYCODE_BACK == keyCode)
            presenter.onBackKey();
    }
}
