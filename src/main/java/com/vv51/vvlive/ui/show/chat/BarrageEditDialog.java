/*
 * Shows a bottom-anchored input dialog in the live room that sends either a plain public chat line
 * or a paid or card-based barrage, chosen by a toggle. When the dialog starts, its barrage state
 * is read from the room controller's BulletSaveInfo. On each resume a fresh barrage item list is
 * requested from the master API, with a fallback to the saved state if the request fails.
 * Selecting an item sets packItemId, which is sent with every barrage. Server replies arrive on
 * the event bus and decrement the selected item's card count. On destroy, the toggle, list,
 * selection and unsent text are written back so the next instance can restore them.
 */
package com.vv51.vvlive.ui.show.chat;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.DraweeView;
import com.vv51.vvlive.R;
import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.data.RoomController;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.master.proto.rsp.BulletListInfo;
import com.vv51.vvlive.master.proto.rsp.BulletSaveInfo;
import com.vv51.vvlive.master.proto.rsp.GetBarrageRsp;
import com.vv51.vvlive.roomproto.MessageClientMessages;
import com.vv51.vvlive.selfview.ExpressionEditText;
import com.vv51.vvlive.selfview.HorizontalListView;
import com.vv51.vvlive.selfview.ToastHelper;
import com.vv51.vvlive.ui.show.ShowActivity;
import com.vv51.vvlive.ui.show.ShowHost;
import com.vv51.vvlive.ui.show.publicchat.contract.PublicChatContract;
import com.vv51.vvlive.ui.show.presenter2.AdPresenter;
import com.vv51.vvlive.ui.show.event.BulletScreenRspHolder;
import com.vv51.vvlive.ui.show.event.EventBusManager;
import com.vv51.vvlive.ui.show.event.EventHolder;
import com.vv51.vvlive.ui.show.t.SoftInputUtil;
import com.vv51.vvlive.utils.ChatTextHelper;
import com.vv51.vvlive.utils.CfgInfoUtil;
import com.vv51.vvlive.utils.EventReporter;
import com.vv51.vvlive.utils.ViewResourceUtil;
import com.vv51.vvlive.vvbase.emojicon.EmojiconBackspaceListener;
import com.vv51.vvlive.vvbase.emojicon.EmojiconClickListener;
import com.vv51.vvlive.vvbase.emojicon.EmojiconEditText;
import com.vv51.vvlive.vvbase.emojicon.EmojiconsFragment;
import com.vv51.vvlive.vvbase.emojicon.mapping.Emojicon;
import com.vv51.vvlive.vvbase.emojicon.mapping.EmojiMapper;
import com.vv51.vvlive.vvbase.log.Logger2;
import com.vv51.vvlive.vvbase.util.TextFormat;
import com.vv51.vvlive.vvbase.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the chat presenter the AdPresenter binds to, and as the listener for the emoji panel's
 * clicks and backspace.
 */
public class BarrageEditDialog extends DialogFragment implements View.OnClickListener, PublicChatContract.ChatPresenter, EmojiconBackspaceListener, EmojiconClickListener {
    /**
     * Static, so the unsent draft outlives each dialog instance: onDestroy stores a copy of the
     * input here and onResume puts it back into the next instance.
     */
    public static Editable lastInputText;
    private ChatTextHelper clipboardHelper;
    /**
     * Plain-text length limit for a barrage, checked in sendBarrage, where emoji count by their
     * plain-text form.
     */
    private final int maxBarrageLength = 30;
    /**
     * Public-chat length, also passed to the edit text as its input limit in initViews.
     */
    private final int maxChatLength = 140;
    //初始化为公聊的最大长度
    private int currentMaxLength = maxChatLength;

    /**
     * The cast means any presenter that is not a PublicChatContract.ChatView throws
     * ClassCastException here.
     */
    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((PublicChatContract.ChatView) presenter);
    }

    private Logger2 logger = Logger2.getLogger(BarrageEditDialog.class);

    private PublicChatContract.ChatView presenter;
    /**
     * 消息输入框
     */
    private ExpressionEditText inputEdit;
    /**
     * 开关按钮
     */
    private DraweeView toggleView;
    /**
     * 发送按钮
     */
    private TextView sendButton;
    /**
     * 是否开启弹幕
     */
    private Boolean openBarrage = false;
    /**
     * Tracks whether the emoji panel is open; onClick toggles on it and event code 5 only
     * dismisses while it is false.
     */
    private EmojiconsFragment emojiFragment;
    private boolean emojiShown = false;
    private RelativeLayout toggleLayout;
    private ShowHost showHost;
    private HorizontalListView toggleList;
    private BarrageListAdapter toggleAdapter;
    /**
     * The same list instance is handed to BarrageListAdapter, so it is refilled in place (clear
     * plus addAll) rather than replaced, to keep the adapter pointed at it.
     */
    private List<BulletListInfo> items = new ArrayList<>();
    private MasterApiClient barrageRequester;
    private ImageView emojiSwitch;
    private FrameLayout emojiContainer;
    private String packCfgName;
    private long saleDiamond;
    /**
     * Pack id sent with each barrage request; 5410000 is the default and marks the item whose hint
     * comes from CfgInfoUtil instead of a card name.
     */
    private long packItemId = 5410000;
    /**
     * Card count of the selected item, kept in step with selectedItem after each selection and
     * each successful send.
     */
    private long userPackCount = 0;
    private int selectedIndex = 0;
    private BulletListInfo selectedItem;
    /**
     * Maps each chosen pack id to its item so a send reply, which carries only a pack id, can be
     * matched back to an entry in items.
     */
    private Map<Long, BulletListInfo> packItemMap = new ArrayMap<>();


    public BarrageEditDialog() {
        // Registers this dialog with a new AdPresenter, which is expected to call setPresenter
        // back; the style keeps the background behind the dialog from dimming.
        new AdPresenter(this, getActivity());
        setStyle(DialogFragment.STYLE_NORMAL, R.style.disable_background_dim_dialog);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Touching outside cancels, but setCancelable(false) keeps the back key from closing the
        // dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(false);
        showHost = (ShowHost) getActivity();
        // Registration here is paired with the unregister at the end of onDestroy; both
        // onEventMainThread overloads receive events only between the two.
        EventBusManager.getInstance().register(this);
        return inflater.inflate(R.layout.fragment_show_menu_public_chat_edit, null);
    }

    /**
     * Stretches the dialog to the full screen width, sizes it to its content and pins it to the
     * bottom. It returns early when there is no dialog or window yet, which is why it runs from
     * onResume rather than onCreateView.
     */
    private void configureWindow() {
        if (getDialog() == null || getDialog().getWindow() == null)
            return;

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHight = dm.heightPixels;
        layoutParams.width = dm.widthPixels;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;

        window.setAttributes(layoutParams);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before bindListeners, since the listeners are attached to the views
        // it looks up.
        barrageRequester = AppCore.getInstance().getAppComponent().getMasterApiClient();
        initViews(view);
        bindListeners();
    }

    /**
     * On result 0 with a non-null list, replaces items and re-applies the saved selection against
     * the fresh list. A non-zero result or a transport error falls back to the saved state alone.
     * A zero result with a null list changes nothing.
     */
    private void requestBulletList() {
        barrageRequester.requestBarrage(new MasterApiClient.BarrageCallback() {
            @Override
            public void onBarrage(GetBarrageRsp rsp) {
                if (rsp.result == 0) {
                    logger.info("success");
                    if (rsp.getItems() != null) {
                        List<BulletListInfo> items = rsp.getItems();
                        BarrageEditDialog.this.items.clear();
                        BarrageEditDialog.this.items.addAll(items);
                        applyBulletInfo();
                        toggleAdapter.notifyDataSetChanged();
                    }
                } else {
                    logger.info("failed " + rsp.result);
                    applyBulletInfoOffline();
                }
            }

            @Override
            public boolean OnError(int error, int result, Throwable exception) {
                logger.info("onerror error = " + error + "result = " + result);
                applyBulletInfoOffline();
                return true;
            }

            @Override
            public boolean IsCallable() {
                return true;
            }
        });

    }

    /**
     * Restores the saved selection against the server list by matching pack ids. For example, if a
     * saved pack id of 7 sits at index 2 of the new list, selectedItem becomes that fresh object
     * and selectedIndex becomes 2. With no match, the saved object is kept. The card count is then
     * read from whichever object was chosen.
     */
    private void applyBulletInfo() {
        BulletSaveInfo bulletSaveInfo = getRoomController().getBulletSaveInfo();
        if (bulletSaveInfo != null) {
            selectedItem = bulletSaveInfo.getBulletListInfo();
            if (selectedItem != null) {
                openBarrage = bulletSaveInfo.isOpenBarrage();
                packItemId = selectedItem.getPackItemID();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getPackItemID() == (selectedItem.getPackItemID())) {
                        selectedItem = items.get(i);
                        selectedIndex = i;
                        break;
                    }
                }
                userPackCount = selectedItem.getUserPackCount();
                packItemMap.put(packItemId, selectedItem);
            }
        }
        if (openBarrage) {
            setToggleChecked();
            // Passing true shows the item row even when the list came back empty, because the
            // server answered.
            showToggleList(true);
        } else {
            setToggleUnchecked();
        }
    }

    /**
     * Same restore as applyBulletInfo without searching items, so the saved item object itself
     * stays selected.
     */
    private void applyBulletInfoOffline() {
        BulletSaveInfo bulletSaveInfo = getRoomController().getBulletSaveInfo();
        if (bulletSaveInfo != null) {
            selectedItem = bulletSaveInfo.getBulletListInfo();
            if (selectedItem != null) {
                openBarrage = bulletSaveInfo.isOpenBarrage();
                packItemId = selectedItem.getPackItemID();
                userPackCount = selectedItem.getUserPackCount();
                packItemMap.put(packItemId, selectedItem);
            }
        }
        if (openBarrage) {
            setToggleChecked();
            // False means the row is only shown if items already holds entries, such as those
            // copied in onStart.
            showToggleList(false);
        } else {
            setToggleUnchecked();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The mode values passed to showHost are used as given; 3 is set while the dialog is
        // visible and 2 once it stops.
        showHost.setMode(3);
        BulletSaveInfo bulletSaveInfo = getRoomController().getBulletSaveInfo();
        if (bulletSaveInfo != null) {
            selectedItem = bulletSaveInfo.getBulletListInfo();
            if (bulletSaveInfo.getBulletListInfoList() != null && bulletSaveInfo.getBulletListInfoList().size() > 0) {
                // Appends the saved list so the row has entries before the network reply.
                // requestBulletList later clears items before refilling it, so this does not leave
                // duplicates once a reply with items arrives.
                items.addAll(bulletSaveInfo.getBulletListInfoList());
            }
            if (selectedItem != null) {
                openBarrage = bulletSaveInfo.isOpenBarrage();
                userPackCount = selectedItem.getUserPackCount();
                // A saved item with pack id 0 is normalised to the default pack id, matching what
                // the item click handler does.
                if (selectedItem.getPackItemID() == 0) {
                    selectedItem.setPackItemID(5410000L);
                }
            }
        }
        if (openBarrage) {
            setToggleChecked();
            showToggleList(false);
        } else {
            setToggleUnchecked();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        requestBulletList();
        configureWindow();
        // Focus and the keyboard are requested 50 ms later, after the dialog window is laid out;
        // done at once, the keyboard may not appear.
        inputEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputEdit.requestFocus();
                SoftInputUtil.showKeyboard(inputEdit, showHost.getContext());
            }
        }, 50);
        // 恢复上次未发送的输入内容
        if (lastInputText != null) {
            if (!lastInputText.toString().equals("")) {
                if (lastInputText.length() > 0) {
                    // Restores the draft unchanged when it already starts with "@" plus the
                    // receiver name. With receiver "Bob", "@Bob hi" passes the check (length 7 is
                    // at least 4, and the prefix "@Bob" matches).
                    if (!TextFormat.isEmpty(getRoomController().getReceiverName()) && lastInputText.toString().length() >= getRoomController().getReceiverName().length() + 1
                            && lastInputText.toString().subSequence(0, getRoomController().getReceiverName().length() + 1).equals("@" + getRoomController().getReceiverName())) {
                        inputEdit.setText(lastInputText);
                        inputEdit.setSelection(inputEdit.getText().length());
                    } else {
                        // Outside PK mode the draft is restored as is. In PK mode it is prefixed,
                        // so "hi" becomes "@Bob hi". In PK mode with an empty receiver name, the
                        // draft is dropped.
                        if (!getRoomController().isPkMode()) {
                            inputEdit.setText(lastInputText);
                            inputEdit.setSelection(inputEdit.getText().length());
                        } else if (getRoomController().getReceiverName().length() > 0) {
                            inputEdit.setText("@" + getRoomController().getReceiverName() + " " + lastInputText);
                            inputEdit.setSelection(inputEdit.getText().length());
                        }
                    }
                }
            } else {
                if (getRoomController().isPkMode()) {
                    //草稿是空说明上次输入框就是空的
                    insertMention();
                }
            }
        } else {
            if (getRoomController().isPkMode()) {
                insertMention();
            }
        }
        // Copy and paste are routed through ChatTextHelper, passing the edit text so the helper
        // handles the clipboard content for it.
        inputEdit.setCopyListener(new EmojiconEditText.OnCopyListener() {

            @Override
            public void onCopy(boolean isCellClick) {
                clipboardHelper.handleCopy(inputEdit, clipboardHelper, isCellClick);
            }
        });

        inputEdit.setPasteListener(new EmojiconEditText.OnPasteListener() {
            @Override
            public void onPaste() {
                clipboardHelper.handlePaste(inputEdit, 0);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        showHost.setMode(2);
    }

    /**
     * Handles the server reply to a barrage. Only a zero result sent by the logged-in user with a
     * non-empty list is processed. The reply's pack id is looked up in packItemMap and then in
     * items. If it matches neither, position stays 0 and the first item is charged. The adapter is
     * refreshed on the list's thread either way.
     */
    public void onEventMainThread(BulletScreenRspHolder holder) {
        logger.info("sendbarragem ");
        MessageClientMessages.ClientBulletScreenRsp resp = holder.getMessage();
        long uid = AppCore.getInstance().getAppComponent().getLoginManager().getUserInfo().getUserID();
        if (resp.getResult() == 0 && resp.getSenderid() == uid && !items.isEmpty()) {
            logger.info("sendbarragem success m_userPackCount = " + userPackCount);
            int position = 0;
            BulletListInfo item = null;
            for (long id : packItemMap.keySet()) {
                if (id == resp.getPackid()) {
                    item = packItemMap.get(id);
                    break;
                }
            }
            if (item != null) {
                for (int j = 0; j < items.size(); j++) {
                    if (items.get(j).getPackItemID() == item.getPackItemID()) {
                        position = j;
                        break;
                    }
                }
            }
            selectedItem = items.get(position);
            int departItemCnt = selectedItem.getUserPackCount();
            // Last card: if the item has no diamond price, it is removed from the list and the
            // first remaining item becomes the selection. If it has a price, it stays with a count
            // of 0 and the hint switches to showing that price.
            if (departItemCnt == 1) {
                departItemCnt--;
                if (selectedItem.getSaleDiamond() == 0) {
                    selectedItem.setUserPackCount(departItemCnt);
                    items.remove(position);
                    if (items != null && items.size() > 0) {
                        toggleAdapter.selectPackItem(items.get(0).getPackItemID());
                        selectedItem = items.get(0);
                        packItemId = selectedItem.getPackItemID();
                        packCfgName = selectedItem.getPackCfgName();
                        saleDiamond = selectedItem.getSaleDiamond();
                        userPackCount = selectedItem.getUserPackCount();
                    }
                    inputEdit.setHint(CfgInfoUtil.getBulletScreenPriceDesc(getContext()));
                } else {
                    inputEdit.setHint(String.format(ViewResourceUtil.getStringById(R.string.user_barrage_crad),
                            selectedItem.getPackCfgName(), selectedItem.getSaleDiamond()));
                    selectedItem.setUserPackCount(departItemCnt);
                }
            } else if (departItemCnt > 1) {
                departItemCnt--;
                selectedItem.setUserPackCount(departItemCnt);
            } else {

                // No cards left: nothing is decremented and only the hint is reset, to the
                // configured price text for the default pack or to the item's own price otherwise.
                if (selectedItem.getPackItemID() == 5410000) {
                    inputEdit.setHint(CfgInfoUtil.getBulletScreenPriceDesc(getContext()));
                }else {
                    inputEdit.setHint(String.format(ViewResourceUtil.getStringById(R.string.user_barrage_crad),
                            selectedItem.getPackCfgName(), selectedItem.getSaleDiamond()));
                }
            }
            // Keeps the field in step so updateHint and onDestroy see the decremented count.
            userPackCount = selectedItem.getUserPackCount();
        }

        toggleList.post(new Runnable() {
            @Override
            public void run() {
                toggleAdapter.notifyDataSetChanged();
            }
        });
        logger.info("sendbarragem success position = " );
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.show_send_msg_title_dv:
                toggleBarrage();
                break;
            case R.id.show_send_msg_send_bt:
                // The text is wrapped in a SpannableString so sendMessage works on a snapshot
                // rather than on the live Editable that the send may clear.
                sendMessage(new SpannableString(inputEdit.getText()));
                break;
            case R.id.show_send_msg_title_et:
                // Tapping the input while the emoji panel is open closes the panel and brings the
                // keyboard back.
                hideEmojiPanel(true);
                break;
            case R.id.iv_emoji_switch:
                if (!emojiShown) {
                    showEmojiPanel();
                } else {
                    hideEmojiPanel(true);
                }
                break;
        }
    }

    public void bindPresenter(PublicChatContract.ChatView presenter) {
        this.presenter = presenter;
    }

    /**
     * Looks up an existing EmojiconsFragment first, so a recreated view reuses the one the child
     * FragmentManager already holds instead of adding a second. In landscape (isHorizontalLayout)
     * the fragment is built with the arguments 38 and 13, and the container gets the landscape
     * pager height.
     */
    private void initViews(View view) {
        clipboardHelper = new ChatTextHelper(getContext());
        inputEdit = (ExpressionEditText) view.findViewById(R.id.show_send_msg_title_et);
        inputEdit.setEmojiconSize(ViewUtils.dpToPx(getContext(), 15.0F));
        inputEdit.setCheckInputLength(140);
        inputEdit.setFromWhichPage(3);

        toggleView = (DraweeView) view.findViewById(R.id.show_send_msg_title_dv);
        sendButton = (TextView) view.findViewById(R.id.show_send_msg_send_bt);

        emojiContainer = (FrameLayout) view.findViewById(R.id.fl_public_msg_emoj);
        emojiSwitch = (ImageView) view.findViewById(R.id.iv_emoji_switch);
        toggleLayout = (RelativeLayout) view.findViewById(R.id.rl_toggleView);
        toggleList = (HorizontalListView) view.findViewById(R.id.hlv_toggle);
        toggleLayout.setVisibility(View.GONE);
        emojiFragment = (EmojiconsFragment) getChildFragmentManager().findFragmentById(R.id.fl_public_msg_emoj);
        if (emojiFragment == null) {
            if (isHorizontalLayout()) {
                emojiFragment = EmojiconsFragment.newInstance(38, 13);
            } else {
                emojiFragment = EmojiconsFragment.newInstance();
            }
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_public_msg_emoj, emojiFragment)
                    .commit();
        }
        if (isHorizontalLayout()) {
            ViewGroup.LayoutParams params = emojiContainer.getLayoutParams();
            params.height = getResources().getDimensionPixelSize(R.dimen.chat_emoj_pager_height_h);
            emojiContainer.setLayoutParams(params);
        }
    }


    /**
     * Also builds toggleAdapter over items. The Fragment lifecycle runs onViewCreated before
     * onStart, so the adapter exists by the time onStart calls showToggleList.
     */
    private void bindListeners() {
        toggleView.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        emojiSwitch.setOnClickListener(this);
        emojiSwitch.setTag(0);
        inputEdit.setOnClickListener(this);
        inputEdit.addTextChangedListener(new TextWatcher() {
            private int counter = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A deletion (count 0) in PK mode that leaves exactly "@name" clears the field and
                // the reply-pending flag. For example, a backspace on "@Bob " leaves "@Bob", which
                // is then emptied.
                if (inputEdit != null && count == 0 && getRoomController().isPkMode()) {
                    if (inputEdit.getText().toString().equals("@" + getRoomController().getReceiverName())) {
                        inputEdit.setText(null);
                        getRoomController().setReplyPending(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        toggleAdapter = new BarrageListAdapter(getContext(), items);
    }

    /**
     * Expects selectedItem to be set. The default pack shows the configured price text. Any other
     * pack shows a free-card hint while userPackCount is above 0, and otherwise the card name with
     * its diamond price.
     */
    private void updateHint() {
        toggleAdapter.selectPackItem(selectedItem.getPackItemID());
        if (selectedItem.getPackItemID() != 5410000) {
            if (userPackCount > 0) {
                inputEdit.setHint(String.format(ViewResourceUtil.getStringById(R.string.user_barrage_crad_for_free),
                        selectedItem.getPackCfgName()));
            } else {
                inputEdit.setHint(String.format(ViewResourceUtil.getStringById(R.string.user_barrage_crad), selectedItem.getPackCfgName(),
                        selectedItem.getSaleDiamond()));
            }
        } else {
            inputEdit.setHint(CfgInfoUtil.getBulletScreenPriceDesc(getContext()));
        }
    }

    /**
     * With true, the item row is shown unconditionally. With false, it is shown only if items is
     * non-empty; otherwise the adapter marks the default pack and the hint shows its price. The
     * adapter and item click listener are attached again on every call.
     */
    private void showToggleList(boolean notResetSelection) {
        toggleLayout.setVisibility(View.GONE);
        if (notResetSelection) {
            toggleLayout.setVisibility(View.VISIBLE);
            updateHint();
        } else {
            if (items != null && items.size() > 0) {
                toggleLayout.setVisibility(View.VISIBLE);
                updateHint();
            } else {
                toggleAdapter.selectPackItem(5410000);
                inputEdit.setHint(CfgInfoUtil.getBulletScreenPriceDesc(getContext()));
            }
        }
        toggleList.setAdapter(toggleAdapter);
        toggleAdapter.notifyDataSetChanged();
        toggleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against clicks on positions outside items, such as when the list shrank
                // after a last free card was removed.
                if (position < items.size() && position >= 0) {
                    BulletListInfo info = items.get(position);
                    packItemId = info.getPackItemID();
                    packCfgName = info.getPackCfgName();
                    saleDiamond = info.getSaleDiamond();
                    userPackCount = info.getUserPackCount();
                    toggleAdapter.notifyDataSetChanged();
                    selectedItem = info;
                    packItemMap.put(packItemId, info);
                    toggleAdapter.selectPackItem(packItemId);
                    // Pack id 0 is treated as the default: it is rewritten to 5410000 and the item
                    // is also stored under that key, so a later send reply with that id is found
                    // in packItemMap.
                    if (packItemId == 5410000 || packItemId == 0) {
                        packItemId = 5410000;
                        packItemMap.put(packItemId, info);
                        inputEdit.setHint(CfgInfoUtil.getBulletScreenPriceDesc(getContext()));
                    } else {
                        if (userPackCount > 0) {
                            inputEdit.setHint(String.format(ViewResourceUtil.getStringById(R.string.user_barrage_crad_for_free), selectedItem.getPackCfgName()));
                        } else {
                            inputEdit.setHint(String.format(ViewResourceUtil.getStringById(R.string.user_barrage_crad), selectedItem.getPackCfgName(),
                                    selectedItem.getSaleDiamond()));
                        }
                    }
                }
            }
        });
    }


    private void toggleBarrage() {
        if (!openBarrage) {
            openBarrage = true;
            setToggleChecked();
            showToggleList(false);
        } else {
            openBarrage = false;
            setToggleUnchecked();
            // Turning the barrage off only hides the row; the selected pack and its count are kept
            // for the next time it is turned on.
            toggleLayout.setVisibility(View.GONE);
        }
    }

    private void showEmojiPanel() {
        showHost.setMode(0);
        emojiShown = true;
        // The keyboard is hidden first, and the panel is shown in a posted runnable so it appears
        // after the keyboard's hide request has been handled. The host's pager height is set to
        // match, using the landscape or portrait dimension.
        SoftInputUtil.hideKeyboard(inputEdit, getContext());
        emojiContainer.post(new Runnable() {
            @Override
            public void run() {
                emojiContainer.setVisibility(View.VISIBLE);
                if (getActivity() instanceof ShowActivity) {
                    if (isHorizontalLayout()) {
                        ((ShowActivity) getActivity()).setPagerHeight(getResources().getDimensionPixelSize(R.dimen.chat_emoj_pager_height_h));
                    } else {
                        ((ShowActivity) getActivity()).setPagerHeight(getResources().getDimensionPixelSize(R.dimen.chat_pager_height));
                    }
                }
                emojiSwitch.setImageResource(R.drawable.button_room_keyboard);
            }
        });
    }


    private void hideEmojiPanel(boolean showKeyboard) {
        // The host mode is set to 1 even when the panel was not showing; the rest only runs if the
        // panel was open.
        showHost.setMode(1);
        if (emojiShown) {
            emojiShown = false;
            if (getActivity() instanceof ShowActivity) {
                ((ShowActivity) getActivity()).setPagerHeight(0);
            }
            emojiContainer.setVisibility(View.GONE);
            // onDestroy passes false so closing the panel does not raise the keyboard while the
            // dialog is going away.
            if (showKeyboard) {
                emojiContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        SoftInputUtil.showKeyboard(inputEdit, getContext());
                        emojiSwitch.setImageResource(R.drawable.button_emoji_img);

                    }
                });
            }
        }
    }


    /**
     * Switches the active limit to the barrage length; setToggleUnchecked restores the chat limit
     * and the default hint.
     */
    private void setToggleChecked() {
        toggleView.setBackgroundResource(R.drawable.barrage_view_toggle_btn_checked);
        currentMaxLength = maxBarrageLength;
    }

    private void setToggleUnchecked() {
        toggleView.setBackgroundResource(R.drawable.barrage_view_toggle_btn_unchecked);
        inputEdit.setHint("和大家说点什么");
        currentMaxLength = maxChatLength;
    }

    private int getInputLength() {
        return inputEdit != null ? inputEdit.getText().length() : 0;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        hideKeyboard();
        super.onDismiss(dialog);
    }

    private void hideKeyboard() {
        if (getDialog() != null && getContext() != null && getDialog().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Treated as landscape whenever a host exists and reports it is not showing; with no host it
     * returns false.
     */
    public boolean isHorizontalLayout() {
        return showHost != null && !showHost.isShowing();
    }

    @Override
    public void onDestroy() {
        // Writes the toggle, list, selection, pack id and card count back into the shared
        // BulletSaveInfo, which is where onStart and applyBulletInfo read them from in the next
        // instance. The card count is narrowed from long to int.
        BulletSaveInfo bulletSaveInfo = getRoomController().getBulletSaveInfo();
        if (bulletSaveInfo != null) {
            bulletSaveInfo.setOpenBarrage(openBarrage);
            if (items != null) {
                bulletSaveInfo.setBulletListInfoList(items);
            }
            bulletSaveInfo.setBulletListInfo(selectedItem);
            BulletListInfo selectedBulletInfo =
                    bulletSaveInfo.getBulletListInfo();
            if (selectedBulletInfo != null) {
                selectedBulletInfo.setPackItemID(packItemId);

                selectedBulletInfo.setUserPackCount((int) userPackCount);
            }
        }

        // A copy is stored, because the edit text's own Editable belongs to this dialog's views.
        lastInputText = new SpannableStringBuilder(inputEdit.getText());
        hideEmojiPanel(false);
        showHost.setMode(33);
        super.onDestroy();
        // Clears reply-pending when the input holds little more than the mention. With receiver
        // "Bob", "@Bob " has length 5, which is within 3 + 2, so the flag is cleared.
        if (true == getRoomController().isPkMode() && getInputLength() <= getRoomController().getReceiverName().length() + 2) {
            getRoomController().setReplyPending(false);
        }
        EventBusManager.getInstance().unregister(this);
    }

    /**
     * Rejects text whose plain length exceeds maxBarrageLength, with a toast and a cleared field.
     * Otherwise it sends the plain text with the current packItemId, targeting the PK receiver in
     * PK mode or receiver 0 with an empty name otherwise. A false return from the controller gives
     * a network toast. The card count is not changed here but when the server reply arrives in
     * onEventMainThread.
     */
    private void sendBarrage(SpannableString msg) {
        String receiverId = null;
        if (EmojiTextUtil.getPlainTextLength(msg) > maxBarrageLength) {
            ToastHelper.getInstance().showToastRes(R.string.barrage_to_long);
            inputEdit.setText(null);
        } else {
            String plainMsg = EmojiTextUtil.toPlainText(msg);
            if (getRoomController().isPkMode()) {
                receiverId = Long.toString(getRoomController().getReceiverId());
                if (!getRoomController().sendBulletScreenReq(System.currentTimeMillis(), plainMsg, getRoomController().getReceiverId(), getRoomController().getReceiverName(), packItemId)) {

                    ToastHelper.getInstance().showToastRes(R.string.please_check_network);
                }
                // In PK mode the field is reset to "@name " instead of emptied, so the next
                // message keeps the target.
                insertMention();
            } else {
                if (!getRoomController().sendBulletScreenReq(System.currentTimeMillis(), plainMsg, 0L, "", packItemId)) {
                    ToastHelper.getInstance().showToastRes(R.string.please_check_network);
                }
                inputEdit.setText(null);
            }

            EventReporter.reportRoomBtnChatSend(1, receiverId, getRoomController().getLiveId(), !showHost.isShowing());
        }
    }

    /**
     * Does nothing when the receiver name is empty; otherwise it replaces the whole input with the
     * mention and puts the cursor at the end.
     */
    private void insertMention() {
        if (getRoomController().getReceiverName().length() > 0) {
            inputEdit.setText("@" + getRoomController().getReceiverName() + " ");
            inputEdit.setSelection(inputEdit.getText().length());
        }
    }

    /**
     * Sends the plain text as a public chat line. In PK mode it goes to the receiver, the static
     * draft is cleared on success and the mention is re-inserted whether or not the send
     * succeeded. Otherwise the current time and a null name are passed, and the field is emptied
     * only on success.
     */
    private void sendChat(SpannableString msg) {
        String receiverId = null;
        String plainMsg = EmojiTextUtil.toPlainText(msg);
        if (getRoomController().isPkMode()) {
            receiverId = Long.toString(getRoomController().getReceiverId());
            if (getRoomController().sendChatReq(plainMsg, getRoomController().getReceiverId(), getRoomController().getReceiverName())) {
                BarrageEditDialog.lastInputText = null;
            } else {

                ToastHelper.getInstance().showToastRes(R.string.please_check_network);
            }
            insertMention();
        } else {
            if (getRoomController().sendChatReq(plainMsg, System.currentTimeMillis(), null)) {
                inputEdit.setText(null);
            } else {
                logger.warn("send msg error, message = " + plainMsg);
                ToastHelper.getInstance().showToastRes(R.string.please_check_network);
            }
        }

        EventReporter.reportRoomBtnChatSend(openBarrage ? 1 : 0, receiverId, getRoomController().getLiveId(), !showHost.isShowing());
    }

    /**
     * Null, empty and whitespace-only input is dropped without a toast.
     */
    private void sendMessage(SpannableString msg) {
        if (msg == null || msg.length() == 0 || msg.toString().trim().length() == 0) {
            logger.warn("parameters null");
            return;
        }
        if (openBarrage) {
            sendBarrage(msg);
        } else {
            sendChat(msg);
        }
    }

    /**
     * 根据事件码关闭输入框
     *
     * @param holder
     */
    public void onEventMainThread(EventHolder holder) {
        // Code 30 hides the keyboard and dismisses, code 5 dismisses only while the emoji panel is
        // closed, and code 64 dismisses outright. dismissAllowingStateLoss lets this work even
        // after the activity has saved its state.
        if (holder.code == 30) {
            if (null != inputEdit) {
                SoftInputUtil.hideKeyboard(inputEdit, showHost.getContext());
            }
            dismissAllowingStateLoss();
        } else if (holder.code == 5) {
            if (!emojiShown) {
                dismissAllowingStateLoss();
            }
        }else if(holder.code == 64){
            dismissAllowingStateLoss();
        }
    }

    /**
     * Fetched from AppCore on each call rather than cached, so every read reflects the current
     * room state.
     */
    private RoomController getRoomController() {
        return AppCore.getInstance().getAppComponent().getRoomController();
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Emoji whose mapped gif name is a valid emoji file name are ignored here; all others are
        // inserted into the input.
        String name = EmojiMapper.getGifName(emojicon.getText());
        if (name != null && EmojiMapper.isValidEmojiFileName(name))
            return;
        EmojiconsFragment.inputEmojicon(getContext(), inputEdit, emojicon, 0);
    }

    @Override
    public void onEmojiconBackspaceClicked(View view) {
        // Deletes through the emoji fragment's helper so a multi-character emoji is removed as one
        // unit.
        EmojiconsFragment.backspace(inputEdit);
    }

}
