/*
 * Presenter for the chat-settings dialog whose only working action is dismissing the fragment it
 * was given. It also keeps the activity, view, API client and reply callback handed over at
 * construction.
 */
package com.vv51.vvlive.ui.fans.manage.chatset;

import com.vv51.vvlive.app.AppCore;
import com.vv51.vvlive.master.proto.MasterApiClient;
import com.vv51.vvlive.roots.FragmentActivityRoot;
import com.vv51.vvlive.ui.show.ReplyCallback;
import com.vv51.vvlive.vvbase.log.Logger2;

public class ChatSetPresenterImpl implements ChatSetContract.ChatSetPresenter {
    private Logger2 logger = Logger2.getLogger(getClass().getName());
    private ChatSetFragment dialog;
    private FragmentActivityRoot activity;
    private ChatSetContract.ChatSetView view;
    private MasterApiClient api;
    private int mode = 1;
    private ReplyCallback liveRoom;

    public ChatSetPresenterImpl(ChatSetFragment dialog, FragmentActivityRoot activity, ChatSetContract.ChatSetView view, ReplyCallback liveRoom){
        this.dialog = dialog;
        this.activity = activity;
        this.view = view;
        // Fetched once from the app component when the presenter is built.
        this.api = AppCore.getInstance().getAppComponent().getMasterApiClient();
        this.liveRoom = liveRoom;
    }

    @Override
    public void start() {

    }

    @Override
    public void closeDialog(){
        // A null dialog turns closing into a no-op instead of throwing.
        if(dialog != null){
            dialog.dismiss();
        }
    }
}
